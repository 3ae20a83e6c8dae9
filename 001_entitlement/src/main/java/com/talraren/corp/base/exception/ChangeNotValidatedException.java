/*
 * Checked exception taking only a detail message, so it cannot wrap a cause.
 */
package com.talraren.corp.base.exception;

public class ChangeNotValidatedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ChangeNotValidatedException(String message)
    {
        super(message);
    }
}
