/*
 * Checked exception wrapping a message; since it extends Exception, methods throwing it must
 * declare it.
 */
package com.talraren.corp.base.exception;

public class OrganizationCreationException extends Exception {

	private static final long serialVersionUID = 1L;

	public OrganizationCreationException(String message) {
		super(message);
	}
}
