/*
 * Serializable resource record holding an identifier, a name and an application identifier, each
 * with a plain getter and setter. ApplicationResourceBDT adds a platform identifier,
 * ResourceUpdtBDT adds nothing, and RightFullBDT embeds one.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class ResourceBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    /** The application that the resource belongs to, if any. */
    private String applicationId;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }
}
