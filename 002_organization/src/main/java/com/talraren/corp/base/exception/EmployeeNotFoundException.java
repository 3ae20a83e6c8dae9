/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.talraren.corp.base.exception;

public class EmployeeNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmployeeNotFoundException(String message) {
		super(message);
	}
}
