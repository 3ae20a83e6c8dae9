/*
 * Exercises the employee, skill and absence operations of the organization service, alternating
 * between remote() and local() calls on the same data. Each test builds its own records with the
 * employee and day helpers and then runs a sequence of create, read, search, update and delete
 * steps. Later steps rely on the state left by earlier ones, and the tests end by checking the
 * exceptions expected for duplicates, unknown ids and refused deletions.
 */
package com.talraren.corp.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.core.PhotoBDT;
import com.talraren.corp.base.bdt.organization.AbsenceBDT;
import com.talraren.corp.base.bdt.organization.AbsenceSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgSkillBDT;
import com.talraren.corp.base.bdt.organization.OrgSkillSrchBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EmployeeNotFoundException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.OrganizationDeletionException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class EmployeesTest extends OrganizationTestCase {

	/**
	 * Builds an employee that is not yet stored. A null managerId gives a top-level employee; any
	 * other value must name an existing employee, or creation fails as
	 * employeeMaintenanceAndSearch checks.
	 */
	static OrgEmployeeUpdtBDT employee(String managerId) {
		OrgEmployeeUpdtBDT e = new OrgEmployeeUpdtBDT();
		e.setId(id("emp"));
		e.setLastName(id("last"));
		e.setManagerId(managerId);
		return e;
	}

	/**
	 * Parses a yyyy-MM-dd string to midnight of that day in the default time zone; for example
	 * 2030-05-02 gives the start of that day, which the presence assertions compare against
	 * exactly.
	 */
	static Date day(String date) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	@Test
	public void employeeMaintenanceAndSearch() throws Exception {
		// The manager is stored first because the subordinate's manager id must resolve when the
		// subordinate is created.
		OrgEmployeeUpdtBDT boss = employee(null);
		remote().createEmployee(boss);
		OrgEmployeeUpdtBDT e = employee(boss.getId());
		PhotoBDT photo = new PhotoBDT();
		photo.setContent(new byte[] {1, 2});
		photo.setMimeType("image/png");
		e.setPhoto(photo);
		local().createEmployee(e);
		e.setEmail("a@b.c");
		remote().updateEmployee(e);
		assertEquals("a@b.c", local().getEmployee(e.getId()).getEmail());
		// The photo is read through its own call and keeps the MIME type it was stored with.
		assertEquals("image/png", remote().getEmployeePhoto(e.getId()).getMimeType());
		AbsenceBDT absence = new AbsenceBDT();
		absence.setEmployeeId(e.getId());
		// The absence is attached so that deleting the employee below can be checked to remove its
		// absences as well.
		local().createAbsence(absence);
		OrgEmployeeSrchBDT criteria = new OrgEmployeeSrchBDT();
		criteria.setManagerId(boss.getId());
		// Upper-casing the stored last name checks that the search matches names regardless of
		// case.
		criteria.setLastName(e.getLastName().toUpperCase());
		OrgEmployeeBDT[] found = remote().searchEmployee(criteria);
		assertEquals(1, found.length);
		assertEquals(e.getId(), found[0].getId());
		remote().deleteEmployee(e.getId());
		// After deletion the same criteria match nothing, and the absence created above is gone
		// too.
		assertEquals(0, remote().searchEmployee(criteria).length);
		AbsenceSrchBDT absences = new AbsenceSrchBDT();
		absences.setEmployeeId(e.getId());
		assertEquals(0, local().searchAbsences(absences).length);
		try {
			local().getEmployee(e.getId());
			fail();
		} catch (EmployeeNotFoundException expected) {
		}
		try {
			// boss is still stored, so creating it again with the same id is expected to be
			// rejected as a duplicate.
			remote().createEmployee(boss);
			fail();
		} catch (DuplicateEntityException expected) {
		}
		try {
			// A manager id that names no employee makes creation fail with
			// EmployeeNotFoundException.
			remote().createEmployee(employee("nobody"));
			fail();
		} catch (EmployeeNotFoundException expected) {
		}
	}

	@Test
	public void skillsAndTheirDeletionRefused() throws Exception {
		OrgSkillBDT skill = new OrgSkillBDT();
		skill.setId(id("skill"));
		skill.setName(id("java"));
		remote().createOrgSkill(skill);
		OrgSkillSrchBDT criteria = new OrgSkillSrchBDT();
		// Upper-casing the name checks that the skill search ignores case.
		criteria.setName(skill.getName().toUpperCase());
		assertEquals(skill.getId(), local().searchOrgSkill(criteria)[0].getId());
		OrgEmployeeUpdtBDT e = employee(null);
		local().createEmployee(e);
		remote().addSkillsToEmployee(new String[] {skill.getId()}, e.getId());
		assertEquals(skill.getName(), remote().getEmployee(e.getId()).getSkills()[0].getName());
		try {
			// The skill is still held by e, so deleting it is expected to fail with
			// OrganizationDeletionException.
			local().deleteOrgSkill(skill.getId());
			fail();
		} catch (OrganizationDeletionException expected) {
		}
		try {
			local().addSkillsToEmployee(new String[] {"none"}, e.getId());
			fail();
		} catch (EntityNotFoundException expected) {
		}
		// Detaching the skill empties the employee's skill list and lets the deletion below
		// succeed.
		local().removeSkillsFromEmployee(new String[] {skill.getId()}, e.getId());
		assertEquals(0, local().getEmployee(e.getId()).getSkills().length);
		remote().deleteOrgSkill(skill.getId());
		assertEquals(0, local().searchOrgSkill(criteria).length);
	}

	@Test
	public void absencesAndPresence() throws Exception {
		OrgEmployeeUpdtBDT e = employee(null);
		local().createEmployee(e);
		AbsenceBDT absence = new AbsenceBDT();
		absence.setEmployeeId(e.getId());
		// The absence spans 2030-05-02 to 2030-05-04, and the presence checks below show both ends
		// are included.
		absence.setStartDate(day("2030-05-02"));
		absence.setEndDate(day("2030-05-04"));
		String absenceId = remote().createAbsence(absence);
		AbsenceSrchBDT criteria = new AbsenceSrchBDT();
		criteria.setEmployeeId(e.getId());
		criteria.setDate(day("2030-05-03"));
		assertEquals(absenceId, local().searchAbsences(criteria)[0].getId());
		assertFalse(remote().isEmployeePresent(e.getId(), day("2030-05-03")));
		// 14 * 3600000 ms is 14 hours, so this asks about 14:00 on the end date; the employee
		// still counts as absent, so the end date covers the whole day and not just its midnight
		// instant.
		assertFalse(local().isEmployeePresent(e.getId(), new Date(day("2030-05-04").getTime() + 14 * 3600000L)));
		assertTrue(local().isEmployeePresent(e.getId(), day("2030-05-05")));
		// From the first absent day the next presence is the day after the absence ends,
		// 2030-05-05; from 2030-05-01, which the absence does not cover, that date itself is
		// returned.
		assertEquals(day("2030-05-05"), remote().getNextPresenceFromDate(e.getId(), day("2030-05-02")));
		assertEquals(day("2030-05-01"), local().getNextPresenceFromDate(e.getId(), day("2030-05-01")));
		local().deleteAbsence(absenceId);
		assertEquals(0, remote().searchAbsences(criteria).length);
		// With the absence deleted, the same day reads as present again.
		assertTrue(local().isEmployeePresent(e.getId(), day("2030-05-03")));
		Calendar today = Calendar.getInstance();
		// Formatting and reparsing the current time drops its time of day, so today becomes
		// midnight of the current date, the same form that day() produces.
		today.setTime(day(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		absence.setStartDate(today.getTime());
		absence.setEndDate(today.getTime());
		remote().createAbsence(absence);
		assertFalse(remote().isEmployeePresentToday(e.getId()));
		// A one-day absence today makes the employee absent today, and the next presence is
		// expected at midnight tomorrow.
		today.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(today.getTime(), local().getNextPresenceFromToday(e.getId()));
		try {
			// Reusing the absence with an unknown employee id is expected to fail with
			// EmployeeNotFoundException.
			absence.setEmployeeId("nobody");
			local().createAbsence(absence);
			fail();
		} catch (EmployeeNotFoundException expected) {
		}
	}
}
