/*
 * Serializable absence of an employee over a start and end date, with its own identifier; both
 * dates are mutable Date objects kept by reference.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class AbsenceBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String employeeId;

	private Date startDate;

	/**
	 * Not compared with startDate by the setter, so any order is accepted.
	 */
	private Date endDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
