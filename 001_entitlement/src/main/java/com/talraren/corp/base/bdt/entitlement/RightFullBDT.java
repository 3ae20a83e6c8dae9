/*
 * Extends RightBDT with the ActionBDT and ResourceBDT objects beside the inherited identifiers;
 * the setters do not tie these objects to actionId or resourceId.
 */
package com.talraren.corp.base.bdt.entitlement;

public class RightFullBDT extends RightBDT
{
    private static final long serialVersionUID = 1L;

    private ActionBDT action;

    private ResourceBDT resource;

    public ActionBDT getAction()
    {
        return action;
    }

    public void setAction(ActionBDT action)
    {
        this.action = action;
    }

    public ResourceBDT getResource()
    {
        return resource;
    }

    public void setResource(ResourceBDT resource)
    {
        this.resource = resource;
    }
}
