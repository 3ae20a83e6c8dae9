/*
 * Account record for updates that adds two password strings and a password expiration date to the
 * fields inherited from AccountBDT.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.util.Date;

public class AccountUpdtBDT extends AccountBDT
{
    private static final long serialVersionUID = 1L;

    private String password;

    /**
     * Held apart from password; these setters make no check that the two agree.
     */
    private String secondPassword;

    private Date passwordExpirationDate;

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getSecondPassword()
    {
        return secondPassword;
    }

    public void setSecondPassword(String secondPassword)
    {
        this.secondPassword = secondPassword;
    }

    public Date getPasswordExpirationDate()
    {
        return passwordExpirationDate;
    }

    public void setPasswordExpirationDate(Date passwordExpirationDate)
    {
        this.passwordExpirationDate = passwordExpirationDate;
    }
}
