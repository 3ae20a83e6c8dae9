package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class AccountAuditSrchBDT implements Serializable
{
    private static final long serialVersionUID = 1L;
}
