/*
 * Search criteria for application resources by name and platform identifier; it does not extend
 * ResourceBDT, and both fields start null.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class ApplicationResourceSrchBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;

    private String platformId;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPlatformId()
    {
        return platformId;
    }

    public void setPlatformId(String platformId)
    {
        this.platformId = platformId;
    }
}
