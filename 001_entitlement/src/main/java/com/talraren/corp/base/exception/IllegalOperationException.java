/*
 * Checked exception carrying only the message passed to its constructor.
 */
package com.talraren.corp.base.exception;

public class IllegalOperationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public IllegalOperationException(String message)
    {
        super(message);
    }
}
