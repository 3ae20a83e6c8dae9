/*
 * Search holder for relationships: its own identifier, parent and child identifiers, a
 * relationship type, a structure and a date, each null until set. It carries no logic, and getDate
 * returns the same Date instance that was stored, so later changes to that object show through.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class OrgRelationshipSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String parentId;

	private String childId;

	private String relationshipTypeId;

	private String structureId;

	private Date date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public String getRelationshipTypeId() {
		return relationshipTypeId;
	}

	public void setRelationshipTypeId(String relationshipTypeId) {
		this.relationshipTypeId = relationshipTypeId;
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
