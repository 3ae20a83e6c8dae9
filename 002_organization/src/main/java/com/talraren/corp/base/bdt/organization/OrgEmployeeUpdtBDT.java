/*
 * Extends OrgEmployeeBDT with one PhotoBDT reference, stored and returned exactly as given.
 */
package com.talraren.corp.base.bdt.organization;

import com.talraren.corp.base.bdt.core.PhotoBDT;

public class OrgEmployeeUpdtBDT extends OrgEmployeeBDT {

	private static final long serialVersionUID = 1L;

	private PhotoBDT photo;

	public PhotoBDT getPhoto() {
		return photo;
	}

	public void setPhoto(PhotoBDT photo) {
		this.photo = photo;
	}
}
