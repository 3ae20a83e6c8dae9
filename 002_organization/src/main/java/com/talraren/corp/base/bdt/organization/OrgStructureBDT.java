/*
 * Serializable node of an org structure: structure and member identifiers, a parent identifier, an
 * integer level and the member's type identifier.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgStructureBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String structureId;

	private String memberId;

	private String parentId;

	/**
	 * Primitive int defaulting to 0; it is stored as given and not derived from parentId here.
	 */
	private int level;

	private String memberTypeId;

	public String getStructureId() {
		return structureId;
	}

	public void setStructureId(String structureId) {
		this.structureId = structureId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMemberTypeId() {
		return memberTypeId;
	}

	public void setMemberTypeId(String memberTypeId) {
		this.memberTypeId = memberTypeId;
	}
}
