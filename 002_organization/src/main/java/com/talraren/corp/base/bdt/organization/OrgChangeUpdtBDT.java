package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgChangeUpdtBDT implements Serializable
{
    private static final long serialVersionUID = 1L;
}
