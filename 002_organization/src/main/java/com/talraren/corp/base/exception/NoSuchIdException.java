/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.talraren.corp.base.exception;

public class NoSuchIdException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoSuchIdException(String message) {
		super(message);
	}
}
