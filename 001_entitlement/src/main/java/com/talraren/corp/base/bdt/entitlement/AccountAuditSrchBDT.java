/*
 * Search criteria type that inherits every AccountSrchBDT criterion and adds none.
 */
package com.talraren.corp.base.bdt.entitlement;

public class AccountAuditSrchBDT extends AccountSrchBDT
{
    private static final long serialVersionUID = 1L;
}
