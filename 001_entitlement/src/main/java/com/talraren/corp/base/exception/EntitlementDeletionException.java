/*
 * Checked exception; its one constructor passes the message to Exception.
 */
package com.talraren.corp.base.exception;

public class EntitlementDeletionException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EntitlementDeletionException(String message)
    {
        super(message);
    }
}
