/*
 * Serializable pair of a criteria string and a value string; RightBDT holds an array of them as
 * its restrictions. Both start null.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class CriteriaValuePairBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String criteria;

    private String value;

    public String getCriteria()
    {
        return criteria;
    }

    public void setCriteria(String criteria)
    {
        this.criteria = criteria;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
