/*
 * Serializable update request naming an application, a domain and an array of role identifiers.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class ApplicationAssignmentUpdtBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String applicationId;

    private String domainId;

    /**
     * The array reference is stored and returned as is, so changes a caller makes to it after
     * setting show through the getter.
     */
    private String[] roleIds;

    public String getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }

    public String getDomainId()
    {
        return domainId;
    }

    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }

    public String[] getRoleIds()
    {
        return roleIds;
    }

    public void setRoleIds(String[] roleIds)
    {
        this.roleIds = roleIds;
    }
}
