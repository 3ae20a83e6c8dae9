/*
 * Turns OrgStructureBDT into a tree by holding an array of child nodes of this same type.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgStructureFullBDT extends OrgStructureBDT {

	private static final long serialVersionUID = 1L;

	private OrgStructureFullBDT[] children;

	public OrgStructureFullBDT[] getChildren() {
		return children;
	}

	public void setChildren(OrgStructureFullBDT[] children) {
		this.children = children;
	}
}
