/*
 * Serializable holder of five independent identifier strings: commercial sector, underwriting,
 * risk holding, risk consolidating and information entities. Each has its own getter and setter
 * with no checks, so any of them may be null, and nothing here requires the entities to differ or
 * relate to one another.
 */
package com.talraren.corp.base.bdt.organization;

import java.io.Serializable;

public class OrgRiskEntityLinksBDT implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization keeps accepting earlier streams after compatible field
	 * changes; fields absent from such a stream read as null.
	 */
	private static final long serialVersionUID = 1L;

	private String commercialSectorId;

	private String underwritingEntityId;

	private String riskHoldingEntityId;

	private String riskConsolidatingEntityId;

	private String informationEntityId;

	public String getCommercialSectorId() {
		return commercialSectorId;
	}

	public void setCommercialSectorId(String commercialSectorId) {
		this.commercialSectorId = commercialSectorId;
	}

	public String getUnderwritingEntityId() {
		return underwritingEntityId;
	}

	public void setUnderwritingEntityId(String underwritingEntityId) {
		this.underwritingEntityId = underwritingEntityId;
	}

	public String getRiskHoldingEntityId() {
		return riskHoldingEntityId;
	}

	public void setRiskHoldingEntityId(String riskHoldingEntityId) {
		this.riskHoldingEntityId = riskHoldingEntityId;
	}

	public String getRiskConsolidatingEntityId() {
		return riskConsolidatingEntityId;
	}

	public void setRiskConsolidatingEntityId(String riskConsolidatingEntityId) {
		this.riskConsolidatingEntityId = riskConsolidatingEntityId;
	}

	public String getInformationEntityId() {
		return informationEntityId;
	}

	public void setInformationEntityId(String informationEntityId) {
		this.informationEntityId = informationEntityId;
	}
}
