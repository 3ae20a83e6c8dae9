/*
 * Checked exception carrying only a message string.
 */
package com.talraren.corp.base.exception;

public class StructureNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public StructureNotFoundException(String message) {
		super(message);
	}
}
