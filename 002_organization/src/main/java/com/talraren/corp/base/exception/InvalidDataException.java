/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package com.talraren.corp.base.exception;

public class InvalidDataException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidDataException(String message) {
		super(message);
	}
}
