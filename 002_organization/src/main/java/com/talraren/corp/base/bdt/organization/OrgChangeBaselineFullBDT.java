/*
 * Adds an OrgChangeBDT array to the baseline holder; the getter hands back the stored array, not a
 * copy.
 */
package com.talraren.corp.base.bdt.organization;

public class OrgChangeBaselineFullBDT extends OrgChangeBaselineBDT {

	private static final long serialVersionUID = 1L;

	private OrgChangeBDT[] changes;

	public OrgChangeBDT[] getChanges() {
		return changes;
	}

	public void setChanges(OrgChangeBDT[] changes) {
		this.changes = changes;
	}
}
