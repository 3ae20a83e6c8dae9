/*
 * Single-field search holder whose validated flag is a Boolean wrapper, so it can be left null,
 * unlike the primitive in OrgChangeBaselineBDT.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgChangeBaselineSrchBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private Boolean validated;

	public Boolean getValidated() {
		return validated;
	}

	public void setValidated(Boolean validated) {
		this.validated = validated;
	}
}
