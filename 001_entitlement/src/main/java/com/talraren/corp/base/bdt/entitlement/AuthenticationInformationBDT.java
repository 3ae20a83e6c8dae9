/*
 * Serializable pair of user identifiers: the user's own and, in onBehalfOfUserId, a second one.
 * Both start null and the setters accept any value.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AuthenticationInformationBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String userId;

    private String onBehalfOfUserId;

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getOnBehalfOfUserId()
    {
        return onBehalfOfUserId;
    }

    public void setOnBehalfOfUserId(String onBehalfOfUserId)
    {
        this.onBehalfOfUserId = onBehalfOfUserId;
    }
}
