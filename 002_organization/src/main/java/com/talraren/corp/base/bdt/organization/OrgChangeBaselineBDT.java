/*
 * Serializable holder for a baseline's identifier, date, change count and validated flag, with no
 * logic beyond plain accessors.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;
import java.util.Date;

public class OrgChangeBaselineBDT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private Date date;

	/**
	 * Primitive int, so it reads 0 until set; nothing here ties it to the length of any array of
	 * changes.
	 */
	private int changeCount;

	private boolean validated;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getChangeCount() {
		return changeCount;
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}
}
