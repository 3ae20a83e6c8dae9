/*
 * Serializable holder pairing an org unit identifier and a name with an array of
 * CriteriaValuePairBDT details.
 */
package com.talraren.corp.base.bdt.organization;

import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import java.io.Serializable;

public class OrgContactBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orgUnitId;

	private String name;

	private CriteriaValuePairBDT[] details;

	public String getOrgUnitId() {
		return orgUnitId;
	}

	public void setOrgUnitId(String orgUnitId) {
		this.orgUnitId = orgUnitId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored array reference, so callers share and can modify the same elements.
	 */
	public CriteriaValuePairBDT[] getDetails() {
		return details;
	}

	public void setDetails(CriteriaValuePairBDT[] details) {
		this.details = details;
	}
}
