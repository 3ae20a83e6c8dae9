/*
 * Tests employee assignments to org units, HR department and contact lookup, and the
 * register-then-apply flow of org changes and baselines. The static helpers store an org type and
 * a unit on each call, all in structure "S" with relationship type "RT", so every unit sits under
 * the given parent in one hierarchy. Tests then register changes against a date, search and apply
 * them, and check the resulting parent links. They also check the exceptions for conflicting,
 * out-of-order or cyclic changes.
 */
package com.talraren.corp.organization;

import static com.talraren.corp.organization.EmployeesTest.day;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeBaselineBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeBaselineSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgContactBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipTypeBDT;
import com.talraren.corp.base.bdt.organization.OrgTypeBDT;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.NoSuchIdException;
import com.talraren.corp.base.exception.OrganizationCreationException;
import com.talraren.corp.base.exception.OrganizationUpdateException;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class OrgChangesTest extends OrganizationTestCase {

	/**
	 * Stores an org type of the given category and re-stores the shared relationship type RT,
	 * which repeated calls with the same id accept. It then stores a member named after its own id
	 * and placed under parentId in structure S.
	 */
	static OrgMemberUpdtBDT unit(String category, String parentId) throws Exception {
		OrgTypeBDT type = new OrgTypeBDT();
		type.setId(id("T"));
		type.setName("t");
		type.setCategory(category);
		remote().createOrUpdateOrgType(type);
		OrgRelationshipTypeBDT rt = new OrgRelationshipTypeBDT();
		rt.setId("RT");
		rt.setName("h");
		local().createOrUpdateOrgRelationshipType(rt);
		OrgMemberUpdtBDT m = new OrgMemberUpdtBDT();
		m.setId(id("U"));
		m.setName(m.getId());
		m.setTypeId(type.getId());
		m.setParentId(parentId);
		m.setStructureId("S");
		m.setRelationshipTypeId("RT");
		local().createOrgMember(m);
		return m;
	}

	/**
	 * Shorthand for a unit of category UNIT, returning only its id.
	 */
	static String unit(String parentId) throws Exception {
		return unit("UNIT", parentId).getId();
	}

	/**
	 * Stores an assignment in structure S that starts on the given yyyy-MM-dd date; any rejection
	 * by the service propagates to the caller, which the tests rely on.
	 */
	static OrgEmployeeAssignmentUpdtBDT assign(String employeeId, String unitId, String start) throws Exception {
		OrgEmployeeAssignmentUpdtBDT a = new OrgEmployeeAssignmentUpdtBDT();
		a.setId(id("A"));
		a.setEmployeeId(employeeId);
		a.setOrgUnitId(unitId);
		a.setStructureId("S");
		a.setStartDate(day(start));
		remote().createEmployeeAssignment(a);
		return a;
	}

	static String employee() throws Exception {
		OrgEmployeeUpdtBDT e = EmployeesTest.employee(null);
		local().createEmployee(e);
		return e.getId();
	}

	/**
	 * Builds an unstored change that moves unitId under parentId in structure S; it is persisted
	 * only by registerOrgChanges.
	 */
	static OrgChangeUpdtBDT change(String unitId, String parentId) {
		OrgChangeUpdtBDT c = new OrgChangeUpdtBDT();
		c.setId(id("C"));
		c.setOrgUnitId(unitId);
		c.setStructureId("S");
		c.setParentId(parentId);
		return c;
	}

	@Test
	public void assignments() throws Exception {
		String e = employee(), a = unit(null), b = unit(null);
		assign(e, b, "2020-01-01");
		OrgEmployeeAssignmentUpdtBDT first = assign(e, a, "2020-01-01");
		String[] both = {a, b};
		// The search result is expected to be sorted by unit id, so the expected array is sorted
		// the same way.
		Arrays.sort(both);
		assertArrayEquals(both, local().searchEmployeeAssignmentOrgUnitInStructure(e, "S", "2020-06-01"));
		try {
			// A second assignment of e to a while the first one is still open is expected to be
			// refused.
			assign(e, a, "2020-12-01");
			fail();
		} catch (OrganizationCreationException expected) {
		}
		try {
			// An unknown unit id at creation gives NoSuchIdException.
			assign(e, "none", "2020-12-01");
			fail();
		} catch (NoSuchIdException expected) {
		}
		// Ending the first assignment on 2020-06-30 frees a for a new assignment from 2020-12-01.
		// All three assignments stay searchable, and on 2020-07-01 only b is active.
		remote().inactivateEmployeeAssignment(first.getId(), day("2020-06-30"), "moved");
		assign(e, a, "2020-12-01");
		OrgEmployeeAssignmentSrchBDT criteria = new OrgEmployeeAssignmentSrchBDT();
		criteria.setEmployeeId(e);
		assertEquals(3, remote().searchEmployeeAssignment(criteria).length);
		assertArrayEquals(new String[] {b}, remote().searchEmployeeAssignmentOrgUnitInStructure(e, "S", "2020-07-01"));
		try {
			// The local copy of first still has no end date, so updating with it would leave it
			// open alongside the assignment from 2020-12-01; that update is expected to be
			// refused.
			remote().updateEmployeeAssignment(first);
			fail();
		} catch (OrganizationUpdateException expected) {
		}
		// With an end date of 2020-05-31 the update is accepted, and on 2020-06-15 only b remains.
		first.setEndDate(day("2020-05-31"));
		remote().updateEmployeeAssignment(first);
		assertArrayEquals(new String[] {b}, local().searchEmployeeAssignmentOrgUnitInStructure(e, "S", "2020-06-15"));
		// An unknown unit id on update fails with EntityNotFoundException, while creation throws
		// NoSuchIdException.
		first.setOrgUnitId("none");
		try {
			remote().updateEmployeeAssignment(first);
			fail();
		} catch (EntityNotFoundException expected) {
		}
	}

	@Test
	public void hrDepartmentAndContact() throws Exception {
		String e = employee();
		OrgMemberUpdtBDT hr = unit("HR", null);
		// e belongs to an ordinary unit and to a unit of category HR; only the HR unit is expected
		// as its HR department.
		assign(e, unit(null), "2020-01-01");
		assign(e, hr.getId(), "2020-01-01");
		// The list also holds a new employee with no assignments, and the first result is still
		// expected to be hr.
		assertEquals(hr.getId(), local().searchEmployeesHrDepartment(new String[] {employee(), e})[0].getId());
		CriteriaValuePairBDT phone = new CriteriaValuePairBDT();
		phone.setCriteria("phone");
		phone.setValue("123");
		hr.setAttributes(new CriteriaValuePairBDT[] {phone});
		hr.setName("Human resources");
		remote().updateOrgMember(hr);
		// After updateOrgMember the contact still shows the stored name, which unit() set equal to
		// the id. Only after exportHROrgunit do the new name and the phone attribute appear in the
		// contact.
		assertEquals(hr.getId(), remote().getEmployeeHrOrgContact(e).getName());
		local().exportHROrgunit(hr.getId());
		OrgContactBDT contact = remote().getEmployeeHrOrgContact(e);
		assertEquals("Human resources", contact.getName());
		assertEquals("123", contact.getDetails()[0].getValue());
	}

	@Test
	public void registeringAndApplyingOrgChanges() throws Exception {
		// Builds a tree in which root has children a and b, and u sits under a.
		String root = unit(null), a = unit(root), b = unit(root), u = unit(a);
		Date date = day("2021-01-01");
		// This change moves u from a to b on 2021-01-01.
		OrgChangeUpdtBDT change = change(u, b);
		remote().registerOrgChanges(new OrgChangeUpdtBDT[] {change}, date);
		try {
			// A second change for u on the same date is expected to be refused.
			local().registerOrgChanges(new OrgChangeUpdtBDT[] {change(u, root)}, date);
			fail();
		} catch (OrganizationUpdateException expected) {
		}
		assertEquals(change.getId(), local().searchOrgChanges(u, "S", date, true)[0].getId());
		remote().applySelectedOrgChanges(new OrgChangeUpdtBDT[] {change});
		// Once applied, the change is no longer pending, even with structure and date left null in
		// the search. On its date u's parent is then b.
		assertEquals(0, local().searchOrgChanges(u, null, null, true).length);
		OrgRelationshipSrchBDT criteria = new OrgRelationshipSrchBDT();
		criteria.setChildId(u);
		criteria.setDate(date);
		assertEquals(b, local().searchOrgRelationship(criteria)[0].getParentId());
		// A change dated 2020-06-01, earlier than the one already applied, can be registered but
		// not applied, so on 2020-07-01 u is still under a.
		OrgChangeUpdtBDT earlier = change(u, root);
		local().registerOrgChanges(new OrgChangeUpdtBDT[] {earlier}, day("2020-06-01"));
		try {
			remote().applySelectedOrgChanges(new OrgChangeUpdtBDT[] {earlier});
			fail();
		} catch (OrganizationUpdateException expected) {
		}
		criteria.setDate(day("2020-07-01"));
		assertEquals(a, local().searchOrgRelationship(criteria)[0].getParentId());
		// Moving b under u, which now sits under b, would form a cycle, and applying it is
		// refused.
		OrgChangeUpdtBDT loop = change(b, u);
		local().registerOrgChanges(new OrgChangeUpdtBDT[] {loop}, day("2022-01-01"));
		try {
			remote().applySelectedOrgChanges(new OrgChangeUpdtBDT[] {loop});
			fail();
		} catch (OrganizationUpdateException expected) {
		}
	}

	@Test
	public void baselines() throws Exception {
		String root = unit(null), a = unit(root), c = unit(root);
		// b is kept as an object so that it can be renamed later.
		OrgMemberUpdtBDT renamed = unit("UNIT", root);
		String b = renamed.getId();
		Date date = day("2022-01-01");
		// Registers three pending changes on 2022-01-01: a under c, b under c, and c under a.
		local().registerOrgChanges(new OrgChangeUpdtBDT[] {change(a, c), change(b, c), change(c, a)}, date);
		// Baseline one is built from c alone, and baseline two from a and b. Baseline two holds
		// two changes, and applying it also makes b's pending rename take effect.
		remote().registerOrganizationChange(new String[] {c}, new String[0], date);
		renamed.setName("renamed");
		remote().updateOrgMember(renamed);
		local().registerOrganizationChange(new String[] {a}, new String[] {b}, date);
		// Each change carries the id of the baseline it was grouped into.
		String two = local().searchOrgChanges(a, null, null, true)[0].getBaselineId();
		String one = local().searchOrgChanges(c, null, null, true)[0].getBaselineId();
		assertEquals(2, local().getOrgChangeBaseline(two).getChanges().length);
		// An empty search returns both baselines, with two expected before one.
		OrgChangeBaselineBDT[] all = remote().searchOrgChangeBaselines(new OrgChangeBaselineSrchBDT());
		assertEquals(two, all[0].getId());
		assertEquals(one, all[1].getId());
		remote().validateOrgChangeBaseline(one);
		OrgChangeBaselineSrchBDT validated = new OrgChangeBaselineSrchBDT();
		validated.setValidated(Boolean.TRUE);
		assertEquals(one, local().searchOrgChangeBaselines(validated)[0].getId());
		// Applying two leaves one pending change on that date, c's change held by baseline one.
		remote().applyOrganizationChange(two);
		assertEquals("renamed", local().getOrgMember(b).getName());
		assertEquals(1, local().searchOrgChanges(null, "S", date, true).length);
		try {
			// Passing a twice, after its change has been applied, is expected to be refused.
			local().registerOrganizationChange(new String[] {a, a}, new String[0], date);
			fail();
		} catch (OrganizationUpdateException expected) {
		}
	}
}
