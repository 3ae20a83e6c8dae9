/*
 * Serializable right linking an action identifier to a resource identifier, narrowed by
 * CriteriaValuePairBDT restrictions and bounded by a start and end date. RightFullBDT adds the
 * action and resource objects themselves; ActionFullBDT and RoleFullBDT hold arrays of rights.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;
import java.util.Date;

public class RightBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;

    private String actionId;

    private String resourceId;

    /**
     * Null until set; the array is stored by reference, not copied.
     */
    private CriteriaValuePairBDT[] restrictions;

    private Date startDate;

    /**
     * The setters do not compare this with startDate.
     */
    private Date endDate;

    /**
     * Primitive, so a new right reads unlocked until setLocked(true) is called.
     */
    private boolean locked;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getActionId()
    {
        return actionId;
    }

    public void setActionId(String actionId)
    {
        this.actionId = actionId;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    public CriteriaValuePairBDT[] getRestrictions()
    {
        return restrictions;
    }

    public void setRestrictions(CriteriaValuePairBDT[] restrictions)
    {
        this.restrictions = restrictions;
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

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }
}
