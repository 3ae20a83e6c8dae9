/*
 * Search holder of first name, last name, email and manager identifier strings, all null until
 * set; it does no matching or normalising itself, so how each field is compared is decided by
 * whatever consumes it.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgEmployeeSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String firstName;

	private String lastName;

	private String email;

	private String managerId;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getManagerId() {
		return managerId;
	}

	public void setManagerId(String managerId) {
		this.managerId = managerId;
	}
}
