package com.talraren.corp.framework.exception;

/**
 * A precondition of an operation failed: the reason code tells which, the detail message names the parameter in defect.
 */
public class PreconditionException extends Exception
{
    private static final long serialVersionUID = 1L;

    private int reasonCode;

    private String detailMessage;

    public PreconditionException(String message)
    {
        super(message);
    }

    public PreconditionException(int reasonCode, String detailMessage)
    {
        super("Precondition " + reasonCode + " failed: " + detailMessage);
        this.reasonCode = reasonCode;
        this.detailMessage = detailMessage;
    }

    public int getReasonCode()
    {
        return reasonCode;
    }

    public String getDetailMessage()
    {
        return detailMessage;
    }
}
