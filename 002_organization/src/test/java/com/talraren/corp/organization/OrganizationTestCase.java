package com.talraren.corp.organization;

import com.talraren.corp.entitlement.EntitlementLocal;
import com.talraren.corp.entitlement.EntitlementLocalHome;

import java.util.Properties;
import java.util.UUID;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Boots the embedded OpenEJB container once for the module's tests and reaches the beans through their homes.
 */
public abstract class OrganizationTestCase {

	/**
	 * Shared by every test in the JVM and created on first use.
	 */
	private static Context context;

	/**
	 * Synchronized so that concurrent test threads build the context only once; the first lookup
	 * boots the container.
	 */
	protected static synchronized Context context() throws NamingException {
		if (context == null) {
			Properties p = new Properties();
			p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
			context = new InitialContext(p);
		}
		return context;
	}

	/**
	 * Every call creates a new bean instance through its home.
	 */
	protected static OrganizationLocal local() throws Exception {
		return ((OrganizationLocalHome) context().lookup("OrganizationLocalHome")).create();
	}

	protected static OrganizationRemote remote() throws Exception {
		return ((OrganizationRemoteHome) context().lookup("OrganizationRemoteHome")).create();
	}

	protected static EntitlementLocal entitlement() throws Exception {
		return ((EntitlementLocalHome) context().lookup("EntitlementLocalHome")).create();
	}

	/** A fresh id, so that tests sharing the repository never meet. */
	protected static String id(String prefix) {
		// The prefix plus the first 8 hex characters of a random UUID, e.g. "T-1f0c9a2e", which
		// leaves about 4.3 billion values per prefix.
		return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
	}
}
