/*
 * Checked exception with a message-only constructor, so no cause can be attached.
 */
package com.talraren.corp.base.exception;

public class IllegalDeleteException extends Exception {

	private static final long serialVersionUID = 1L;

	public IllegalDeleteException(String message) {
		super(message);
	}
}
