/*
 * Checked exception built from a message alone; no constructor takes a cause.
 */
package com.talraren.corp.base.exception;

public class AuthenticationFailedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AuthenticationFailedException(String message)
    {
        super(message);
    }
}
