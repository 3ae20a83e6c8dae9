/*
 * Serializable holder for an org member: identifier, code, name, type identifier, active flag,
 * inactivation date and cause, and an array of CriteriaValuePairBDT attributes. The setters are
 * independent of one another, so nothing here keeps the active flag, inactivation date and cause
 * consistent; any such consistency is up to the caller.
 */
package com.talraren.corp.base.bdt.organization;

import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;

import java.io.Serializable;
import java.util.Date;

public class OrgMemberBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String code;

	private String name;

	private String typeId;

	/**
	 * Primitive, so a new instance reads as inactive until setActive(true) is called.
	 */
	private boolean active;

	private Date inactivationDate;

	private String inactivationCause;

	private CriteriaValuePairBDT[] attributes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Date getInactivationDate() {
		return inactivationDate;
	}

	public void setInactivationDate(Date inactivationDate) {
		this.inactivationDate = inactivationDate;
	}

	public String getInactivationCause() {
		return inactivationCause;
	}

	public void setInactivationCause(String inactivationCause) {
		this.inactivationCause = inactivationCause;
	}

	/**
	 * Returns the stored array, not a copy.
	 */
	public CriteriaValuePairBDT[] getAttributes() {
		return attributes;
	}

	public void setAttributes(CriteriaValuePairBDT[] attributes) {
		this.attributes = attributes;
	}
}
