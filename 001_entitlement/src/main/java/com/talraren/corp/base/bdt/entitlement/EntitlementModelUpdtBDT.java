/*
 * Update type inheriting every EntitlementModelBDT field and adding none.
 */
package com.talraren.corp.base.bdt.entitlement;

public class EntitlementModelUpdtBDT extends EntitlementModelBDT
{
    private static final long serialVersionUID = 1L;
}
