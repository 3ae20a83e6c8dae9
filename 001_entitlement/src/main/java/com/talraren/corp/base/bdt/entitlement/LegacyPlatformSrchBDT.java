/*
 * Serializable search criteria for legacy platforms: a name, a description and a default user
 * identifier pattern, all strings that start null.
 */
package com.talraren.corp.base.bdt.entitlement;

import java.io.Serializable;

public class LegacyPlatformSrchBDT implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;

    private String description;

    /**
     * Stored as given; nothing here compiles or checks it as a pattern.
     */
    private String defaultUserIdPattern;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDefaultUserIdPattern()
    {
        return defaultUserIdPattern;
    }

    public void setDefaultUserIdPattern(String defaultUserIdPattern)
    {
        this.defaultUserIdPattern = defaultUserIdPattern;
    }
}
