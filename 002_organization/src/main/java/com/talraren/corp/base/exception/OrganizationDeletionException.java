/*
 * Checked exception taking just a message; no underlying cause can be chained through it.
 */
package com.talraren.corp.base.exception;

public class OrganizationDeletionException extends Exception {

	private static final long serialVersionUID = 1L;

	public OrganizationDeletionException(String message) {
		super(message);
	}
}
