/*
 * Search criteria for absences: an employee identifier and a single date, rather than AbsenceBDT's
 * start and end pair; both start null.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class AbsenceSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String employeeId;

	private Date date;

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
