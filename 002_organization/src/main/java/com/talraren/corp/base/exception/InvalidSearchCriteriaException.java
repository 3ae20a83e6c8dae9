/*
 * Checked exception with one message constructor; methods throwing it must declare it.
 */
package com.talraren.corp.base.exception;

public class InvalidSearchCriteriaException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidSearchCriteriaException(String message) {
		super(message);
	}
}
