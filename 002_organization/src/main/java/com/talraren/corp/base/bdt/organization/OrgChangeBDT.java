/*
 * Serializable holder for one change record: identifiers linking an org unit, a structure, a
 * parent and a baseline, plus a date and an applied flag. It holds state only through plain
 * getters and setters, with no validation or cross-field checks, so any pairing rules between
 * these values live in the code that fills it.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class OrgChangeBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String orgUnitId;

	private String structureId;

	private String parentId;

	private Date date;

	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean applied;

	private String baselineId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	public String getBaselineId() {
		return baselineId;
	}

	public void setBaselineId(String baselineId) {
		this.baselineId = baselineId;
	}
}
