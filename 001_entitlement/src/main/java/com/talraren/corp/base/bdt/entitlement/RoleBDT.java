/*
 * Serializable role with an identifier, a name, a validity period and the identifiers of its
 * rights. RoleFullBDT extends it with the rights and assignments themselves.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;
import java.util.Date;

public class RoleBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private Date startDate;

    private Date endDate;

    /**
     * Identifiers only; RoleFullBDT.rights holds the objects, and nothing keeps the two in step.
     */
    private String[] rightIds;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public String[] getRightIds()
    {
        return rightIds;
    }

    public void setRightIds(String[] rightIds)
    {
        this.rightIds = rightIds;
    }
}
