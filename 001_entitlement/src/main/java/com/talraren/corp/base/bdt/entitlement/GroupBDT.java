/*
 * Serializable group record with an identifier, a description and a start and end date.
 * GroupFullBDT and GroupUpdtBDT extend it.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;
import java.util.Date;

public class GroupBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    private String description;

    private Date startDate;

    /**
     * The setters do not compare this with startDate, so an end before the start is accepted.
     */
    private Date endDate;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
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
}
