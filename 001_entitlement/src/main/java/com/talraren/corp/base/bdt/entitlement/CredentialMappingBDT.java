/*
 * Serializable mapping record holding its own identifier, a credential identifier, a domain type
 * and a CredentialBDT object.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class CredentialMappingBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * Set separately from the credential field below; nothing here ties this value to that object,
     * so a caller setting one must keep the other in step.
     */
    private String credentialId;

    private String domainType;

    private CredentialBDT credential;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getCredentialId()
    {
        return credentialId;
    }

    public void setCredentialId(String credentialId)
    {
        this.credentialId = credentialId;
    }

    public String getDomainType()
    {
        return domainType;
    }

    public void setDomainType(String domainType)
    {
        this.domainType = domainType;
    }

    public CredentialBDT getCredential()
    {
        return credential;
    }

    public void setCredential(CredentialBDT credential)
    {
        this.credential = credential;
    }
}
