/*
 * Checks the monitoring operations: ping names the service, its release and host, and classpath
 * compares a requested list of entries with the JVM's own class path, reporting entries it lacks
 * and rejecting malformed lists.
 */
package com.talraren.corp.entitlement;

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

public class MonitoringTest extends EntitlementTestCase
{
    @Test
    public void pingAnswersEntityReleaseAndHostThroughBothHomes() throws Exception
    {
        PingResponse remote = remote().ping();
        assertEquals("Entitlement", remote.getEntityName());
        assertEquals("1.0.0", remote.getRelease());
        assertNotNull(remote.getHostName());
        assertEquals("Entitlement", local().ping().getEntityName());
    }

    @Test
    public void classpathListsAbsentEntries() throws Exception
    {
        // The first real class path entry is paired with the made-up "absent.jar". The output
        // equals the JVM's full class path, and only the made-up entry is listed as absent.
        String present = System.getProperty("java.class.path").split(File.pathSeparator)[0];
        ClasspathResponse response = remote().classpath(present + File.pathSeparator + "absent.jar", true);
        assertEquals(System.getProperty("java.class.path"), response.getOutput());
        assertEquals(Arrays.asList("absent.jar"), response.getAbsentEntries());
        // A blank list with the flag false gives null output and an empty absent list.
        ClasspathResponse blank = local().classpath(" ", false);
        assertNull(blank.getOutput());
        assertEquals(Collections.emptyList(), blank.getAbsentEntries());
    }

    @Test
    public void classpathWithAnEmptyEntryFailsItsPrecondition() throws Exception
    {
        try
        {
            // The doubled separator leaves an empty second entry. The precondition reports reason
            // code 1 and names "entry 2", so entries are counted from one.
            remote().classpath("a.jar" + File.pathSeparator + File.pathSeparator + "b.jar", false);
            fail();
        }
        catch (PreconditionException e)
        {
            assertEquals(1, e.getReasonCode());
            assertTrue(e.getDetailMessage().contains("entry 2"));
        }
    }
}
