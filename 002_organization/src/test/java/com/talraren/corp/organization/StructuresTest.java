/*
 * Exercises the organization beans' structure queries through both the remote and local interfaces
 * of the embedded container. Each test first calls tree() to build a small hierarchy in its own
 * structure id, then checks lookups, level searches, upward and downward navigation, risk-entity
 * links and employee-area searches against that tree. Because JUnit makes a new instance for each
 * test method, every test gets a fresh structure id and fresh member ids, so tests never see each
 * other's data.
 */
package com.talraren.corp.organization;

import static com.talraren.corp.organization.OrgMembersTest.member;
import static com.talraren.corp.organization.OrgMembersTest.relType;
import static com.talraren.corp.organization.OrgMembersTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureFullBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureSrchBDT;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.InvalidDataException;
import com.talraren.corp.base.exception.InvalidSearchStrategyException;
import com.talraren.corp.base.exception.StructureNotFoundException;

import org.junit.Test;

public class StructuresTest extends OrganizationTestCase {

	/**
	 * s is set when the instance is built; the other ids stay null until tree() fills them.
	 */
	String s = id("S"), unit, be, div, team, div2;

	/** be > div > team, be > div2 in structure s. */
	void tree() throws Exception {
		unit = type("unit", "UNIT");
		String rt = relType("hierarchy");
		// be is made with nulls where the other members pass a parent, structure and relationship
		// type.
		be = member(type("be", "BUSINESS_ENTITY"), "be", null, null, null).getId();
		div = member(unit, "div", be, s, rt).getId();
		team = member(unit, "team", div, s, rt).getId();
		div2 = member(unit, "div2", be, s, rt).getId();
	}

