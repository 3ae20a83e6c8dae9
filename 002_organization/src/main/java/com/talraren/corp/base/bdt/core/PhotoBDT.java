package com.talraren.corp.base.bdt.core;

import java.io.Serializable;

public class PhotoBDT implements Serializable
{
    private static final long serialVersionUID = 1L;
}
