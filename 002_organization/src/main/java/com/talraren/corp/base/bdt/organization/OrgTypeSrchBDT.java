/*
 * Search holder with identifier, name and category strings, each null until set, and no matching
 * logic of its own.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgTypeSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String category;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
