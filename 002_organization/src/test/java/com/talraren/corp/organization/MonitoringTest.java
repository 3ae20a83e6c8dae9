/*
 * Checks the monitoring operations: ping reports entity name, release and host name, and classpath
 * reports which entries of a separator-joined list are missing. Both operations are called through
 * remote() and local(), and the entitlement() ping is expected to report its own entity name.
 */
package com.talraren.corp.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MonitoringTest extends OrganizationTestCase {

	@Test
	public void pingAnswersEntityReleaseAndHostThroughBothHomes() throws Exception {
		PingResponse remote = remote().ping();
		assertEquals("Organization", remote.getEntityName());
		assertEquals("1.0.0", remote.getRelease());
		assertNotNull(remote.getHostName());
		assertEquals("Organization", local().ping().getEntityName());
		assertEquals("Entitlement", entitlement().ping().getEntityName());
	}

	@Test
	public void classpathListsAbsentEntries() throws Exception {
		// The first entry of the JVM's own class path serves as an entry known to exist, so only
		// absent.jar should be reported.
		String present = System.getProperty("java.class.path").split(File.pathSeparator)[0];
		ClasspathResponse response = local().classpath("absent.jar" + File.pathSeparator + present, true);
		// When the second argument is true, the output is expected to equal the JVM's class path
		// property rather than the list that was passed in.
		assertEquals(System.getProperty("java.class.path"), response.getOutput());
		assertEquals(Arrays.asList("absent.jar"), response.getAbsentEntries());
		// A null list with the flag false yields null output and an empty, non-null list of absent
		// entries.
		ClasspathResponse none = remote().classpath(null, false);
		assertNull(none.getOutput());
		assertEquals(Collections.emptyList(), none.getAbsentEntries());
	}

	@Test
	public void classpathWithAnEmptyEntryFailsItsPrecondition() throws Exception {
		try {
			// The leading separator leaves an empty entry before b.jar. The failure is expected
			// with reason code 1 and a detail message mentioning entry 1.
			local().classpath(File.pathSeparator + "b.jar", true);
			fail();
		} catch (PreconditionException e) {
			assertEquals(1, e.getReasonCode());
			assertTrue(e.getDetailMessage().contains("entry 1"));
		}
	}
}
