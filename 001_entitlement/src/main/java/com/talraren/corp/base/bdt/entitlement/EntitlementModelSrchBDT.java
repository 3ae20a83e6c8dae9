/*
 * Search criteria for entitlement models holding only a name, which starts null.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class EntitlementModelSrchBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
