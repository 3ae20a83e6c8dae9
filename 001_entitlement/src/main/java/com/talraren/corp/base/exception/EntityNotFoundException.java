/*
 * Checked exception built from a message; it adds no fields of its own.
 */
package com.talraren.corp.base.exception;

public class EntityNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EntityNotFoundException(String message)
    {
        super(message);
    }
}
