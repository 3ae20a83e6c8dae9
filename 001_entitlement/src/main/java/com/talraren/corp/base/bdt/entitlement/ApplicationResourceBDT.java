/*
 * Resource record that adds a platform identifier to ResourceBDT's identifier, name and
 * application identifier.
 */
package com.talraren.corp.base.bdt.entitlement;

public class ApplicationResourceBDT extends ResourceBDT
{
    private static final long serialVersionUID = 1L;

    private String platformId;

    public String getPlatformId()
    {
        return platformId;
    }

    public void setPlatformId(String platformId)
    {
        this.platformId = platformId;
    }
}
