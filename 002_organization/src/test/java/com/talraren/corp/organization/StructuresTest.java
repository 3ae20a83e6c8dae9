package com.talraren.corp.organization;

import static com.talraren.corp.organization.OrgMembersTest.member;
import static com.talraren.corp.organization.OrgMembersTest.relType;
import static com.talraren.corp.organization.OrgMembersTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRiskEntityLinksBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureFullBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureSrchBDT;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.NoSuchIdException;
import com.talraren.corp.base.exception.StructureNotFoundException;

import org.junit.Test;

public class StructuresTest extends OrganizationTestCase {

	String s = id("S"), unit, be, div, team, div2;

	/** be > div > team, be > div2 in structure s. */
	void tree() throws Exception {
		unit = type("unit", "UNIT");
		String rt = relType("hierarchy");
		be = member(type("be", "BUSINESS_ENTITY"), "be", null, null, null).getId();
		div = member(unit, "div", be, s, rt).getId();
		team = member(unit, "team", div, s, rt).getId();
		div2 = member(unit, "div2", be, s, rt).getId();
	}

	static String ids(OrgMemberBDT[] members) {
		String ids = "";
		for (OrgMemberBDT m : members) {
			ids += m.getId() + " ";
		}
		return ids.trim();
	}

	@Test
	public void structures() throws Exception {
		tree();
		OrgStructureFullBDT root = remote().getStructure(s);
		assertEquals(be, root.getMemberId());
		assertEquals(div2, root.getChildren()[1].getMemberId());
		assertEquals(team, root.getChildren()[0].getChildren()[0].getMemberId());
		OrgStructureSrchBDT criteria = new OrgStructureSrchBDT();
		criteria.setStructureId(s);
		criteria.setLevel(2);
		OrgStructureBDT[] found = local().searchStructure(criteria);
		assertEquals(1, found.length);
		assertEquals(div, found[0].getParentId());
		assertEquals(team, remote().findChildStructureByLevelAndMemberType(be, s, 2, "UNIT")[0].getMemberId());
		assertEquals(div, remote().findParentStructureByLevelAndMemberType(team, s, "1")[0].getMemberId());
		assertEquals(0, remote().findParentStructureByLevelAndMemberType(team, s, "0").length);
		try {
			local().getStructure(id("S"));
			fail();
		} catch (StructureNotFoundException e) {
		}
	}

	@Test
	public void navigationUpAndDown() throws Exception {
		tree();
		assertEquals(team + " " + div + " " + be, ids(remote().getOrgMemberHierarchy(team)));
		assertEquals(div, local().getParentOrgMember(team).getId());
		assertEquals(be, remote().getOrgUnitEntity(team).getId());
		assertEquals(be, remote().getEntity(be).getId());
		assertEquals(be, local().getParentEntity(div).getId());
		assertEquals(div + " " + team + " " + div2, ids(remote().getEntityOrgUnits(be)));
		try {
			remote().getBusinessOrgMember(div);
			fail();
		} catch (NoSuchIdException e) {
		}
	}

	@Test
	public void riskEntities() throws Exception {
		tree();
		String uw = relType("UNDERWRITING"), rc = relType("RISK_CONSOLIDATING");
		String uw1 = member(unit, "uw1", null, null, null).getId();
		OrgMemberUpdtBDT uw2 = new OrgMemberUpdtBDT();
		uw2.setName("uw2");
		uw2.setTypeId(unit);
		uw2.setAttributes(new CriteriaValuePairBDT[] {new CriteriaValuePairBDT()});
		uw2.getAttributes()[0].setCriteria("line");
		uw2.getAttributes()[0].setValue("marine");
		String uw2Id = remote().createOrUpdateOrgMember(uw2).getId();
		for (String[] l : new String[][] {{uw1, uw}, {uw2Id, uw}, {div2, rc}}) {
			OrgRelationshipUpdtBDT r = new OrgRelationshipUpdtBDT();
			r.setParentId(l[0]);
			r.setChildId(be);
			r.setRelationshipTypeId(l[1]);
			r.setStructureId(id("R"));
			remote().createOrgRelationship(r);
		}
		assertEquals(uw2Id, local().getUnderwritingEntity(be, uw2.getAttributes()).getId());
		assertEquals(uw1, remote().getUnderwritingEntity(be, null).getId());
		assertEquals(div2, remote().getRiskConsolidatingEntityCode(be));
		assertEquals(div2, remote().getRelatedEntity(be, "risk_consolidating").getId());
		OrgRiskEntityLinksBDT links = local().getCommercialSectorOrgRiskEntityLinks(be);
		assertEquals(uw1, links.getUnderwritingEntityId());
		assertEquals(null, links.getInformationEntityId());
		try {
			remote().getInformationEntity(be);
			fail();
		} catch (EntityNotFoundException e) {
		}
	}
}
