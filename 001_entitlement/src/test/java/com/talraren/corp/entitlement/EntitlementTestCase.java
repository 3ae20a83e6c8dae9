package com.talraren.corp.entitlement;

import java.util.Properties;
import java.util.UUID;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Boots the embedded OpenEJB container once for the module's tests and reaches the bean through its homes.
 */
public abstract class EntitlementTestCase
{
    /**
     * Static, so all test classes and the threads in the concurrency test share one container
     * context.
     */
    private static Context context;

    /**
     * Created lazily on first use and never closed. Synchronized so concurrent first calls build
     * only one.
     */
    protected static synchronized Context context() throws NamingException
    {
        if (context == null)
        {
            Properties p = new Properties();
            p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
            context = new InitialContext(p);
        }
        return context;
    }

    /**
     * Each call creates a new bean from the home.
     */
    protected static EntitlementLocal local() throws Exception
    {
        return ((EntitlementLocalHome) context().lookup("EntitlementLocalHome")).create();
    }

    protected static EntitlementRemote remote() throws Exception
    {
        return ((EntitlementRemoteHome) context().lookup("EntitlementRemoteHome")).create();
    }

    /** A fresh id, so that tests sharing the repository never meet. */
    protected static String id(String prefix)
    {
        // Prefix, a dash and the first 8 characters of a random UUID, for example "acc-1f3a9c2b".
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }
}
