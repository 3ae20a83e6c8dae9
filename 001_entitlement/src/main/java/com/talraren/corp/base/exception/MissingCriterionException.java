/*
 * Checked exception whose constructor forwards its message and nothing else.
 */
package com.talraren.corp.base.exception;

public class MissingCriterionException extends Exception
{
    private static final long serialVersionUID = 1L;

    public MissingCriterionException(String message)
    {
        super(message);
    }
}
