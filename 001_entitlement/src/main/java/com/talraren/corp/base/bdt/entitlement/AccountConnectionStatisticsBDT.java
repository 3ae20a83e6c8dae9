/*
 * Serializable record of one connection of an account to an application, holding the two
 * identifiers and the connection date. The setter keeps the Date by reference, so a caller that
 * later mutates that Date changes this record too.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;
import java.util.Date;

public class AccountConnectionStatisticsBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String accountId;

    private String applicationId;

    private Date connectionDate;

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public String getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }

    public Date getConnectionDate()
    {
        return connectionDate;
    }

    public void setConnectionDate(Date connectionDate)
    {
        this.connectionDate = connectionDate;
    }
}
