/*
 * Extends GroupBDT with subgroups and member account identifiers. The subgroups are typed as the
 * plain GroupBDT, and both arrays are stored and returned by reference.
 */
package com.talraren.corp.base.bdt.entitlement;

public class GroupFullBDT extends GroupBDT
{
    private static final long serialVersionUID = 1L;

    private GroupBDT[] subGroups;

    private String[] accountIds;

    public GroupBDT[] getSubGroups()
    {
        return subGroups;
    }

    public void setSubGroups(GroupBDT[] subGroups)
    {
        this.subGroups = subGroups;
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
