/*
 * Serializable pair of a login name and a password string, both starting null and stored exactly
 * as set.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class LoginBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String login;

    private String password;

    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