	/**
	 * Joins member ids with single spaces so a whole ordering can be compared in one assert; for
	 * example, ids a and b give "a b " and trim leaves "a b". An empty array gives "".
	 */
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
		// Expects div to be the root's first child and team to be div's first child.
		assertEquals(team, root.getChildren()[0].getChildren()[0].getMemberId());
		OrgStructureSrchBDT criteria = new OrgStructureSrchBDT();
		criteria.setStructureId(s);
		// Level 2 is two links below be, and the asserts tie it to team alone, whose parent is
		// div.
		criteria.setLevel(2);
		OrgStructureBDT[] found = local().searchStructure(criteria);
		assertEquals(1, found.length);
		assertEquals(div, found[0].getParentId());
		assertEquals(team, remote().findChildStructureByLevelAndMemberType(be, s, 2, "UNIT")[0].getMemberId());
		assertEquals(div, remote().findParentStructureByLevelAndMemberType(team, s, "1")[0].getMemberId());
		// Making team the parent of be would close a cycle; the call must fail, and the root check
		// after it shows the structure was left as it was.
		OrgRelationshipUpdtBDT loop = new OrgRelationshipUpdtBDT();
		loop.setParentId(team);
		loop.setChildId(be);
		loop.setRelationshipTypeId(relType("hierarchy"));
		loop.setStructureId(s);
		try {
			remote().createOrgRelationship(loop);
			fail();
		} catch (InvalidDataException e) {
		}
		assertEquals(be, remote().getStructure(s).getMemberId());
		try {
			// A freshly generated id names no structure, so the lookup must fail.
			local().getStructure(id("S"));
			fail();
		} catch (StructureNotFoundException e) {
		}
	}

	@Test
	public void navigationUpAndDown() throws Exception {
		tree();
		OrgRelationshipUpdtBDT uw = new OrgRelationshipUpdtBDT();
		uw.setParentId(member(unit, "uwA", null, null, null).getId());
		uw.setChildId(be);
		uw.setRelationshipTypeId(relType("UNDERWRITING"));
		// The underwriting link lives in a separate structure, so the hierarchy answers below
		// still reflect only structure s.
		uw.setStructureId(id("R"));
		remote().createOrgRelationship(uw);
		assertEquals(team + " " + div + " " + be, ids(remote().getOrgMemberHierarchy(team)));
		assertEquals(div, local().getParentOrgMember(team).getId());
		assertEquals(be, remote().getOrgUnitEntity(team).getId());
		// The expected order is div, its child team, then div2.
		assertEquals(div + " " + team + " " + div2, ids(remote().getEntityOrgUnits(be)));
	}

	@Test
	public void riskEntities() throws Exception {
		tree();
		String uw = relType("UNDERWRITING"), rc = relType("RISK_CONSOLIDATING");
		String uw1 = member(unit, "uw1", null, null, null).getId();
		OrgMemberUpdtBDT uw2 = new OrgMemberUpdtBDT();
		uw2.setName("uw2");
		uw2.setTypeId(unit);
		// uw2 carries the attribute line=marine; passing the same attributes to
		// getUnderwritingEntity must select uw2 rather than uw1.
		uw2.setAttributes(new CriteriaValuePairBDT[] {new CriteriaValuePairBDT()});
		uw2.getAttributes()[0].setCriteria("line");
		uw2.getAttributes()[0].setValue("marine");
		String uw2Id = remote().createOrUpdateOrgMember(uw2).getId();
		// Each row gives a parent id and a relationship type; every link points at be and gets its
		// own structure id.
		for (String[] l : new String[][] {{uw1, uw}, {uw2Id, uw}, {div2, rc}}) {
			OrgRelationshipUpdtBDT r = new OrgRelationshipUpdtBDT();
			r.setParentId(l[0]);
			r.setChildId(be);
			r.setRelationshipTypeId(l[1]);
			r.setStructureId(id("R"));
			remote().createOrgRelationship(r);
		}
		assertEquals(uw2Id, local().getUnderwritingEntity(be, uw2.getAttributes()).getId());
		assertEquals(div2, remote().getRiskConsolidatingEntityCode(be));
		assertEquals(uw1, local().getCommercialSectorOrgRiskEntityLinks(be).getUnderwritingEntityId());
		try {
			// be has no information entity linked, so the call must throw.
			remote().getInformationEntity(be);
			fail();
		} catch (EntityNotFoundException e) {
		}
	}

	@Test
	public void areas() throws Exception {
		tree();
		OrgEmployeeUpdtBDT e = new OrgEmployeeUpdtBDT();
		e.setId(id("E"));
		remote().createEmployee(e);
		OrgEmployeeAssignmentUpdtBDT a = new OrgEmployeeAssignmentUpdtBDT();
		a.setId(id("A"));
		a.setEmployeeId(e.getId());
		a.setOrgUnitId(team);
		a.setStructureId(s);
		remote().createEmployeeAssignment(a);
		// For a unit-type search the returned right holds the type as action id and team as
		// resource id.
		RightBDT area = remote().findEmployeeOrgArea(e.getId(), "2030-01-01", unit)[0];
		assertEquals(unit + " " + team, area.getActionId() + " " + area.getResourceId());
		String beType = local().getOrgMember(be).getTypeId();
		assertEquals(be, local().findEmployeeOrgAreaForActions(e.getId(), new String[] {unit, beType}, null)[1].getResourceId());
		assertEquals(team, remote().findDelegatedOrgArea(e.getId(), null, unit, null)[0].getResourceId());
		// Adding one empty criteria pair is expected to filter out every delegated area.
		assertEquals(0, remote().findDelegatedOrgArea(e.getId(), null, unit, new CriteriaValuePairBDT[] {new CriteriaValuePairBDT()}).length);
		assertEquals(div + " " + team + " " + div2, String.join(" ", remote().findOrgUnitIdInEntityStructure(be, null, s)));
		try {
			// An unknown type name is rejected as a search strategy rather than yielding an empty
			// result.
			remote().findEmployeeOrgArea(e.getId(), null, "no type");
			fail();
		} catch (InvalidSearchStrategyException x) {
		}
		// Once team is deleted, the employee's assignment no longer yields any unit area.
		local().deleteOrgMember(team);
		assertEquals(0, remote().findEmployeeOrgArea(e.getId(), null, unit).length);
	}
}
