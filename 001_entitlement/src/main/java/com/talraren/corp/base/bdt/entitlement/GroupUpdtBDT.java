/*
 * Update type inheriting every GroupBDT field and adding none.
 */
package com.talraren.corp.base.bdt.entitlement;

public class GroupUpdtBDT extends GroupBDT
{
    private static final long serialVersionUID = 1L;
}
