/*
 * Serializable set of account search criteria, mirroring the identifier, alias, type, domain,
 * employee and subscriber fields of AccountBDT. Every field is an object type that starts null, so
 * an unset criterion can be told apart from a set one. AccountAuditSrchBDT extends it.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AccountSrchBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    private String alias;

    private String type;

    private String domainId;

    private String employeeId;

    private String subscriberId;

    /**
     * Boolean rather than boolean, so it can be null, true or false, while AccountBDT's active
     * flag has only the two values.
     */
    private Boolean active;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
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

    public String getEmployeeId()
    {
        return employeeId;
    }

    public void setEmployeeId(String employeeId)
    {
        this.employeeId = employeeId;
    }

    public String getSubscriberId()
    {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId)
    {
        this.subscriberId = subscriberId;
    }

    public Boolean getActive()
    {
        return active;
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }
}
