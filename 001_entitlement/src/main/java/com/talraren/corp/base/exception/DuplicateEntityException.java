/*
 * Checked exception with a single message constructor; callers must catch or declare it.
 */
package com.talraren.corp.base.exception;

public class DuplicateEntityException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DuplicateEntityException(String message)
    {
        super(message);
    }
}
