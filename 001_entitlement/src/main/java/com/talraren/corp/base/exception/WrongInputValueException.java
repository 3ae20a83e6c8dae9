package com.talraren.corp.base.exception;

/**
 * An input value of the wrong kind. Unchecked: the operations that name it in their Javadoc do not declare it.
 */
public class WrongInputValueException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public WrongInputValueException(String message)
    {
        super(message);
    }
}
