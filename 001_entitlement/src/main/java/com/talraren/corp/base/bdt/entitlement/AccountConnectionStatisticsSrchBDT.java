/*
 * Search criteria for connection statistics: an account identifier and an application identifier,
 * matching AccountConnectionStatisticsBDT's identifier fields but without the date. Both fields
 * start null.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AccountConnectionStatisticsSrchBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String accountId;

    private String applicationId;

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
}
