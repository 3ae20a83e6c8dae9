/*
 * Serializable outcome with an authorized flag and an error string. The flag is primitive and
 * starts false, so a new instance reads as not authorized until setAuthorized(true) is called.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AuthorizationResultBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean authorized;

    private String error;

    public boolean isAuthorized()
    {
        return authorized;
    }

    public void setAuthorized(boolean authorized)
    {
        this.authorized = authorized;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }
}
