/*
 * Checked exception holding just a message, with no cause chaining.
 */
package com.talraren.corp.base.exception;

public class EntitlementUpdateException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EntitlementUpdateException(String message)
    {
        super(message);
    }
}
