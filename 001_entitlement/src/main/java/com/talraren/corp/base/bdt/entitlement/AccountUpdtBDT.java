package com.talraren.corp.base.bdt.entitlement;

public class AccountUpdtBDT extends AccountBDT
{
    private static final long serialVersionUID = 1L;

    private String password;

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
