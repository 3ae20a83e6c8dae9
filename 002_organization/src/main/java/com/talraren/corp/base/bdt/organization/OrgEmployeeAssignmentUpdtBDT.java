/*
 * Adds only its own serialVersionUID to OrgEmployeeAssignmentBDT's state.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgEmployeeAssignmentUpdtBDT extends OrgEmployeeAssignmentBDT {

	private static final long serialVersionUID = 1L;
}
