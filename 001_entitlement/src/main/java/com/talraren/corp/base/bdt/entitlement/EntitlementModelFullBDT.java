/*
 * Extends EntitlementModelBDT with an array of RoleBDT objects and an array of account identifier
 * strings, both stored and returned by reference.
 */
package com.talraren.corp.base.bdt.entitlement;

public class EntitlementModelFullBDT extends EntitlementModelBDT
{
    private static final long serialVersionUID = 1L;

    private RoleBDT[] roles;

    private String[] accountIds;

    public RoleBDT[] getRoles()
    {
        return roles;
    }

    public void setRoles(RoleBDT[] roles)
    {
        this.roles = roles;
    }

    public String[] getAccountIds()
    {
        return accountIds;
    }

    public void setAccountIds(String[] accountIds)
    {
        this.accountIds = accountIds;
    }
}
