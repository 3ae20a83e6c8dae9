package com.talraren.corp.organization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipTypeBDT;
import com.talraren.corp.base.bdt.organization.OrgTypeBDT;
import com.talraren.corp.base.exception.NoSuchIdException;
import com.talraren.corp.base.exception.OrganizationCreationException;

import org.junit.Test;

public class OrgChangesTest extends OrganizationTestCase {

	static String unit(String category, String parentId, String structureId) throws Exception {
		OrgTypeBDT type = new OrgTypeBDT();
		type.setId(id("T"));
		type.setName("type");
		type.setCategory(category);
		remote().createOrUpdateOrgType(type);
		OrgRelationshipTypeBDT rt = new OrgRelationshipTypeBDT();
		rt.setId("RT-changes");
		rt.setName("hierarchy");
		local().createOrUpdateOrgRelationshipType(rt);
		OrgMemberUpdtBDT m = new OrgMemberUpdtBDT();
		m.setId(id("U"));
		m.setName(m.getId());
		m.setTypeId(type.getId());
		m.setParentId(parentId);
		m.setStructureId(structureId);
		m.setRelationshipTypeId(parentId == null ? null : rt.getId());
		local().createOrgMember(m);
		return m.getId();
	}

	static OrgEmployeeAssignmentUpdtBDT assign(String employeeId, String unitId, String start, String end) throws Exception {
		OrgEmployeeAssignmentUpdtBDT a = new OrgEmployeeAssignmentUpdtBDT();
		a.setId(id("A"));
		a.setEmployeeId(employeeId);
		a.setOrgUnitId(unitId);
		a.setStructureId("S");
		a.setStartDate(EmployeesTest.day(start));
		a.setEndDate(end == null ? null : EmployeesTest.day(end));
		remote().createEmployeeAssignment(a);
		return a;
	}

	static String employee() throws Exception {
		OrgEmployeeUpdtBDT e = EmployeesTest.employee(null);
		local().createEmployee(e);
		return e.getId();
	}

	@Test
	public void assignments() throws Exception {
		String e = employee(), a = unit("UNIT", null, null), b = unit("UNIT", null, null);
		assign(e, b, "2020-01-01", null);
		OrgEmployeeAssignmentUpdtBDT first = assign(e, a, "2020-01-01", "2020-12-31");
		assertArrayEquals(new String[] {a.compareTo(b) < 0 ? a : b, a.compareTo(b) < 0 ? b : a},
				local().searchEmployeeAssignmentOrgUnitInStructure(e, "S", "2020-06-01"));
		try {
			assign(e, a, "2020-12-01", null);
			fail();
		} catch (OrganizationCreationException expected) {
		}
		try {
			assign(e, "none", "2020-12-01", null);
			fail();
		} catch (NoSuchIdException expected) {
		}
		remote().inactivateEmployeeAssignment(first.getId(), EmployeesTest.day("2020-06-30"), "moved");
		assign(e, a, "2020-12-01", null);
		OrgEmployeeAssignmentSrchBDT criteria = new OrgEmployeeAssignmentSrchBDT();
		criteria.setEmployeeId(e);
		criteria.setOrgUnitId(a);
		assertEquals(2, remote().searchEmployeeAssignment(criteria).length);
		criteria.setDate(EmployeesTest.day("2020-07-01"));
		assertEquals(0, local().searchEmployeeAssignment(criteria).length);
		assertArrayEquals(new String[] {b}, remote().searchEmployeeAssignmentOrgUnitInStructure(e, "S", "2020-07-01"));
	}
}
