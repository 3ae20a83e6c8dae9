/*
 * Extends OrgEmployeeBDT with an OrgSkillBDT array, returned by reference rather than copied.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgEmployeeFullBDT extends OrgEmployeeBDT {

	private static final long serialVersionUID = 1L;

	private OrgSkillBDT[] skills;

	public OrgSkillBDT[] getSkills() {
		return skills;
	}

	public void setSkills(OrgSkillBDT[] skills) {
		this.skills = skills;
	}
}
