/*
 * Checked exception built from a message; it takes no cause or extra data.
 */
package com.talraren.corp.base.exception;

public class InactivationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InactivationException(String message) {
		super(message);
	}
}
