/*
 * Extends OrgMemberBDT with a single releaseId string, null until set.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgMemberFullBDT extends OrgMemberBDT {

	private static final long serialVersionUID = 1L;

	private String releaseId;

	public String getReleaseId() {
		return releaseId;
	}

	public void setReleaseId(String releaseId) {
		this.releaseId = releaseId;
	}
}
