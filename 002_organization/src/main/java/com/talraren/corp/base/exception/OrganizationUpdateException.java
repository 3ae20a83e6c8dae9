/*
 * Checked exception with a single message constructor and no cause parameter.
 */
package com.talraren.corp.base.exception;

public class OrganizationUpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	public OrganizationUpdateException(String message) {
		super(message);
	}
}
