/*
 * Covers org types, relationship types, restriction definitions, members with their releases,
 * relationships and organizations, mixing remote() and local() calls. The helpers store a type,
 * relationship type or member on each call; members go through createOrgMember with an optional
 * parent, structure and relationship type. The tests check lookup order and deletions refused
 * while something still references the item. They also check a release cycle in which member
 * updates stay pending until cancelled, and concurrent creation of 1000 organizations from four
 * threads.
 */
package com.talraren.corp.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipTypeBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgTypeBDT;
import com.talraren.corp.base.bdt.organization.OrganizationBDT;
import com.talraren.corp.base.exception.IllegalDeleteException;
import com.talraren.corp.base.exception.InactivationException;
import com.talraren.corp.base.exception.InvalidDataException;
import com.talraren.corp.base.exception.NoSuchIdException;
import com.talraren.corp.base.exception.OrganizationCreationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class OrgMembersTest extends OrganizationTestCase {

	static String type(String name, String category) throws Exception {
		OrgTypeBDT t = new OrgTypeBDT();
		t.setId(id("T"));
		t.setName(name);
		t.setCategory(category);
		remote().createOrUpdateOrgType(t);
		return t.getId();
	}

	/**
	 * The name doubles as the category, so findOrgRelationShipTypeByCategory can find the type by
	 * that name.
	 */
	static String relType(String name) throws Exception {
		OrgRelationshipTypeBDT t = new OrgRelationshipTypeBDT();
		t.setId(id("RT"));
		t.setName(name);
		t.setCategory(name);
		local().createOrUpdateOrgRelationshipType(t);
		return t.getId();
	}

	/**
	 * Stores a member whose code equals its id. parentId, structureId and relTypeId are all passed
	 * as null for a member with no placement.
	 */
	static OrgMemberUpdtBDT member(String typeId, String name, String parentId, String structureId, String relTypeId) throws Exception {
		OrgMemberUpdtBDT m = new OrgMemberUpdtBDT();
		m.setId(id("M"));
		m.setCode(m.getId());
		m.setName(name);
		m.setTypeId(typeId);
		m.setParentId(parentId);
		m.setStructureId(structureId);
		m.setRelationshipTypeId(relTypeId);
		remote().createOrgMember(m);
		return m;
	}

	@Test
	public void typesAndRelationshipTypes() throws Exception {
		String category = id("CAT");
		// b is created before a, yet the lookup is expected to return a first, which fits ordering
		// by name (Alpha before beta).
		String b = type("beta", category), a = type("Alpha", category);
		OrgTypeBDT[] found = local().findOrgTypeByCategory(category);
		assertEquals(a + b, found[0].getId() + found[1].getId());
		member(a, "x", null, null, null);
		try {
			// Type a is used by a member, so deleting it is refused with IllegalDeleteException,
			// while the unused b deletes.
			remote().deleteOrgType(a);
			fail();
		} catch (IllegalDeleteException e) {
		}
		remote().deleteOrgType(b);
		assertEquals(1, local().findOrgTypeByCategory(category).length);
		String rt = relType(category);
		assertEquals(rt, local().findOrgRelationShipTypeByCategory(category)[0].getId());
		remote().deleteOrgRelationshipType(rt);
		try {
			// A type without a name is rejected with InvalidDataException.
			type(null, category);
			fail();
		} catch (InvalidDataException e) {
		}
	}

	@Test
	public void restrictionDefinitionsSeenFromBothServices() throws Exception {
		RestrictionDefinitionBDT d = new RestrictionDefinitionBDT();
		d.setId(id("RD"));
		d.setName("country");
		local().createOrUpdateOrgRestrictionDefinition(d);
		// A definition stored through the organization service is visible through entitlement(),
		// and an update through the other entry point replaces its name.
		assertEquals("country", entitlement().getRestrictionDefinitions(new String[] {d.getId()})[0].getName());
		d.setName("region");
		remote().createOrUpdateOrgRestrictionDefinition(d);
		RestrictionDefinitionSrchBDT criteria = new RestrictionDefinitionSrchBDT();
		criteria.setId(d.getId());
		assertEquals("region", remote().searchOrgRestrictionDefinitions(criteria)[0].getName());
		RestrictionDefinitionBDT other = new RestrictionDefinitionBDT();
		// other uses the lower-cased id of d. Deleting it through entitlement() still leaves d in
		// place, which the steps below rely on.
		other.setId(d.getId().toLowerCase());
		other.setName("city");
		remote().createOrUpdateOrgRestrictionDefinition(other);
		entitlement().deleteRestrictionDefinition(other.getId());
		OrgMemberUpdtBDT m = new OrgMemberUpdtBDT();
		m.setName("m");
		m.setTypeId(type("t", "UNIT"));
		m.setAttributes(new CriteriaValuePairBDT[] {new CriteriaValuePairBDT()});
		// The member's attribute refers to d by id, so deleting d is refused until the member is
		// deleted.
		m.getAttributes()[0].setCriteria(d.getId());
		local().createOrUpdateOrgMember(m);
		try {
			remote().deleteOrgRestrictionDefinition(d.getId());
			fail();
		} catch (IllegalDeleteException e) {
		}
		local().deleteOrgMember(m.getId());
		remote().deleteOrgRestrictionDefinition(d.getId());
		assertEquals(0, local().searchOrgRestrictionDefinitions(criteria).length);
	}

	@Test
	public void memberMaintenanceWithReleases() throws Exception {
		String unit = type("unit", "UNIT"), entity = type("be", "BUSINESS_ENTITY"), rt = relType("hierarchy");
		OrgMemberUpdtBDT be = member(entity, "Bank", null, null, null);
		OrgMemberUpdtBDT m = member(unit, "Sales", be.getId(), "S", rt);
		m.setName("Sales and marketing");
		// The update is held as a pending release: getOrgMember still returns Sales, while the
		// latest release carries the new name.
		remote().updateOrgMember(m);
		assertEquals("Sales", remote().getOrgMember(m.getId()).getName());
		assertEquals("Sales and marketing", remote().getLatestOrgMemberRelease(m.getId()).getName());
		// prepareOrgMemberInactivation returns the member showing the pending name.
		// cancelOrgMemberChange drops that release and returns the current Sales state, whose
		// release id resolves to Sales as well.
		assertEquals("Sales and marketing", local().prepareOrgMemberInactivation(m.getId(), "closed").getName());
		assertEquals("Sales", remote().cancelOrgMemberChange(m.getId()).getName());
		assertEquals("Sales", local().getOrgMemberRelease(local().getOrgMember(m.getId()).getReleaseId()).getName());
		try {
			// With nothing pending, cancelling again is refused with IllegalDeleteException.
			local().cancelOrgMemberChange(m.getId());
			fail();
		} catch (IllegalDeleteException e) {
		}
		try {
			// A member named SALES under the same parent in S is refused, although its name
			// differs from Sales only in case.
			member(unit, "SALES", be.getId(), "S", rt);
			fail();
		} catch (OrganizationCreationException e) {
		}
		remote().inactivateOrgMember(m.getId(), new Date(), "closed");
		OrgMemberBDT inactive = local().getOrgMember(m.getId());
		assertFalse(inactive.isActive());
		assertEquals("closed", inactive.getInactivationCause());
		// Creating m again after inactivation succeeds and still leaves exactly one relationship
		// with m as the child.
		remote().createOrgMember(m);
		OrgRelationshipSrchBDT placements = new OrgRelationshipSrchBDT();
		placements.setChildId(m.getId());
		assertEquals(1, local().searchOrgRelationship(placements).length);
		OrgMemberUpdtBDT below = member(unit, "Field sales", m.getId(), "S", rt);
		remote().inactivateOrgMember(m.getId(), new Date(), "closed");
		// below sits under m, so recreating the inactivated m under below would place it under its
		// own child and is refused.
		m.setParentId(below.getId());
		try {
			remote().createOrgMember(m);
			fail();
		} catch (OrganizationCreationException e) {
		}
		try {
			// Inactivating the business entity at the top of this hierarchy is expected to fail
			// with InactivationException.
			remote().inactivateOrgMember(be.getId(), new Date(), "closed");
			fail();
		} catch (InactivationException e) {
		}
	}

	@Test
	public void relationships() throws Exception {
		String unit = type("unit", "UNIT"), rt = relType("hierarchy");
		String p = member(unit, "p", null, null, null).getId(), c = member(unit, "c", null, null, null).getId();
		OrgRelationshipUpdtBDT r = new OrgRelationshipUpdtBDT();
		r.setParentId(p);
		r.setChildId(c);
		r.setRelationshipTypeId(rt);
		String id = remote().createOrgRelationship(r).getId();
		try {
			// Creating the same parent-child link twice is refused with InvalidDataException.
			remote().createOrgRelationship(r);
			fail();
		} catch (InvalidDataException e) {
		}
		OrgRelationshipSrchBDT criteria = new OrgRelationshipSrchBDT();
		criteria.setParentId(p);
		assertEquals(c, remote().searchOrgRelationship(criteria)[0].getChildId());
		// 86400000 ms is one day, so the inactivation is set for tomorrow and remains a pending
		// change.
		Date later = new Date(System.currentTimeMillis() + 86400000L);
		remote().inactivateOrgRelationShip(id, later, "moved");
		// prepare returns the relationship with that pending end date; cancelling drops it and
		// leaves no end date before the link is deleted.
		assertEquals(later, remote().prepareOrgRelationshipInactivation(id, "moved").getEndDate());
		assertNull(remote().cancelOrgRelationshipChange(id).getEndDate());
		remote().deleteOrgRelationShip(id);
	}

	@Test
	public void organizations() throws Exception {
		OrgMemberUpdtBDT org = member(type("org", "ORGANIZATION"), "Group", null, null, null);
		// getOrganizationById finds a member of category ORGANIZATION, while a UNIT member gives
		// NoSuchIdException.
		assertEquals("Group", remote().getOrganizationById(org.getId()).getName());
		OrganizationBDT[] all = local().getAllOrganizations();
		// The newest organization is expected to be last in getAllOrganizations.
		assertEquals(org.getCode(), all[all.length - 1].getCode());
		try {
			remote().getOrganizationById(member(type("u", "UNIT"), "u", null, null, null).getId());
			fail();
		} catch (NoSuchIdException e) {
		}
		final String orgType = type("org", "ORGANIZATION");
		// Four threads each create 250 organizations and list all organizations between creations.
		// Any throwable goes into a synchronized list because the threads add to it concurrently.
		final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread[] clients = new Thread[4];
		for (int t = 0; t < clients.length; t++) {
			clients[t] = new Thread() {
				public void run() {
					try {
						for (int i = 0; i < 250; i++) {
							member(orgType, "Group", null, null, null);
							local().getAllOrganizations();
						}
					} catch (Throwable e) {
						errors.add(e);
					}
				}
			};
			clients[t].start();
		}
		for (Thread client : clients) {
			client.join();
		}
		// An empty list prints as [], so on failure the message shows every collected error. Then
		// 4 x 250 = 1000 members of the new type must exist, with none lost or duplicated by the
		// concurrent calls.
		assertEquals("[]", errors.toString());
		OrgMemberSrchBDT criteria = new OrgMemberSrchBDT();
		criteria.setTypeId(orgType);
		assertEquals(1000, remote().searchOrgMember(criteria).length);
	}
}
