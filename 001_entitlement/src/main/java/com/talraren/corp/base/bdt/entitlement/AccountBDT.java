package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AccountBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    private String type;

    private String domainId;

    private boolean active;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getDomainId()
    {
        return domainId;
    }

    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }
}
