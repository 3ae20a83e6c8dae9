/*
 * Extends OrgMemberBDT with parent, structure and relationship type identifiers, giving the
 * member's position as well as its own fields; all three are plain strings with no checks.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgMemberUpdtBDT extends OrgMemberBDT {

	private static final long serialVersionUID = 1L;

	private String parentId;

	private String structureId;

	private String relationshipTypeId;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getStructureId() {
		return structureId;
	}

	public void setStructureId(String structureId) {
		this.structureId = structureId;
	}

	public String getRelationshipTypeId() {
		return relationshipTypeId;
	}

	public void setRelationshipTypeId(String relationshipTypeId) {
		this.relationshipTypeId = relationshipTypeId;
	}
}
