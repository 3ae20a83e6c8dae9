/*
 * Extends RoleBDT with the full RightBDT objects and the RoleAssignmentBDT entries for the role,
 * both as arrays stored by reference.
 */
package com.talraren.corp.base.bdt.entitlement;

public class RoleFullBDT extends RoleBDT
{
    private static final long serialVersionUID = 1L;

    private RightBDT[] rights;

    private RoleAssignmentBDT[] assignments;

    public RightBDT[] getRights()
    {
        return rights;
    }

    public void setRights(RightBDT[] rights)
    {
        this.rights = rights;
    }

    public RoleAssignmentBDT[] getAssignments()
    {
        return assignments;
    }

    public void setAssignments(RoleAssignmentBDT[] assignments)
    {
        this.assignments = assignments;
    }
}
