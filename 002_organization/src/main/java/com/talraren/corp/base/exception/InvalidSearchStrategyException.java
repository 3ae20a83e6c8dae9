/*
 * Checked exception carrying a message only, with no cause constructor.
 */
package com.talraren.corp.base.exception;

public class InvalidSearchStrategyException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidSearchStrategyException(String message) {
		super(message);
	}
}
