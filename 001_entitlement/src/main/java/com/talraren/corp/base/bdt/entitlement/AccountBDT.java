/*
 * Serializable account record holding identifiers, a type, a domain, an alias, an activity flag
 * and a delegated level, each exposed through a plain getter and setter with no validation.
 * AccountAuditBDT, AccountFullBDT and AccountUpdtBDT extend it, so a field added here appears in
 * each of them and in their serialized form.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AccountBDT implements Serializable
{
    /**
     * Fixed at 1, so adding or removing fields leaves the serial version unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String type;

    private String domainId;

    /**
     * Primitive, so a new instance reads false until set, unlike the nullable Boolean in
     * AccountSrchBDT.
     */
    private boolean active;

    private String alias;

    private String employeeId;

    private String subscriberId;

    /**
     * Primitive int: a new instance reads 0 until set, and the setter checks no range.
     */
    private int delegatedLevel;

    private String businessPartnerId;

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

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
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

    public int getDelegatedLevel()
    {
        return delegatedLevel;
    }

    public void setDelegatedLevel(int delegatedLevel)
    {
        this.delegatedLevel = delegatedLevel;
    }

    public String getBusinessPartnerId()
    {
        return businessPartnerId;
    }

    public void setBusinessPartnerId(String businessPartnerId)
    {
        this.businessPartnerId = businessPartnerId;
    }
}
