/*
 * Builds the answer to a ping of a named entity: the entity name, a release string read from
 * release.properties beside the bean class, and this machine's host name. A missing file yields a
 * null release, an unreadable one fails with IllegalStateException, and a failed host lookup falls
 * back to the loopback name.
 */
package com.talraren.corp.framework.ping;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

public class PingResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String entityName;

    private String release;

    private String hostName;

    /**
     * The answer of an entity's ping: its name, the release that the build wrote in the file
     * <code>release.properties</code> beside the bean class, and the host name of this server.
     */
    public static PingResponse of(String entityName, Class<?> beanClass)
    {
        PingResponse response = new PingResponse();
        response.setEntityName(entityName);
        Properties release = new Properties();
        // The relative name resolves against the bean class's package, and try-with-resources
        // closes the stream even when loading throws.
        try (InputStream in = beanClass.getResourceAsStream("release.properties"))
        {
            // A missing resource gives null, which is skipped so the Properties stay empty.
            if (in != null)
            {
                release.load(in);
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("release.properties of " + entityName + " is unreadable", e);
        }
        // Null when the file or its release key is absent.
        response.setRelease(release.getProperty("release"));
        try
        {
            response.setHostName(InetAddress.getLocalHost().getHostName());
        }
        catch (UnknownHostException e)
        {
            // When the local host cannot be resolved, the loopback address's name is used so the
            // response still carries a host name.
            response.setHostName(InetAddress.getLoopbackAddress().getHostName());
        }
        return response;
    }

    public String getEntityName()
    {
        return entityName;
    }

    public void setEntityName(String entityName)
    {
        this.entityName = entityName;
    }

    public String getRelease()
    {
        return release;
    }

    public void setRelease(String release)
    {
        this.release = release;
    }

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }
}
