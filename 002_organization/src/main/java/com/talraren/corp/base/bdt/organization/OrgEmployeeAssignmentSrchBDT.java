/*
 * Search holder with employee, org unit and structure identifiers plus a single date; each field
 * stays null unless set.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class OrgEmployeeAssignmentSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String employeeId;

	private String orgUnitId;

	private String structureId;

	/**
	 * One point in time, unlike the start and end pair in OrgEmployeeAssignmentBDT.
	 */
	private Date date;

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getOrgUnitId() {
		return orgUnitId;
	}

	public void setOrgUnitId(String orgUnitId) {
		this.orgUnitId = orgUnitId;
	}

	public String getStructureId() {
		return structureId;
	}

	public void setStructureId(String structureId) {
		this.structureId = structureId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
