/*
 * Serializable holder tying an employee identifier to an org unit and a structure over a start and
 * end date, with an inactivation cause string. Accessors store and return values as given: there
 * is no check that the start precedes the end, and both may be null.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class OrgEmployeeAssignmentBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String employeeId;

	private String orgUnitId;

	private String structureId;

	private Date startDate;

	private Date endDate;

	private String inactivationCause;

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

	/**
	 * Returns the stored Date instance, so mutating it changes this object's start date;
	 * getEndDate behaves the same way.
	 */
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

	public String getInactivationCause() {
		return inactivationCause;
	}

	public void setInactivationCause(String inactivationCause) {
		this.inactivationCause = inactivationCause;
	}
}
