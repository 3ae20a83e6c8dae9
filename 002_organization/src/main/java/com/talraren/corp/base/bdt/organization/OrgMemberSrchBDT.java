/*
 * Search holder mirroring some OrgMemberBDT fields: identifier, code, name, type identifier and an
 * active flag.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgMemberSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String code;

	private String name;

	private String typeId;

	/**
	 * Boolean wrapper rather than primitive, so it can stay null instead of defaulting to false as
	 * OrgMemberBDT's active does.
	 */
	private Boolean active;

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

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
