/*
 * Serializable account record that adds the date of the account's last connection to the fields it
 * inherits from AccountBDT.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.util.Date;

public class AccountAuditBDT extends AccountBDT
{
    private static final long serialVersionUID = 1L;

    private Date lastConnectionDate;

    public Date getLastConnectionDate()
    {
        return lastConnectionDate;
    }

    public void setLastConnectionDate(Date lastConnectionDate)
    {
        this.lastConnectionDate = lastConnectionDate;
    }
}
