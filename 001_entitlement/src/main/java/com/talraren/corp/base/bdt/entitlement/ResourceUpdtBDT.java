/*
 * Update type inheriting every ResourceBDT field and adding none.
 */
package com.talraren.corp.base.bdt.entitlement;

public class ResourceUpdtBDT extends ResourceBDT
{
    private static final long serialVersionUID = 1L;
}
