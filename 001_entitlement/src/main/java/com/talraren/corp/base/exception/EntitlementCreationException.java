/*
 * Checked exception whose only constructor takes a message string.
 */
package com.talraren.corp.base.exception;

public class EntitlementCreationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EntitlementCreationException(String message)
    {
        super(message);
    }
}
