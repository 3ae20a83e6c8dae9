/*
 * Checked exception with a message-only constructor and no extra state.
 */
package com.talraren.corp.base.exception;

public class IdentityValidationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public IdentityValidationException(String message)
    {
        super(message);
    }
}
