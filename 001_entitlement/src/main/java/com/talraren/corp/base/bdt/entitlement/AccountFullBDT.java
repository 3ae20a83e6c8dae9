/*
 * Account record that adds a password expiration date to AccountBDT's fields; unlike
 * AccountUpdtBDT it carries no password fields.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.util.Date;

public class AccountFullBDT extends AccountBDT
{
    private static final long serialVersionUID = 1L;

    private Date passwordExpirationDate;

    public Date getPasswordExpirationDate()
    {
        return passwordExpirationDate;
    }

    public void setPasswordExpirationDate(Date passwordExpirationDate)
    {
        this.passwordExpirationDate = passwordExpirationDate;
    }
}
