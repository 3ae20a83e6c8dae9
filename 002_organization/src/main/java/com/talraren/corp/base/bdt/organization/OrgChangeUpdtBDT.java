/*
 * Adds nothing but its own serialVersionUID to OrgChangeBDT's fields.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgChangeUpdtBDT extends OrgChangeBDT {

	private static final long serialVersionUID = 1L;
}
