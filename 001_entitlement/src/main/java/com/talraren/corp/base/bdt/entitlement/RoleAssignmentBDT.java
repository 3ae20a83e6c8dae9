/*
 * Serializable assignment of a role, identified by roleId, to an account or a group over a start
 * and end date.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;
import java.util.Date;

public class RoleAssignmentBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String roleId;

    /**
     * accountId and groupId are independent fields: nothing here requires exactly one to be set,
     * so both or neither may be present.
     */
    private String accountId;

    private String groupId;

    private Date startDate;

    /**
     * Not checked against startDate, so any order is accepted.
     */
    private Date endDate;

    public String getRoleId()
    {
        return roleId;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }
}
