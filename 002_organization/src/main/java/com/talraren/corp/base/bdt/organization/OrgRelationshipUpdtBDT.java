/*
 * Adds only its own serialVersionUID to OrgRelationshipBDT's state.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgRelationshipUpdtBDT extends OrgRelationshipBDT {

	private static final long serialVersionUID = 1L;
}
