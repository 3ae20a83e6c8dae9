/*
 * Extends ActionBDT with the array of rights tied to the action, stored and returned as the same
 * array reference.
 */
package com.talraren.corp.base.bdt.entitlement;

public class ActionFullBDT extends ActionBDT
{
    private static final long serialVersionUID = 1L;

    private RightBDT[] rights;

    public RightBDT[] getRights()
    {
        return rights;
    }

    public void setRights(RightBDT[] rights)
    {
        this.rights = rights;
    }
}
