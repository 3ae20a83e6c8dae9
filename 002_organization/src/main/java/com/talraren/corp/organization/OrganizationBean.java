/*
 * Keeps an in-memory organization repository in static maps that every bean instance shares:
 * types, members with their releases, dated parent-child relationships grouped by structure id,
 * employees with skills, assignments and absences, and staged org changes. Hierarchy questions go
 * through links, which finds the relationships active at a date; parent and path walk upward from
 * there, and node walks downward to build trees. Member writes pass the problem and cycle checks
 * before create stores a current release or update stores a pending one, which exportHROrgunit or
 * applyOrganizationChange later makes current. Moves are registered as org changes first and
 * applied later, which ends the unit's old relationship and creates one under the new parent.
 */
package com.talraren.corp.organization;

import com.talraren.corp.base.bdt.core.PhotoBDT;
import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionSrchBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.organization.AbsenceBDT;
import com.talraren.corp.base.bdt.organization.AbsenceSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeBaselineBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeBaselineFullBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeBaselineSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgChangeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgContactBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeFullBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgEmployeeUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberFullBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgMemberUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipTypeBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipTypeSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgRelationshipUpdtBDT;
import com.talraren.corp.base.bdt.organization.OrgRiskEntityLinksBDT;
import com.talraren.corp.base.bdt.organization.OrgSkillBDT;
import com.talraren.corp.base.bdt.organization.OrgSkillSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureFullBDT;
import com.talraren.corp.base.bdt.organization.OrgStructureSrchBDT;
import com.talraren.corp.base.bdt.organization.OrgTypeBDT;
import com.talraren.corp.base.bdt.organization.OrgTypeSrchBDT;
import com.talraren.corp.base.bdt.organization.OrganizationBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EmployeeNotFoundException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IllegalDeleteException;
import com.talraren.corp.base.exception.InactivationException;
import com.talraren.corp.base.exception.InvalidDataException;
import com.talraren.corp.base.exception.InvalidSearchCriteriaException;
import com.talraren.corp.base.exception.InvalidSearchStrategyException;
import com.talraren.corp.base.exception.NoSuchIdException;
import com.talraren.corp.base.exception.OrganizationCreationException;
import com.talraren.corp.base.exception.OrganizationDeletionException;
import com.talraren.corp.base.exception.OrganizationUpdateException;
import com.talraren.corp.base.exception.StructureNotFoundException;
import com.talraren.corp.entitlement.EntitlementLocal;
import com.talraren.corp.entitlement.EntitlementLocalHome;
import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The stateless session bean of the 'Organization' service.
 */
public class OrganizationBean implements SessionBean, Organization {

	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	// The repository: static maps keyed by id, in insertion order, for the life of the container.

	private static final Map<String, OrgTypeBDT> ORG_TYPES = new LinkedHashMap<String, OrgTypeBDT>();

	/**
	 * Relationship types keyed by type id; related looks a type up by id to match its name, and
	 * the member and relationship checks require the type id to be present here.
	 */
	private static final Map<String, OrgRelationshipTypeBDT> ORG_RELATIONSHIP_TYPES = new LinkedHashMap<String, OrgRelationshipTypeBDT>();

	/** The current release of each org member. */
	private static final Map<String, OrgMemberFullBDT> ORG_MEMBERS = new LinkedHashMap<String, OrgMemberFullBDT>();

	/**
	 * Relationships keyed by relationship id, each with a parent, a child, an optional structure
	 * id, a type id and a validity period. Ended relationships stay stored with their end date,
	 * which is why every hierarchy walk filters by a date.
	 */
	private static final Map<String, OrgRelationshipBDT> ORG_RELATIONSHIPS = new LinkedHashMap<String, OrgRelationshipBDT>();

	/**
	 * Employees keyed by employee id; the object stored is the one the caller passed in, and
	 * searches hand out copies of it.
	 */
	private static final Map<String, OrgEmployeeUpdtBDT> EMPLOYEES = new LinkedHashMap<String, OrgEmployeeUpdtBDT>();

	/**
	 * Assignments of employees to org units keyed by assignment id; deleting the employee or the
	 * org unit removes them.
	 */
	private static final Map<String, OrgEmployeeAssignmentBDT> EMPLOYEE_ASSIGNMENTS = new LinkedHashMap<String, OrgEmployeeAssignmentBDT>();

	/** An id that is null or blank: the syntax error that the Javadoc names. */
	private static boolean blank(String id) {
		// Trimming makes an id of only spaces count as blank too.
		return id == null || id.trim().length() == 0;
	}

	/** A search criterion: unset matches all, else equality ignoring case. */
	private static boolean like(String criterion, String value) {
		// When a criterion is set but the value is null, equalsIgnoreCase gives false, so the
		// entry does not match; for example a criterion of hr matches HR.
		return criterion == null || criterion.equalsIgnoreCase(value);
	}

	/** A validity period, null being open, is active at a date when its start is not after it and its end not before it. */
	private static boolean active(Date startDate, Date endDate, Date at) {
		// Both ends are inclusive: a period whose start and end equal the date is active at it.
		return (startDate == null || !startDate.after(at)) && (endDate == null || !endDate.before(at));
	}

	/** Whether two periods, null being open, have a date in common. */
	private static boolean overlap(Date startDate, Date endDate, Date otherStart, Date otherEnd) {
		// Bounds are inclusive, so a period that ends at the very instant another starts overlaps
		// it; apply therefore ends an old relationship one millisecond before the new one starts.
		return (startDate == null || otherEnd == null || !startDate.after(otherEnd)) && (otherStart == null || endDate == null || !otherStart.after(endDate));
	}

	/** A date that comes as a String, yyyy-MM-dd; null for null. */
	private static Date parseDate(String date) {
		try {
			// A new formatter is made for each call, so no formatter instance is shared between
			// threads; the result is midnight in the default time zone.
			return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
			// The checked ParseException becomes an unchecked one, so callers of parseDate declare
			// nothing.
			throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date);
		}
	}

	public void ejbCreate() {
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public PingResponse ping() {
		return PingResponse.of("Organization", getClass());
	}

	public ClasspathResponse classpath(String inputString, boolean outputRequired)
		throws PreconditionException {
		return ClasspathResponse.of(inputString, outputRequired);
	}

	/**
	 * Absences keyed by a generated id; each names an employee and a start and end date, a null
	 * end meaning the absence has no end.
	 */
	private static final Map<String, AbsenceBDT> ABSENCES = new LinkedHashMap<String, AbsenceBDT>();

	/** The stored employee of an id, or EmployeeNotFoundException. */
	private static OrgEmployeeBDT employee(String id) throws EmployeeNotFoundException {
		// Several callers ignore the result and use this only as an existence check that throws.
		OrgEmployeeBDT employee = EMPLOYEES.get(id);
		if (employee == null) {
			throw new EmployeeNotFoundException("no employee " + id);
		}
		return employee;
	}

	public String createAbsence(AbsenceBDT absence)
		throws EmployeeNotFoundException {
		// The employee must exist before the absence is stored; no check is made that absences of
		// one employee do not overlap.
		employee(absence.getEmployeeId());
		// A fresh id replaces any id the caller set, and the caller's own object is what gets
		// stored.
		absence.setId(UUID.randomUUID().toString());
		ABSENCES.put(absence.getId(), absence);
		return absence.getId();
	}

	public void deleteAbsence(String absenceId)
		throws EntityNotFoundException {
		// Map.remove returns null for an unknown id, which is turned into the
		// EntityNotFoundException.
		if (ABSENCES.remove(absenceId) == null) {
			throw new EntityNotFoundException("no absence " + absenceId);
		}
	}

	public AbsenceBDT[] searchAbsences(AbsenceSrchBDT criteria) {
		// The criteria object must be non-null; the employee id compares ignoring case and a date
		// matches every absence covering its whole day.
		List<AbsenceBDT> found = new ArrayList<AbsenceBDT>();
		for (AbsenceBDT absence : ABSENCES.values()) {
			if (like(criteria.getEmployeeId(), absence.getEmployeeId())
					&& (criteria.getDate() == null || covers(absence, criteria.getDate()))) {
				found.add(absence);
			}
		}
		return found.toArray(new AbsenceBDT[found.size()]);
	}

	/** The midnight that starts the day of a date, plus some days; null for null. */
	private static Date day(Date date, int plus) {
		// The Calendar uses the default time zone and locale, and plus may be negative or zero.
		if (date == null) {
			return null;
		}
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Adding to DAY_OF_MONTH rolls over month and year ends: plus 1 from the last day of a
		// month gives midnight of the first of the next.
		day.add(Calendar.DAY_OF_MONTH, plus);
		return day.getTime();
	}

	/** Whether an absence covers a date: every day from its start date's day through its end date's day. */
	private static boolean covers(AbsenceBDT absence, Date date) {
		// The end bound is the last millisecond of the end date's day, day(end, 1) minus 1, so an
		// absence ending at noon still covers that evening; a null start or end leaves that side
		// open.
		return active(day(absence.getStartDate(), 0), absence.getEndDate() == null ? null : new Date(day(absence.getEndDate(), 1).getTime() - 1), date);
	}

	/** The absence of an employee that covers a date, or null. */
	private static AbsenceBDT absence(String employeeId, Date date) {
		for (AbsenceBDT absence : ABSENCES.values()) {
			// Employee ids compare exactly here, unlike searchAbsences, and the first covering
			// absence in insertion order is returned.
			if (absence.getEmployeeId().equals(employeeId) && covers(absence, date)) {
				return absence;
			}
		}
		return null;
	}

	public boolean isEmployeePresent(String employeeId, Date dateKey) {
		// Present means no absence covers the date, so an unknown employee id also counts as
		// present.
		return absence(employeeId, dateKey) == null;
	}

	public boolean isEmployeePresentToday(String employeeId) {
		return isEmployeePresent(employeeId, new Date());
	}

	public Date getNextPresenceFromDate(String employeeId, Date fromDate) {
		// With no covering absence the date comes back unchanged, time of day included.
		Date day = fromDate;
		// Each pass jumps to the midnight after the covering absence's last day and checks again,
		// so back-to-back absences chain: with A covering days 1 to 3 and B days 4 to 5, a start
		// on day 2 moves to day 4, then to day 6, which is returned.
		for (AbsenceBDT absence = absence(employeeId, day); absence != null; absence = absence(employeeId, day)) {
			if (absence.getEndDate() == null) {
				return null; // absent with no end: no next presence
			}
			day = day(absence.getEndDate(), 1);
		}
		return day;
	}

	public Date getNextPresenceFromToday(String employeeId) {
		return getNextPresenceFromDate(employeeId, new Date());
	}

	/** The relationships active at a date in a structure (any when null) whose parent (else child) is that member. */
	private static List<OrgRelationshipBDT> links(String id, boolean asParent, String structureId, Date at) {
		// A relationship without a structure id only matches when structureId is null; the list is
		// new on each call, so callers may add to it freely.
		List<OrgRelationshipBDT> list = new ArrayList<OrgRelationshipBDT>();
		for (OrgRelationshipBDT relationship : ORG_RELATIONSHIPS.values()) {
			if ((asParent ? relationship.getParentId() : relationship.getChildId()).equals(id) && (structureId == null || structureId.equals(relationship.getStructureId()))
					&& active(relationship.getStartDate(), relationship.getEndDate(), at)) {
				list.add(relationship);
			}
		}
		return list;
	}

	/** The parent of a member in a structure (any when null) at a date; null for a root. */
	private static String parent(String id, String structureId, Date at) {
		List<OrgRelationshipBDT> up = links(id, false, structureId, at);
		// When several relationships lead up at that date, the first in insertion order gives the
		// parent.
		return up.isEmpty() ? null : up.get(0).getParentId();
	}

	/** The ids from a member up to the root of its structure (any when null) at a date, the member first. */
	private static List<String> path(String id, String structureId, Date at) {
		List<String> path = new ArrayList<String>();
		// The walk stops at a member with no parent or at one already on the path, so looping data
		// cannot make it run forever; for C under B under A it gives C, B, A.
		for (String memberId = id; memberId != null && !path.contains(memberId); memberId = parent(memberId, structureId, at)) {
			path.add(memberId);
		}
		return path;
	}

	/** Places a member in a structure, under its parent at its level. */
	private static <T extends OrgStructureBDT> T place(T node, String id, String structureId, String parentId, int level) {
		// The member type comes from the current release, and an unknown member leaves it null;
		// being generic lets one method fill both flat and full nodes.
		OrgMemberFullBDT member = ORG_MEMBERS.get(id);
		node.setStructureId(structureId);
		node.setMemberId(id);
		node.setParentId(parentId);
		node.setLevel(level);
		node.setMemberTypeId(member == null ? null : member.getTypeId());
		return node;
	}

	/** A member with its subtree in a structure (any when null) at a date; adds each node, without children, to the list. */
	private static OrgStructureFullBDT node(String id, String structureId, String parentId, int level, Date at, List<OrgStructureBDT> out) {
		// The flat node goes in before its children, so the list ends up in preorder with each
		// member ahead of its subtree.
		out.add(place(new OrgStructureBDT(), id, structureId, parentId, level));
		List<OrgStructureFullBDT> children = new ArrayList<OrgStructureFullBDT>();
		for (OrgRelationshipBDT relationship : links(id, true, structureId, at)) {
			// Each child sits one level below its parent and is placed in the same structure and
			// at the same date.
			children.add(node(relationship.getChildId(), structureId, id, level + 1, at, out));
		}
		// The full node is built after the children so that it can carry them.
		OrgStructureFullBDT node = place(new OrgStructureFullBDT(), id, structureId, parentId, level);
		node.setChildren(children.toArray(new OrgStructureFullBDT[0]));
		return node;
	}

	/** The subtree of a member where it sits in a structure (any when null) at a date. */
	private static OrgStructureFullBDT subtree(String id, String structureId, Date at, List<OrgStructureBDT> out) {
		List<String> path = path(id, structureId, at);
		// The parent is the second id on the path and the level is the path length minus one: for
		// the path C, B, A, member C gets parent B and level 2.
		return node(id, structureId, path.size() > 1 ? path.get(1) : null, path.size() - 1, at, out);
	}

	/** The roots of a structure at a date: its parents that have no parent in it. */
	private static List<String> roots(String structureId, Date at) {
		// The structure id must be non-null; a parent counts as a root when it has no parent of
		// its own in that structure at that date.
		List<String> roots = new ArrayList<String>();
		for (OrgRelationshipBDT relationship : ORG_RELATIONSHIPS.values()) {
			if (structureId.equals(relationship.getStructureId()) && active(relationship.getStartDate(), relationship.getEndDate(), at)
					&& parent(relationship.getParentId(), structureId, at) == null && !roots.contains(relationship.getParentId())) {
				roots.add(relationship.getParentId());
			}
		}
		return roots;
	}

	/** A String date, or now when null. */
	private static Date at(String date) {
		return date == null ? new Date() : parseDate(date);
	}

	/** Criteria value pairs, none for null. */
	private static CriteriaValuePairBDT[] pairs(CriteriaValuePairBDT[] pairs) {
		return pairs == null ? new CriteriaValuePairBDT[0] : pairs;
	}

	/** Whether each pair given is among the attributes of a member. */
	private static boolean meets(OrgMemberBDT member, CriteriaValuePairBDT[] constraints) {
		// Null or empty constraints are met by any member; each constraint needs at least one
		// attribute with the same criterion and the same value as text, so a value 1 matches a
		// value "1".
		for (CriteriaValuePairBDT constraint : pairs(constraints)) {
			boolean met = false;
			for (CriteriaValuePairBDT attribute : pairs(member.getAttributes())) {
				// The |= keeps scanning the remaining attributes rather than stopping at the first
				// match.
				met |= attribute.getCriteria().equals(constraint.getCriteria()) && String.valueOf(attribute.getValue()).equals(String.valueOf(constraint.getValue()));
			}
			if (!met) {
				return false;
			}
		}
		return true;
	}

	public OrgStructureBDT[] searchStructure(OrgStructureSrchBDT criteria) {
		// First collects each distinct structure id matching the criterion, skipping relationships
		// without one, then builds every current tree from each root of those structures.
		List<String> structures = new ArrayList<String>();
		for (OrgRelationshipBDT relationship : ORG_RELATIONSHIPS.values()) {
			if (relationship.getStructureId() != null && like(criteria.getStructureId(), relationship.getStructureId()) && !structures.contains(relationship.getStructureId())) {
				structures.add(relationship.getStructureId());
			}
		}
		Date now = new Date();
		List<OrgStructureBDT> nodes = new ArrayList<OrgStructureBDT>();
		// A member that sits in two structures yields a node for each, and all nodes are filtered
		// only once the trees are flat.
		for (String structureId : structures) {
			for (String root : roots(structureId, now)) {
				node(root, structureId, null, 0, now, nodes);
			}
		}
		List<OrgStructureBDT> list = new ArrayList<OrgStructureBDT>();
		for (OrgStructureBDT node : nodes) {
			if (like(criteria.getMemberId(), node.getMemberId()) && like(criteria.getParentId(), node.getParentId())
					&& like(criteria.getMemberTypeId(), node.getMemberTypeId()) && (criteria.getLevel() == null || criteria.getLevel() == node.getLevel())) {
				list.add(node);
			}
		}
		return list.toArray(new OrgStructureBDT[0]);
	}

	public OrgStructureBDT[] findParentStructureByLevelAndMemberType(String childOrgUnitId, String structureId, String nominativeLevel) {
		List<String> path = path(childOrgUnitId, structureId, new Date());
		// The level is absolute from the root and must parse as an integer; i is that level's
		// index on the path, so for the path C, B, A and level 1, i is 1 and B is chosen.
		int i = path.size() - 1 - Integer.parseInt(nominativeLevel);
		List<OrgStructureBDT> list = new ArrayList<OrgStructureBDT>();
		// i above zero leaves out the member itself, and the found member must have the same type
		// id as the starting one.
		if (i > 0 && i < path.size() && ORG_MEMBERS.get(path.get(i)).getTypeId().equals(ORG_MEMBERS.get(childOrgUnitId).getTypeId())) {
			// The node's parent is the next id up the path, and its level works back to the one
			// asked for.
			list.add(place(new OrgStructureBDT(), path.get(i), structureId, i + 1 < path.size() ? path.get(i + 1) : null, path.size() - 1 - i));
		}
		return list.toArray(new OrgStructureBDT[0]);
	}

	public OrgStructureFullBDT getStructure(String orgStructureId)
		throws StructureNotFoundException {
		Date now = new Date();
		// A blank id yields no roots and so the StructureNotFoundException without walking the
		// relationships.
		List<String> roots = blank(orgStructureId) ? new ArrayList<String>() : roots(orgStructureId, now);
		if (roots.isEmpty()) {
			throw new StructureNotFoundException("no structure " + orgStructureId);
		}
		// When a structure has several roots, only the tree of the first one found is returned.
		return node(roots.get(0), orgStructureId, null, 0, now, new ArrayList<OrgStructureBDT>());
	}

	public OrgStructureBDT[] findChildStructureByLevelAndMemberType(String orgUnitId, String structureId, int level, String type) {
		List<OrgStructureBDT> nodes = new ArrayList<OrgStructureBDT>();
		// Only the list is used: subtree adds the unit first, then its subtree in preorder, and
		// the sublist skips the unit itself.
		subtree(orgUnitId, structureId, new Date(), nodes);
		List<OrgStructureBDT> list = new ArrayList<OrgStructureBDT>();
		for (OrgStructureBDT node : nodes.subList(1, nodes.size())) {
			// The level compares with the absolute depth from the root, and the type argument
			// compares with the type's name, not its id, ignoring case; a null type matches any
			// node.
			if (node.getLevel() == level && like(type, ORG_TYPES.get(node.getMemberTypeId()).getName())) {
				list.add(node);
			}
		}
		return list.toArray(new OrgStructureBDT[0]);
	}

	/** Copies the OrgEmployeeBDT fields of an employee into an answer. */
	private static <T extends OrgEmployeeBDT> T copy(OrgEmployeeBDT from, T to) {
		// Only the OrgEmployeeBDT fields are copied, so the answer carries neither the photo nor
		// the stored object itself.
		to.setId(from.getId());
		to.setFirstName(from.getFirstName());
		to.setLastName(from.getLastName());
		to.setEmail(from.getEmail());
		to.setManagerId(from.getManagerId());
		return to;
	}

	/**
	 * Each field set in the criteria compares ignoring case; the criteria object must be non-null.
	 */
	public OrgEmployeeBDT[] searchEmployee(OrgEmployeeSrchBDT criteria) {
		List<OrgEmployeeBDT> found = new ArrayList<OrgEmployeeBDT>();
		for (OrgEmployeeBDT employee : EMPLOYEES.values()) {
			if (like(criteria.getFirstName(), employee.getFirstName()) && like(criteria.getLastName(), employee.getLastName())
					&& like(criteria.getEmail(), employee.getEmail()) && like(criteria.getManagerId(), employee.getManagerId())) {
				found.add(copy(employee, new OrgEmployeeBDT()));
			}
		}
		return found.toArray(new OrgEmployeeBDT[found.size()]);
	}

	/**
	 * Skills keyed by skill id; deleteOrgSkill refuses to remove one that an employee holds.
	 */
	private static final Map<String, OrgSkillBDT> ORG_SKILLS = new LinkedHashMap<String, OrgSkillBDT>();

	/** The ids of the skills each employee has, by employee id. */
	private static final Map<String, List<String>> EMPLOYEE_SKILLS = new LinkedHashMap<String, List<String>>();

	public OrgEmployeeFullBDT getEmployee(String employeeId)
		throws EmployeeNotFoundException {
		// The employee's skill list is made when it is created, and held skills cannot be deleted,
		// so each skill id here finds its stored skill.
		OrgEmployeeFullBDT full = copy(employee(employeeId), new OrgEmployeeFullBDT());
		List<OrgSkillBDT> skills = new ArrayList<OrgSkillBDT>();
		for (String skillId : EMPLOYEE_SKILLS.get(employeeId)) {
			skills.add(ORG_SKILLS.get(skillId));
		}
		full.setSkills(skills.toArray(new OrgSkillBDT[skills.size()]));
		return full;
	}

	/** The id that a create call must be given (a blank one is the syntax error). */
	private static String given(String id) {
		// This throws an unchecked exception rather than one of the declared checked ones.
		if (blank(id)) {
			throw new IllegalArgumentException("id missing");
		}
		return id;
	}

	/** The manager of an employee, when set, must be an employee. */
	private static void checkManager(OrgEmployeeBDT employee) throws EmployeeNotFoundException {
		// A blank manager id means no manager and is accepted.
		if (!blank(employee.getManagerId())) {
			employee(employee.getManagerId());
		}
	}

	public void createEmployee(OrgEmployeeUpdtBDT employee)
		throws DuplicateEntityException, EmployeeNotFoundException {
		// The blank check runs before the duplicate lookup, and the duplicate check runs before
		// the manager check.
		if (EMPLOYEES.containsKey(given(employee.getId()))) {
			throw new DuplicateEntityException("employee " + employee.getId() + " exists");
		}
		checkManager(employee);
		EMPLOYEES.put(employee.getId(), employee);
		// The empty skill list made here is what getEmployee and skills later read and change.
		EMPLOYEE_SKILLS.put(employee.getId(), new ArrayList<String>());
	}

	public void updateEmployee(OrgEmployeeUpdtBDT employee)
		throws EmployeeNotFoundException {
		// The stored object is replaced whole, while the skill list and the assignments and
		// absences, keyed by the employee id, are kept.
		employee(employee.getId());
		checkManager(employee);
		EMPLOYEES.put(employee.getId(), employee);
	}

	public void deleteEmployee(String employeeId)
		throws EmployeeNotFoundException {
		employee(employeeId);
		// Removes the employee together with its skills, absences and assignments; other employees
		// naming it as manager are left as they are.
		EMPLOYEES.remove(employeeId);
		EMPLOYEE_SKILLS.remove(employeeId);
		// Removing through the iterator avoids a ConcurrentModificationException while the map's
		// values are walked.
		for (Iterator<AbsenceBDT> i = ABSENCES.values().iterator(); i.hasNext();) {
			if (i.next().getEmployeeId().equals(employeeId)) {
				i.remove();
			}
		}
		for (Iterator<OrgEmployeeAssignmentBDT> i = EMPLOYEE_ASSIGNMENTS.values().iterator(); i.hasNext();) {
			if (i.next().getEmployeeId().equals(employeeId)) {
				i.remove();
			}
		}
	}

	/** The stored skill of an id, or EntityNotFoundException. */
	private static OrgSkillBDT skill(String id) throws EntityNotFoundException {
		OrgSkillBDT skill = ORG_SKILLS.get(id);
		if (skill == null) {
			throw new EntityNotFoundException("no skill " + id);
		}
		return skill;
	}

	/** The skill ids that an employee has, once the employee and every skill given are known. */
	private static List<String> skills(String[] skillIds, String employeeId) throws EntityNotFoundException, EmployeeNotFoundException {
		// The employee and every skill id are checked before anything changes, so one unknown id
		// leaves the held list as it was.
		employee(employeeId);
		for (String skillId : skillIds) {
			skill(skillId);
		}
		// The live stored list is returned, so the callers' changes go straight into the
		// repository.
		return EMPLOYEE_SKILLS.get(employeeId);
	}

	public void addSkillsToEmployee(String[] skillIds, String employeeId)
		throws EntityNotFoundException, EmployeeNotFoundException {
		List<String> held = skills(skillIds, employeeId);
		for (String skillId : skillIds) {
			// The contains check keeps each skill once, even when the same id is given twice.
			if (!held.contains(skillId)) {
				held.add(skillId);
			}
		}
	}

	public void removeSkillsFromEmployee(String[] skillIds, String employeeId)
		throws EntityNotFoundException, EmployeeNotFoundException {
		// Ids that the employee does not hold are ignored by removeAll.
		skills(skillIds, employeeId).removeAll(Arrays.asList(skillIds));
	}

	/** Another assignment of the employee to the same org unit over an overlapping period; null if none. */
	private static OrgEmployeeAssignmentBDT overlapping(OrgEmployeeAssignmentBDT assignment) {
		for (OrgEmployeeAssignmentBDT other : EMPLOYEE_ASSIGNMENTS.values()) {
			// The assignment's own id is skipped, so an update never clashes with its stored older
			// version.
			if (!other.getId().equals(assignment.getId()) && other.getEmployeeId().equals(assignment.getEmployeeId()) && other.getOrgUnitId().equals(assignment.getOrgUnitId())
					&& overlap(other.getStartDate(), other.getEndDate(), assignment.getStartDate(), assignment.getEndDate())) {
				return other;
			}
		}
		return null;
	}

	public void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT employeeAssignment)
		throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException {
		// Unlike absences, an assignment id must come from the caller.
		if (blank(employeeAssignment.getId()) || EMPLOYEE_ASSIGNMENTS.containsKey(employeeAssignment.getId())) {
			throw new OrganizationCreationException("the assignment id " + employeeAssignment.getId() + " is blank or taken");
		}
		// The checks run in order: id, then employee, then org unit, which throws
		// NoSuchIdException, then overlap, and nothing is stored until all pass.
		employee(employeeAssignment.getEmployeeId());
		member(employeeAssignment.getOrgUnitId());
		OrgEmployeeAssignmentBDT other = overlapping(employeeAssignment);
		if (other != null) {
			throw new OrganizationCreationException("the assignment " + other.getId() + " overlaps");
		}
		EMPLOYEE_ASSIGNMENTS.put(employeeAssignment.getId(), employeeAssignment);
	}

	public void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT updtData)
		throws EntityNotFoundException, OrganizationUpdateException {
		// All three ids are checked at once and the message names all of them, whichever is
		// missing.
		if (!EMPLOYEE_ASSIGNMENTS.containsKey(updtData.getId()) || !EMPLOYEES.containsKey(updtData.getEmployeeId()) || !ORG_MEMBERS.containsKey(updtData.getOrgUnitId())) {
			throw new EntityNotFoundException("no employee assignment " + updtData.getId() + ", employee " + updtData.getEmployeeId() + " or org unit " + updtData.getOrgUnitId());
		}
		OrgEmployeeAssignmentBDT other = overlapping(updtData);
		if (other != null) {
			throw new OrganizationUpdateException("the assignment " + other.getId() + " overlaps");
		}
		// The caller's object replaces the stored one whole.
		EMPLOYEE_ASSIGNMENTS.put(updtData.getId(), updtData);
	}

	public void inactivateEmployeeAssignment(String assignmentId, Date inactivationDate, String inactivationCause)
		throws NoSuchIdException {
		// The stored assignment is changed in place; the inactivation date is not checked against
		// the start date or other assignments.
		OrgEmployeeAssignmentBDT assignment = get(EMPLOYEE_ASSIGNMENTS, assignmentId, "employee assignment");
		assignment.setEndDate(inactivationDate);
		assignment.setInactivationCause(inactivationCause);
	}

	public OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT criteria) {
		List<OrgEmployeeAssignmentBDT> found = new ArrayList<OrgEmployeeAssignmentBDT>();
		for (OrgEmployeeAssignmentBDT assignment : EMPLOYEE_ASSIGNMENTS.values()) {
			// The date filter applies only when a date is given; ids compare ignoring case.
			if (like(criteria.getEmployeeId(), assignment.getEmployeeId()) && like(criteria.getOrgUnitId(), assignment.getOrgUnitId())
					&& like(criteria.getStructureId(), assignment.getStructureId())
					&& (criteria.getDate() == null || active(assignment.getStartDate(), assignment.getEndDate(), criteria.getDate()))) {
				found.add(assignment);
			}
		}
		return found.toArray(new OrgEmployeeAssignmentBDT[found.size()]);
	}

	public String[] searchEmployeeAssignmentOrgUnitInStructure(String employeeId, String orgStructureId, String keyDate) {
		OrgEmployeeAssignmentSrchBDT criteria = new OrgEmployeeAssignmentSrchBDT();
		criteria.setEmployeeId(employeeId);
		criteria.setStructureId(orgStructureId);
		// A null key date parses to null, which drops the date filter.
		criteria.setDate(parseDate(keyDate));
		// The TreeSet removes repeated org unit ids and returns them sorted.
		Set<String> orgUnitIds = new TreeSet<String>();
		for (OrgEmployeeAssignmentBDT assignment : searchEmployeeAssignment(criteria)) {
			orgUnitIds.add(assignment.getOrgUnitId());
		}
		return orgUnitIds.toArray(new String[orgUnitIds.size()]);
	}

	/** The HR department of an employee: the org unit of a current assignment whose type has the category HR; null if none. */
	private static OrgMemberFullBDT hrDepartment(String employeeId) {
		for (OrgEmployeeAssignmentBDT assignment : EMPLOYEE_ASSIGNMENTS.values()) {
			OrgMemberFullBDT unit = ORG_MEMBERS.get(assignment.getOrgUnitId());
			// Only assignments active now count, and the first one in insertion order whose unit
			// type has the HR category wins.
			if (assignment.getEmployeeId().equals(employeeId) && active(assignment.getStartDate(), assignment.getEndDate(), new Date()) && is(unit, "HR")) {
				return unit;
			}
		}
		return null;
	}

	public OrgMemberBDT[] searchEmployeesHrDepartment(String[] employeeIds) {
		List<OrgMemberBDT> found = new ArrayList<OrgMemberBDT>();
		// Employees without an HR department are skipped, so the answer may be shorter than the
		// input and its entries need not line up with the ids given.
		for (String employeeId : employeeIds) {
			OrgMemberFullBDT unit = hrDepartment(employeeId);
			if (unit != null) {
				found.add(unit);
			}
		}
		return found.toArray(new OrgMemberBDT[found.size()]);
	}

	public PhotoBDT getEmployeePhoto(String employeeId) {
		OrgEmployeeUpdtBDT employee = EMPLOYEES.get(employeeId);
		// An unknown employee gives null rather than an exception.
		return employee == null ? null : employee.getPhoto();
	}

	public OrgContactBDT getEmployeeHrOrgContact(String employeeId) {
		OrgMemberFullBDT unit = hrDepartment(employeeId);
		if (unit == null) {
			return null;
		}
		OrgContactBDT contact = new OrgContactBDT();
		contact.setOrgUnitId(unit.getId());
		contact.setName(unit.getName());
		// The contact details are the HR unit's attributes.
		contact.setDetails(unit.getAttributes());
		return contact;
	}

	public OrgSkillBDT[] searchOrgSkill(OrgSkillSrchBDT criteria)
		throws InvalidSearchCriteriaException {
		List<OrgSkillBDT> found = new ArrayList<OrgSkillBDT>();
		for (OrgSkillBDT skill : ORG_SKILLS.values()) {
			// A null criteria object matches every skill, unlike searchOrgMember, which throws on
			// it.
			if (criteria == null || like(criteria.getName(), skill.getName())) {
				found.add(skill);
			}
		}
		return found.toArray(new OrgSkillBDT[found.size()]);
	}

	public void createOrgSkill(OrgSkillBDT skillData)
		throws DuplicateEntityException {
		// given rejects a blank id before the duplicate lookup.
		if (ORG_SKILLS.containsKey(given(skillData.getId()))) {
			throw new DuplicateEntityException("skill " + skillData.getId() + " exists");
		}
		ORG_SKILLS.put(skillData.getId(), skillData);
	}

	public void updateOrgSkill(OrgSkillBDT skillData)
		throws EntityNotFoundException {
		// The skill must exist; the caller's object then replaces it whole.
		skill(skillData.getId());
		ORG_SKILLS.put(skillData.getId(), skillData);
	}

	public void deleteOrgSkill(String orgSkillId)
		throws EntityNotFoundException, OrganizationDeletionException {
		skill(orgSkillId);
		// Deletion is refused while any employee's skill list contains the id.
		for (List<String> held : EMPLOYEE_SKILLS.values()) {
			if (held.contains(orgSkillId)) {
				throw new OrganizationDeletionException("skill " + orgSkillId + " is held by an employee");
			}
		}
		ORG_SKILLS.remove(orgSkillId);
	}

	/** The parents that relationships of the type of that name link to an entity now. */
	private static List<OrgMemberFullBDT> related(String entityId, String typeName) {
		List<OrgMemberFullBDT> list = new ArrayList<OrgMemberFullBDT>();
		// Only relationships active now in any structure count; the type is looked up by id and
		// its name compared ignoring case, and a null name matches every type.
		for (OrgRelationshipBDT relationship : links(entityId, false, null, new Date())) {
			if (like(typeName, ORG_RELATIONSHIP_TYPES.get(relationship.getRelationshipTypeId()).getName())) {
				list.add(ORG_MEMBERS.get(relationship.getParentId()));
			}
		}
		return list;
	}

	/** The first member so related to an entity whose attributes meet the constraints, else the EntityNotFoundException. */
	private static OrgMemberFullBDT riskEntity(String entityId, String typeName, CriteriaValuePairBDT[] constraints) throws EntityNotFoundException {
		// Members are tried in relationship insertion order, and the first meeting the constraints
		// wins; with null constraints that is simply the first related member.
		for (OrgMemberFullBDT member : related(entityId, typeName)) {
			if (meets(member, constraints)) {
				return member;
			}
		}
		throw new EntityNotFoundException("no " + typeName + " entity for " + entityId);
	}

	/**
	 * The first related member's id, or null when there is none, with no exception.
	 */
	private static String relatedId(String entityId, String typeName) {
		List<OrgMemberFullBDT> list = related(entityId, typeName);
		return list.isEmpty() ? null : list.get(0).getId();
	}

	public OrgMemberBDT getUnderwritingEntity(String legalEntityId, CriteriaValuePairBDT[] underwritingConstraint)
		throws EntityNotFoundException {
		return riskEntity(legalEntityId, "UNDERWRITING", underwritingConstraint);
	}

	public OrgMemberBDT getRiskHoldingEntity(String legalEntityId)
		throws EntityNotFoundException {
		return riskEntity(legalEntityId, "RISK_HOLDING", null);
	}

	public OrgMemberBDT getRiskConsolidatingEntity(String legalEntityId)
		throws EntityNotFoundException {
		return riskEntity(legalEntityId, "RISK_CONSOLIDATING", null);
	}

	public String getRiskConsolidatingEntityCode(String legalEntityId)
		throws EntityNotFoundException {
		// The code of the risk consolidating entity, or the EntityNotFoundException when there is
		// none.
		return getRiskConsolidatingEntity(legalEntityId).getCode();
	}

	public OrgMemberBDT getRelatedEntity(String legalEntityId, String relatedEntityType)
		throws EntityNotFoundException {
		return riskEntity(legalEntityId, relatedEntityType, null);
	}

	public OrgMemberBDT getInformationEntity(String legalEntityId)
		throws EntityNotFoundException {
		return riskEntity(legalEntityId, "INFORMATION", null);
	}

	public OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId) {
		// Each id that has no related member stays null in the answer.
		OrgRiskEntityLinksBDT links = new OrgRiskEntityLinksBDT();
		links.setCommercialSectorId(commercialSectorId);
		links.setUnderwritingEntityId(relatedId(commercialSectorId, "UNDERWRITING"));
		links.setRiskHoldingEntityId(relatedId(commercialSectorId, "RISK_HOLDING"));
		links.setRiskConsolidatingEntityId(relatedId(commercialSectorId, "RISK_CONSOLIDATING"));
		links.setInformationEntityId(relatedId(commercialSectorId, "INFORMATION"));
		return links;
	}

	public OrgMemberBDT getCommercialSector(String commercialSectorId)
		throws NoSuchIdException {
		return member(commercialSectorId);
	}

	/**
	 * A type category, compared through is, not a type id.
	 */
	private static final String BUSINESS_ENTITY = "BUSINESS_ENTITY";

	/** Every release of each org member, the current and the pending ones included, keyed by release id, in the order stored. */
	private static final Map<String, OrgMemberFullBDT> ORG_MEMBER_RELEASES = new LinkedHashMap<String, OrgMemberFullBDT>();

	/** The entry of a map with that id, else the NoSuchIdException. */
	private static <T> T get(Map<String, T> map, String id, String what) throws NoSuchIdException {
		// A blank id throws without looking in the map.
		T entity = blank(id) ? null : map.get(id);
		if (entity == null) {
			throw new NoSuchIdException("no " + what + " " + id);
		}
		return entity;
	}

	private static OrgMemberFullBDT member(String id) throws NoSuchIdException {
		return get(ORG_MEMBERS, id, "org member");
	}

	/** A member not inactivated, else the NoSuchIdException. */
	private static OrgMemberFullBDT activeMember(String id) throws NoSuchIdException {
		OrgMemberFullBDT member = member(id);
		// The member counts as inactive once inactivateOrgMember has cleared its active flag.
		if (!member.isActive()) {
			throw new NoSuchIdException("org member " + id + " is inactive");
		}
		return member;
	}

	/** Whether the type of a member has that category. */
	private static boolean is(OrgMemberBDT member, String category) {
		// An unknown type id gives false rather than an error.
		OrgTypeBDT type = ORG_TYPES.get(member.getTypeId());
		return type != null && category.equalsIgnoreCase(type.getCategory());
	}

	/** The releases of a member stored after its current one. */
	private static List<OrgMemberFullBDT> pending(String id) {
		List<OrgMemberFullBDT> list = new ArrayList<OrgMemberFullBDT>();
		boolean after = false;
		// Releases are scanned in storage order, and the flag is set only after the check, so the
		// current release itself is never listed: with R1 current and R2, R3 stored after it, the
		// answer is R2 and R3.
		for (OrgMemberFullBDT release : ORG_MEMBER_RELEASES.values()) {
			if (after && release.getId().equals(id)) {
				list.add(release);
			}
			// The test is by identity with the current release; if that release is not among the
			// stored ones, nothing is pending.
			after |= release == ORG_MEMBERS.get(id);
		}
		return list;
	}

	/** Stores a new release of a member, the current one if asked. */
	private static OrgMemberFullBDT release(OrgMemberBDT member, boolean current) {
		OrgMemberFullBDT release = new OrgMemberFullBDT();
		release.setId(member.getId());
		release.setCode(member.getCode());
		release.setName(member.getName());
		release.setTypeId(member.getTypeId());
		release.setActive(member.isActive());
		release.setInactivationDate(member.getInactivationDate());
		release.setInactivationCause(member.getInactivationCause());
		release.setAttributes(member.getAttributes());
		// Every release gets a new random release id under which it is stored.
		release.setReleaseId(UUID.randomUUID().toString());
		ORG_MEMBER_RELEASES.put(release.getReleaseId(), release);
		if (current) {
			// Only a current release replaces the member's entry; otherwise the release waits in
			// the release map as pending.
			ORG_MEMBERS.put(release.getId(), release);
		}
		return release;
	}

	/** An unknown type, parent or relationship type that a member names; null if none. */
	private static String unknownId(OrgMemberUpdtBDT member) {
		// The type must always be known; the parent and relationship type are checked only when a
		// parent is named.
		if (!ORG_TYPES.containsKey(member.getTypeId())) {
			return "no org type " + member.getTypeId();
		}
		// && binds tighter than ||, so a null parent is enough, and otherwise both the parent and
		// the relationship type must exist.
		boolean placed = member.getParentId() == null || ORG_MEMBERS.containsKey(member.getParentId()) && ORG_RELATIONSHIP_TYPES.containsKey(member.getRelationshipTypeId());
		return placed ? null : "no parent " + member.getParentId() + " or relationship type " + member.getRelationshipTypeId();
	}

	/** What keeps a member from being stored: a blank id, an unknown id, another member of its name at one of its places; null if nothing. */
	private static String problem(OrgMemberUpdtBDT member) {
		if (blank(member.getId())) {
			return "an org member needs an id";
		}
		String unknown = unknownId(member);
		if (unknown != null) {
			return unknown;
		}
		// The member's current places, in any structure now, plus the place it asks for; links
		// returns a new list, so adding to it leaves the stored relationships unchanged.
		List<OrgRelationshipBDT> places = links(member.getId(), false, null, new Date());
		if (member.getParentId() != null) {
			places.add(placement(member));
		}
		for (OrgRelationshipBDT place : places) {
			for (OrgRelationshipBDT relationship : links(place.getParentId(), true, place.getStructureId(), new Date())) {
				OrgMemberBDT sibling = ORG_MEMBERS.get(relationship.getChildId());
				// The member itself is skipped by id, and siblings without a name never clash; a
				// member with a null name clashes with none.
				if (!sibling.getId().equals(member.getId()) && sibling.getName() != null && sibling.getName().equalsIgnoreCase(member.getName())) {
					return "an org member named " + member.getName() + " is already under " + place.getParentId();
				}
			}
		}
		return null;
	}

	/** The relationship that places a new member under the parent it names. */
	private static OrgRelationshipBDT placement(OrgMemberUpdtBDT member) {
		OrgRelationshipBDT relationship = new OrgRelationshipBDT();
		// The relationship has a new random id and no dates, so it is open on both ends; it is not
		// stored here.
		relationship.setId(UUID.randomUUID().toString());
		relationship.setParentId(member.getParentId());
		relationship.setChildId(member.getId());
		relationship.setStructureId(member.getStructureId());
		relationship.setRelationshipTypeId(member.getRelationshipTypeId());
		return relationship;
	}

	/** Stores a member as its current, active release, under the parent it names unless a live relationship places it there. */
	private static OrgMemberFullBDT create(OrgMemberUpdtBDT member) {
		// A new current release is made and marked active, which also reactivates a member that
		// was inactive before.
		OrgMemberFullBDT release = release(member, true);
		release.setActive(true);
		boolean placed = false;
		for (OrgRelationshipBDT relationship : links(member.getId(), false, null, new Date())) {
			// A live link to the same parent in the same structure, with null structures compared
			// as text, counts as placed, so re-creating a member does not add a second
			// relationship.
			placed |= relationship.getParentId().equals(member.getParentId()) && String.valueOf(relationship.getStructureId()).equals(String.valueOf(member.getStructureId()));
		}
		if (member.getParentId() != null && !placed) {
			OrgRelationshipBDT relationship = placement(member);
			ORG_RELATIONSHIPS.put(relationship.getId(), relationship);
		}
		return release;
	}

	/** Stores a pending release of a member, which keeps its activity state. */
	private static OrgMemberFullBDT update(OrgMemberUpdtBDT member) {
		// The member must already exist; the new release is stored as pending and leaves the
		// current one in place.
		OrgMemberFullBDT current = ORG_MEMBERS.get(member.getId());
		OrgMemberFullBDT release = release(member, false);
		// The pending release takes its active flag and inactivation details from the current
		// release, not from the caller's data; the parent named in the data is not applied.
		release.setActive(current.isActive());
		release.setInactivationDate(current.getInactivationDate());
		release.setInactivationCause(current.getInactivationCause());
		return release;
	}

	public OrgMemberBDT[] searchOrgMember(OrgMemberSrchBDT criteria)
		throws InvalidSearchCriteriaException {
		if (criteria == null) {
			throw new InvalidSearchCriteriaException("no criteria");
		}
		List<OrgMemberBDT> list = new ArrayList<OrgMemberBDT>();
		// Only current releases are searched; a null active criterion matches active and inactive
		// members alike.
		for (OrgMemberFullBDT member : ORG_MEMBERS.values()) {
			if (like(criteria.getId(), member.getId()) && like(criteria.getCode(), member.getCode()) && like(criteria.getName(), member.getName())
					&& like(criteria.getTypeId(), member.getTypeId()) && (criteria.getActive() == null || criteria.getActive() == member.isActive())) {
				list.add(member);
			}
		}
		return list.toArray(new OrgMemberBDT[0]);
	}

	public OrgRelationshipBDT[] searchOrgRelationship(OrgRelationshipSrchBDT criteria)
		throws InvalidSearchCriteriaException {
		if (criteria == null) {
			throw new InvalidSearchCriteriaException("no criteria");
		}
		List<OrgRelationshipBDT> list = new ArrayList<OrgRelationshipBDT>();
		// Without a date, ended relationships are returned too.
		for (OrgRelationshipBDT relationship : ORG_RELATIONSHIPS.values()) {
			if (like(criteria.getId(), relationship.getId()) && like(criteria.getParentId(), relationship.getParentId()) && like(criteria.getChildId(), relationship.getChildId())
					&& like(criteria.getRelationshipTypeId(), relationship.getRelationshipTypeId()) && like(criteria.getStructureId(), relationship.getStructureId())
					&& (criteria.getDate() == null || active(relationship.getStartDate(), relationship.getEndDate(), criteria.getDate()))) {
				list.add(relationship);
			}
		}
		return list.toArray(new OrgRelationshipBDT[0]);
	}

	/** Adds the members below one, in any structure now, down to the business entities, which it leaves out. */
	private static void units(String id, List<OrgMemberBDT> out) {
		for (OrgRelationshipBDT relationship : links(id, true, null, new Date())) {
			OrgMemberFullBDT member = ORG_MEMBERS.get(relationship.getChildId());
			// The walk neither adds nor descends into a business entity, and the contains check
			// keeps each member once even when it is reachable by several links.
			if (!is(member, BUSINESS_ENTITY) && !out.contains(member)) {
				out.add(member);
				units(member.getId(), out);
			}
		}
	}

	/** The nearest business entity from a member (itself or not) up to its root in any structure now. */
	private static OrgMemberFullBDT entity(String id, boolean self) throws NoSuchIdException {
		// member validates the id before the walk, which uses relationships active now in any
		// structure.
		List<String> path = path(member(id).getId(), null, new Date());
		// self chooses whether the member itself may be the answer: for the path C, B, A with A a
		// business entity, both entity(C, false) and entity(C, true) give A, while entity(A,
		// false) throws.
		for (String memberId : path.subList(self ? 0 : 1, path.size())) {
			if (is(ORG_MEMBERS.get(memberId), BUSINESS_ENTITY)) {
				return ORG_MEMBERS.get(memberId);
			}
		}
		throw new NoSuchIdException("no business entity above org member " + id);
	}

	public OrgMemberBDT[] getEntityOrgUnits(String entityId)
		throws NoSuchIdException {
		List<OrgMemberBDT> list = new ArrayList<OrgMemberBDT>();
		// The entity itself is not in the answer, only the units below it down to the next
		// business entities.
		units(member(entityId).getId(), list);
		return list.toArray(new OrgMemberBDT[0]);
	}

	public OrgMemberFullBDT getOrgUnitEntity(String orgUnitId)
		throws NoSuchIdException {
		// An inactive unit is rejected, and the unit itself never counts as its own entity.
		return entity(activeMember(orgUnitId).getId(), false);
	}

	public OrgMemberFullBDT getOrgMember(String entityId)
		throws NoSuchIdException {
		return member(entityId);
	}

	public OrgMemberFullBDT getOrgMemberByReleaseId(String id)
		throws NoSuchIdException {
		// Any release can be read this way, whether current, pending or older.
		return get(ORG_MEMBER_RELEASES, id, "org member release");
	}

	/** What keeps a relationship from being stored: a blank or taken id, an unknown id, an analogous one over the same time, a cycle; null if nothing. */
	private static String problem(OrgRelationshipBDT relationship) {
		// This check needs an id from the caller; createOrgRelationship generates one first when
		// it is blank.
		if (blank(relationship.getId()) || ORG_RELATIONSHIPS.containsKey(relationship.getId())) {
			return "the relationship id " + relationship.getId() + " is blank or taken";
		}
		if (!ORG_MEMBERS.containsKey(relationship.getParentId()) || !ORG_MEMBERS.containsKey(relationship.getChildId()) || !ORG_RELATIONSHIP_TYPES.containsKey(relationship.getRelationshipTypeId())) {
			return "unknown parent " + relationship.getParentId() + ", child " + relationship.getChildId() + " or type " + relationship.getRelationshipTypeId();
		}
		// Same child, same type and same structure, with null structures compared as text, over an
		// overlapping period are refused, so a child has at most one parent of each type per
		// structure at any instant.
		for (OrgRelationshipBDT other : ORG_RELATIONSHIPS.values()) {
			if (other.getChildId().equals(relationship.getChildId()) && other.getRelationshipTypeId().equals(relationship.getRelationshipTypeId())
					&& String.valueOf(other.getStructureId()).equals(String.valueOf(relationship.getStructureId()))
					&& overlap(other.getStartDate(), other.getEndDate(), relationship.getStartDate(), relationship.getEndDate())) {
				return "the analogous relationship " + other.getId() + " exists";
			}
		}
		return cycle(relationship);
	}

	/** What closes a cycle: the parent of a relationship at or below its child in its structure at a date of its period when a relationship starts; null if nothing. */
	private static String cycle(OrgRelationshipBDT relationship) {
		List<Date> dates = new ArrayList<Date>();
		// A null start is taken as the earliest possible date, so an open-started relationship is
		// checked from the beginning.
		dates.add(relationship.getStartDate() == null ? new Date(Long.MIN_VALUE) : relationship.getStartDate());
		for (OrgRelationshipBDT other : ORG_RELATIONSHIPS.values()) {
			// Besides its own start, the tree is checked at every other relationship's start
			// inside this one's period, the instants at which new links join the tree.
			if (other.getStartDate() != null && active(relationship.getStartDate(), relationship.getEndDate(), other.getStartDate())) {
				dates.add(other.getStartDate());
			}
		}
		for (Date date : dates) {
			// Everything below the child at that date is gathered breadth-first; the list grows
			// while the index walks it, and a null structure id follows links in any structure.
			List<String> below = new ArrayList<String>(Collections.singletonList(relationship.getChildId()));
			for (int i = 0; i < below.size(); i++) {
				for (OrgRelationshipBDT other : links(below.get(i), true, relationship.getStructureId(), date)) {
					if (!below.contains(other.getChildId())) {
						below.add(other.getChildId());
					}
				}
			}
			// Starting from the child also catches a parent equal to the child; for example,
			// putting A under C when C is below B below A finds C below A and is refused.
			if (below.contains(relationship.getParentId())) {
				return "org member " + relationship.getParentId() + " is " + relationship.getChildId() + " or below it";
			}
		}
		return null;
	}

	/** A relationship not inactivated (its end passed), else the NoSuchIdException. */
	private static OrgRelationshipBDT liveRelationship(String id) throws NoSuchIdException {
		OrgRelationshipBDT relationship = get(ORG_RELATIONSHIPS, id, "org relationship");
		// A future end date still counts as live.
		if (relationship.getEndDate() != null && relationship.getEndDate().before(new Date())) {
			throw new NoSuchIdException("org relationship " + id + " is inactive");
		}
		return relationship;
	}

	/** Whether a relationship places a business entity. */
	private static boolean placesEntity(OrgRelationshipBDT relationship) {
		// Decides by the child's type category, so a relationship above a business entity is what
		// the deletion and inactivation rules protect.
		return is(ORG_MEMBERS.get(relationship.getChildId()), BUSINESS_ENTITY);
	}

	private static boolean future(Date date) {
		// A null date is never in the future.
		return date != null && date.after(new Date());
	}

	public void createOrgMember(OrgMemberUpdtBDT entityData)
		throws DuplicateEntityException, OrganizationCreationException {
		OrgMemberFullBDT old = ORG_MEMBERS.get(entityData.getId());
		// An existing but inactive member may be created again, which adds a new current release.
		if (old != null && old.isActive()) {
			throw new DuplicateEntityException("org member " + old.getId() + " exists");
		}
		String problem = problem(entityData);
		// problem checks names and ids but not cycles, so the proposed placement is also run
		// through the cycle check.
		if (problem == null && entityData.getParentId() != null) {
			problem = cycle(placement(entityData));
		}
		if (problem != null) {
			throw new OrganizationCreationException(problem);
		}
		create(entityData);
	}

	public void createOrgRelationShip(OrgRelationshipUpdtBDT orgRelationshipUpdtData)
		throws OrganizationCreationException {
		// The caller must supply the id, and the caller's object is what gets stored.
		String problem = problem(orgRelationshipUpdtData);
		if (problem != null) {
			throw new OrganizationCreationException(problem);
		}
		ORG_RELATIONSHIPS.put(orgRelationshipUpdtData.getId(), orgRelationshipUpdtData);
	}

	public void updateOrgMember(OrgMemberUpdtBDT entityData)
		throws OrganizationUpdateException {
		// A missing member is reported through the same exception as a failed check; on success
		// only a pending release is stored.
		String problem = ORG_MEMBERS.containsKey(entityData.getId()) ? problem(entityData) : "no org member " + entityData.getId();
		if (problem != null) {
			throw new OrganizationUpdateException(problem);
		}
		update(entityData);
	}

	public void deleteOrgMember(String entityId)
		throws NoSuchIdException, OrganizationDeletionException {
		// activeMember rejects inactive members, so these can no longer be deleted, and business
		// entities are refused.
		if (is(activeMember(entityId), BUSINESS_ENTITY)) {
			throw new OrganizationDeletionException("org member " + entityId + " is a business entity");
		}
		// Removes the member, all its releases, every relationship at either end and its
		// assignments; children whose only parent link is removed become roots.
		ORG_MEMBERS.remove(entityId);
		for (Iterator<OrgMemberFullBDT> i = ORG_MEMBER_RELEASES.values().iterator(); i.hasNext();) {
			if (i.next().getId().equals(entityId)) {
				i.remove();
			}
		}
		for (Iterator<OrgRelationshipBDT> i = ORG_RELATIONSHIPS.values().iterator(); i.hasNext();) {
			OrgRelationshipBDT relationship = i.next();
			if (entityId.equals(relationship.getParentId()) || entityId.equals(relationship.getChildId())) {
				i.remove();
			}
		}
		for (Iterator<OrgEmployeeAssignmentBDT> i = EMPLOYEE_ASSIGNMENTS.values().iterator(); i.hasNext();) {
			if (entityId.equals(i.next().getOrgUnitId())) {
				i.remove();
			}
		}
	}

	public void deleteOrgRelationShip(String relationshipId)
		throws NoSuchIdException, OrganizationDeletionException {
		// An ended relationship cannot be deleted, nor one that places a business entity.
		if (placesEntity(liveRelationship(relationshipId))) {
			throw new OrganizationDeletionException("org relationship " + relationshipId + " places a business entity");
		}
		ORG_RELATIONSHIPS.remove(relationshipId);
	}

	public void inactivateOrgMember(String entityId, Date inactivationDate, String inactivationCause)
		throws InactivationException, NoSuchIdException {
		OrgMemberFullBDT member = activeMember(entityId);
		if (is(member, BUSINESS_ENTITY)) {
			throw new InactivationException("org member " + entityId + " is a business entity");
		}
		// The current release is changed in place, and no new release is stored.
		member.setActive(false);
		member.setInactivationDate(inactivationDate);
		member.setInactivationCause(inactivationCause);
	}

	public void inactivateOrgRelationShip(String orgRelationshipId, Date inactivationDate, String inactivationCause)
		throws InactivationException, NoSuchIdException {
		OrgRelationshipBDT relationship = liveRelationship(orgRelationshipId);
		if (placesEntity(relationship)) {
			throw new InactivationException("org relationship " + orgRelationshipId + " places a business entity");
		}
		// The end date is taken as given, so a past date makes the relationship inactive
		// immediately and later liveRelationship calls reject it.
		relationship.setEndDate(inactivationDate);
		relationship.setInactivationCause(inactivationCause);
	}

	public OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String categ) {
		OrgRelationshipTypeSrchBDT criteria = new OrgRelationshipTypeSrchBDT();
		criteria.setCategory(categ);
		// The category matches ignoring case and a null category returns every type; the answer is
		// sorted by name ignoring case.
		OrgRelationshipTypeBDT[] types = searchOrgRelationshipTypes(criteria);
		Arrays.sort(types, new Comparator<OrgRelationshipTypeBDT>() {
			public int compare(OrgRelationshipTypeBDT a, OrgRelationshipTypeBDT b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		return types;
	}

	public OrgTypeBDT[] findOrgTypeByCategory(String categ) {
		OrgTypeSrchBDT criteria = new OrgTypeSrchBDT();
		criteria.setCategory(categ);
		// The same search and name order as for relationship types, applied to org types.
		OrgTypeBDT[] types = searchOrgTypes(criteria);
		Arrays.sort(types, new Comparator<OrgTypeBDT>() {
			public int compare(OrgTypeBDT a, OrgTypeBDT b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		return types;
	}

	/**
	 * Registered org changes keyed by change id, each moving a unit under a new parent in a
	 * structure at a date; applied and baseline id mark how far each has got.
	 */
	private static final Map<String, OrgChangeBDT> ORG_CHANGES = new LinkedHashMap<String, OrgChangeBDT>();

	/** A change history: the pending changes of the members named, gathered when it was registered. */
	private static final Map<String, OrgChangeBaselineFullBDT> ORG_CHANGE_BASELINES = new LinkedHashMap<String, OrgChangeBaselineFullBDT>();

	/** The ids of the members that each change history names, whose pending releases it makes current. */
	private static final Map<String, List<String>> ORG_CHANGE_BASELINE_MEMBERS = new LinkedHashMap<String, List<String>>();

	public void registerOrganizationChange(String[] updatedOrgUnitIds, String[] updatedOrgMemberIds, Date changeDate)
		throws OrganizationUpdateException, NoSuchIdException {
		// Both id arrays are merged into one list of named members.
		List<String> named = new ArrayList<String>(Arrays.asList(updatedOrgUnitIds));
		named.addAll(Arrays.asList(updatedOrgMemberIds));
		for (int i = 0; i < named.size(); i++) {
			// Each id must be an active member and appear only once: for U1 given in both arrays,
			// the second U1 has index 1 while indexOf finds 0, so the call throws.
			activeMember(named.get(i));
			if (named.indexOf(named.get(i)) < i) {
				throw new OrganizationUpdateException("org member " + named.get(i) + " is named twice");
			}
		}
		List<OrgChangeBDT> changes = new ArrayList<OrgChangeBDT>();
		OrgChangeBaselineFullBDT baseline = new OrgChangeBaselineFullBDT();
		baseline.setId(UUID.randomUUID().toString());
		baseline.setDate(changeDate);
		for (OrgChangeBDT change : ORG_CHANGES.values()) {
			// Only unapplied changes of named units that no other history has claimed yet are
			// taken, and each gets this history's id.
			if (named.contains(change.getOrgUnitId()) && !change.isApplied() && change.getBaselineId() == null) {
				change.setBaselineId(baseline.getId());
				changes.add(change);
			}
		}
		baseline.setChanges(changes.toArray(new OrgChangeBDT[changes.size()]));
		baseline.setChangeCount(changes.size());
		ORG_CHANGE_BASELINES.put(baseline.getId(), baseline);
		// The named list is kept so that applyOrganizationChange knows whose pending releases to
		// make current.
		ORG_CHANGE_BASELINE_MEMBERS.put(baseline.getId(), named);
	}

	/** Applies the pending ones of some changes: the unit's relationship in the structure ends before the change date, one under the new parent starts at it. */
	private void apply(List<OrgChangeBDT> changes) throws OrganizationUpdateException {
		// Changes already applied are skipped, and one that fails leaves the earlier ones in the
		// list applied.
		for (OrgChangeBDT change : changes) {
			if (change.isApplied()) {
				continue;
			}
			OrgRelationshipUpdtBDT moved = new OrgRelationshipUpdtBDT();
			Map<OrgRelationshipBDT, Date> ended = new LinkedHashMap<OrgRelationshipBDT, Date>();
			// Every upward link of the unit active at the change date in the structure is ended
			// one millisecond before that date, so the new link does not overlap it under the
			// inclusive overlap check; the new link takes the relationship type of the last one
			// ended.
			for (OrgRelationshipBDT old : links(change.getOrgUnitId(), false, change.getStructureId(), change.getDate())) {
				ended.put(old, old.getEndDate());
				old.setEndDate(new Date(change.getDate().getTime() - 1));
				moved.setRelationshipTypeId(old.getRelationshipTypeId());
			}
			moved.setParentId(change.getParentId());
			moved.setChildId(change.getOrgUnitId());
			moved.setStructureId(change.getStructureId());
			moved.setStartDate(change.getDate());
			try {
				// Creating through createOrgRelationship runs the id, analogous-link and cycle
				// checks; on failure the old end dates are put back and the error is rethrown.
				createOrgRelationship(moved);
			} catch (InvalidDataException e) {
				for (Map.Entry<OrgRelationshipBDT, Date> old : ended.entrySet()) {
					old.getKey().setEndDate(old.getValue());
				}
				throw new OrganizationUpdateException(e.getMessage());
			}
			// The flag is set only after the new relationship is stored.
			change.setApplied(true);
		}
	}

	public void applyOrganizationChange(String changeHistoryId) {
		try {
			// Any failure, the unknown history id included, is wrapped in an
			// IllegalArgumentException, since the method declares no checked exceptions.
			apply(Arrays.asList(get(ORG_CHANGE_BASELINES, changeHistoryId, "org change baseline").getChanges()));
			for (String id : ORG_CHANGE_BASELINE_MEMBERS.get(changeHistoryId)) {
				// Runs only after every change is applied, making each named member's newest
				// pending release current.
				exportHROrgunit(id);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public void exportHROrgunit(String orgUnitId) {
		// The newest pending release becomes current, and the older ones then lie before it and no
		// longer count as pending; an unknown id has no pending release and nothing happens.
		List<OrgMemberFullBDT> pending = pending(orgUnitId);
		if (!pending.isEmpty()) {
			ORG_MEMBERS.put(orgUnitId, pending.get(pending.size() - 1));
		}
	}

	/** The units of an area (an org type) where the active assignments of an employee place it at a date: each assigned unit or the nearest above it in its structure, meeting the criteria, as rights. */
	private static RightBDT[] areas(String employeeId, String date, String area, CriteriaValuePairBDT[] criteria) throws InvalidSearchStrategyException {
		// The area is an org type id and must be known; at(date) turns a null date into now on
		// each call.
		if (blank(area) || !ORG_TYPES.containsKey(area)) {
			throw new InvalidSearchStrategyException("no org type " + area);
		}
		List<RightBDT> list = new ArrayList<RightBDT>();
		List<String> units = new ArrayList<String>();
		for (OrgEmployeeAssignmentBDT assignment : EMPLOYEE_ASSIGNMENTS.values()) {
			if (assignment.getEmployeeId().equals(employeeId) && active(assignment.getStartDate(), assignment.getEndDate(), at(date))) {
				// The walk goes up from the assigned unit in the assignment's structure, and the
				// first member of the area's type ends it whether or not it meets the criteria.
				for (String id : path(assignment.getOrgUnitId(), assignment.getStructureId(), at(date))) {
					OrgMemberFullBDT member = ORG_MEMBERS.get(id);
					if (area.equals(member.getTypeId())) {
						// The contains check makes a unit reached through several assignments
						// yield one right, whose id joins the area and the unit id with a bar.
						if (!units.contains(id) && meets(member, criteria)) {
							units.add(id);
							RightBDT right = new RightBDT();
							right.setId(area + "|" + id);
							right.setActionId(area);
							right.setResourceId(id);
							list.add(right);
						}
						break;
					}
				}
			}
		}
		return list.toArray(new RightBDT[0]);
	}

	public RightBDT[] findEmployeeOrgArea(String userId, String date, String area)
		throws EmployeeNotFoundException, InvalidSearchStrategyException {
		// The employee must exist; no delegation criteria narrow the units.
		employee(userId);
		return areas(userId, date, area, null);
	}

	/**
	 * The employee is checked through the generic lookup, so an unknown one gives
	 * NoSuchIdException rather than EmployeeNotFoundException.
	 */
	public RightBDT[] findDelegatedOrgArea(String userId, String date, String area, CriteriaValuePairBDT[] delegationCriteria)
		throws NoSuchIdException, InvalidSearchStrategyException {
		get(EMPLOYEES, userId, "employee");
		return areas(userId, date, area, delegationCriteria);
	}

	public OrgMemberBDT[] findEntityByArea(String area, CriteriaValuePairBDT[] entityCriteria) {
		List<OrgMemberBDT> list = new ArrayList<OrgMemberBDT>();
		for (OrgMemberFullBDT member : ORG_MEMBERS.values()) {
			// The area compares exactly with the member's type id, and only current releases are
			// searched.
			if (member.getTypeId().equals(area) && meets(member, entityCriteria)) {
				list.add(member);
			}
		}
		return list.toArray(new OrgMemberBDT[0]);
	}

	public String[] findOrgUnitIdInEntityStructure(String entityId, String date, String structure)
		throws EntityNotFoundException {
		List<String> ids = new ArrayList<String>();
		// The ids of the members that findOrgUnitsInEntityStructure finds, with no criteria
		// applied.
		for (OrgMemberBDT member : findOrgUnitsInEntityStructure(entityId, date, structure, null)) {
			ids.add(member.getId());
		}
		return ids.toArray(new String[0]);
	}

	public OrgMemberBDT[] findOrgUnitsInEntityStructure(String entityId, String date, String structure, CriteriaValuePairBDT[] orgUnitCriteria)
		throws EntityNotFoundException {
		// The entity must be a known member; a null structure means any structure and a null date
		// means now.
		if (blank(entityId) || !ORG_MEMBERS.containsKey(entityId)) {
			throw new EntityNotFoundException("no entity " + entityId);
		}
		List<OrgStructureBDT> nodes = new ArrayList<OrgStructureBDT>();
		subtree(entityId, structure, at(date), nodes);
		List<OrgMemberBDT> list = new ArrayList<OrgMemberBDT>();
		// The first node is the entity itself, which the sublist skips, and the rest come in
		// preorder.
		for (OrgStructureBDT node : nodes.subList(1, nodes.size())) {
			OrgMemberFullBDT member = ORG_MEMBERS.get(node.getMemberId());
			if (meets(member, orgUnitCriteria)) {
				list.add(member);
			}
		}
		return list.toArray(new OrgMemberBDT[0]);
	}

	public RightBDT[] findEmployeeOrgAreaForActions(String userId, String[] actions, String date)
		throws EmployeeNotFoundException, InvalidSearchStrategyException {
		employee(userId);
		List<RightBDT> list = new ArrayList<RightBDT>();
		// Each action is searched as an area; a unit found for several actions gives one right per
		// action.
		for (String action : actions) {
			list.addAll(Arrays.asList(areas(userId, date, action, null)));
		}
		return list.toArray(new RightBDT[0]);
	}

	public OrgChangeBDT[] searchOrgChanges(String orgUnitId, String structureId, Date date, boolean activeOnly)
		throws EntityNotFoundException {
		// An unknown unit id is an error, while a null one matches changes of every unit.
		if (orgUnitId != null && !ORG_MEMBERS.containsKey(orgUnitId)) {
			throw new EntityNotFoundException("no org unit " + orgUnitId);
		}
		List<OrgChangeBDT> found = new ArrayList<OrgChangeBDT>();
		for (OrgChangeBDT change : ORG_CHANGES.values()) {
			if (like(orgUnitId, change.getOrgUnitId()) && like(structureId, change.getStructureId())
					&& (date == null || date.equals(change.getDate())) && !(activeOnly && change.isApplied())) {
				found.add(change);
			}
		}
		return found.toArray(new OrgChangeBDT[found.size()]);
	}

	public void registerOrgChanges(OrgChangeUpdtBDT[] changes, Date date)
		throws OrganizationUpdateException, NoSuchIdException {
		List<OrgChangeBDT> requests = new ArrayList<OrgChangeBDT>();
		// Unapplied changes already stored are loaded first, so a new one cannot repeat one of
		// them.
		for (OrgChangeBDT change : ORG_CHANGES.values()) {
			if (!change.isApplied()) {
				requests.add(change);
			}
		}
		for (OrgChangeUpdtBDT change : changes) {
			activeMember(change.getOrgUnitId());
			activeMember(change.getParentId());
			// The unit and the new parent must be active, the id must be new, and the unit must
			// have a parent in that structure at the date to leave.
			if (blank(change.getId()) || ORG_CHANGES.containsKey(change.getId()) || links(change.getOrgUnitId(), false, change.getStructureId(), date).isEmpty()) {
				throw new OrganizationUpdateException("the org change id " + change.getId() + " is blank or taken, or its unit has no parent to leave");
			}
			for (OrgChangeBDT other : requests) {
				// Changes earlier in the same batch join the list, so a batch cannot name the same
				// unit and structure twice either.
				if (other.getId().equals(change.getId()) || (other.getOrgUnitId().equals(change.getOrgUnitId())
						&& String.valueOf(other.getStructureId()).equals(String.valueOf(change.getStructureId())))) {
					throw new OrganizationUpdateException("org change " + change.getId() + " repeats the pending org change " + other.getId());
				}
			}
			requests.add(change);
		}
		// Nothing is stored until every change in the batch passes, and each then gets the date
		// given.
		for (OrgChangeUpdtBDT change : changes) {
			change.setDate(date);
			ORG_CHANGES.put(change.getId(), change);
		}
	}

	public void applySelectedOrgChanges(OrgChangeUpdtBDT[] changes)
		throws OrganizationUpdateException, NoSuchIdException {
		List<OrgChangeBDT> selected = new ArrayList<OrgChangeBDT>();
		// The passed objects only supply ids; the stored changes are looked up, all before any is
		// applied, so an unknown id applies nothing.
		for (OrgChangeUpdtBDT change : changes) {
			selected.add(get(ORG_CHANGES, change.getId(), "org change"));
		}
		apply(selected);
	}

	public OrgTypeBDT[] searchOrgTypes(OrgTypeSrchBDT criteria) {
		List<OrgTypeBDT> list = new ArrayList<OrgTypeBDT>();
		for (OrgTypeBDT type : ORG_TYPES.values()) {
			// The criteria object must be non-null; each set field compares ignoring case.
			if (like(criteria.getId(), type.getId()) && like(criteria.getName(), type.getName()) && like(criteria.getCategory(), type.getCategory())) {
				list.add(type);
			}
		}
		return list.toArray(new OrgTypeBDT[0]);
	}

	public OrgRelationshipTypeBDT[] searchOrgRelationshipTypes(OrgRelationshipTypeSrchBDT criteria) {
		List<OrgRelationshipTypeBDT> list = new ArrayList<OrgRelationshipTypeBDT>();
		for (OrgRelationshipTypeBDT type : ORG_RELATIONSHIP_TYPES.values()) {
			if (like(criteria.getId(), type.getId()) && like(criteria.getName(), type.getName()) && like(criteria.getCategory(), type.getCategory())) {
				list.add(type);
			}
		}
		return list.toArray(new OrgRelationshipTypeBDT[0]);
	}

	/** The Entitlement service, through the bean's ejb-local-ref. */
	private static EntitlementLocal entitlement() {
		try {
			// A new Entitlement object is looked up and created on each call, and naming or
			// creation failures come back as an unchecked EJBException.
			return ((EntitlementLocalHome) new InitialContext().lookup("java:comp/env/ejb/EntitlementLocal")).create();
		} catch (NamingException e) {
			throw new EJBException(e);
		} catch (CreateException e) {
			throw new EJBException(e);
		}
	}

	public RestrictionDefinitionBDT[] searchOrgRestrictionDefinitions(RestrictionDefinitionSrchBDT criteria) {
		List<RestrictionDefinitionBDT> list = new ArrayList<RestrictionDefinitionBDT>();
		// Every definition is fetched from the Entitlement service and filtered here by id and
		// name, ignoring case.
		for (RestrictionDefinitionBDT definition : entitlement().getAllRestrictionDefinitions()) {
			if (like(criteria.getId(), definition.getId()) && like(criteria.getName(), definition.getName())) {
				list.add(definition);
			}
		}
		return list.toArray(new RestrictionDefinitionBDT[0]);
	}

	public OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId)
		throws NoSuchIdException {
		// The newest pending release, or the current one when nothing is pending.
		List<OrgMemberFullBDT> pending = pending(member(orgMemberId).getId());
		return pending.isEmpty() ? ORG_MEMBERS.get(orgMemberId) : pending.get(pending.size() - 1);
	}

	public OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)
		throws NoSuchIdException {
		return getOrgMemberByReleaseId(orgMemberReleaseId);
	}

	public OrgMemberFullBDT getEntity(String orgMemberId)
		throws NoSuchIdException {
		// Unlike getParentEntity, the member itself is returned when it is a business entity.
		return entity(orgMemberId, true);
	}

	public OrgMemberFullBDT getBusinessOrgMember(String orgMemberId)
		throws NoSuchIdException {
		OrgMemberFullBDT member = member(orgMemberId);
		// The member must exist and its type must have the business-entity category.
		if (!is(member, BUSINESS_ENTITY)) {
			throw new NoSuchIdException("org member " + orgMemberId + " is no business entity");
		}
		return member;
	}

	public OrgMemberFullBDT getParentOrgMember(String orgMemberId)
		throws NoSuchIdException {
		// The first parent found now in any structure; a root gives null.
		String parent = parent(member(orgMemberId).getId(), null, new Date());
		return parent == null ? null : ORG_MEMBERS.get(parent);
	}

	public OrgMemberFullBDT getParentStructure(String orgMemberId)
		throws NoSuchIdException {
		return getParentOrgMember(orgMemberId);
	}

	public OrgMemberFullBDT getParentEntity(String orgMemberId)
		throws NoSuchIdException {
		return entity(orgMemberId, false);
	}

	public OrgMemberBDT[] getOrgMemberHierarchy(String orgMemberId)
		throws NoSuchIdException {
		List<OrgMemberBDT> list = new ArrayList<OrgMemberBDT>();
		Date now = new Date();
		// The walk follows the structure of the first upward link, so it stays in one structure; a
		// root yields just itself.
		List<OrgRelationshipBDT> up = links(member(orgMemberId).getId(), false, null, now);
		for (String id : path(orgMemberId, up.isEmpty() ? null : up.get(0).getStructureId(), now)) {
			list.add(ORG_MEMBERS.get(id));
		}
		return list.toArray(new OrgMemberBDT[0]);
	}

	/**
	 * A type category, compared through is, that marks the members listed as organizations.
	 */
	private static final String ORGANIZATION = "ORGANIZATION";

	public OrganizationBDT[] getAllOrganizations() {
		List<OrganizationBDT> list = new ArrayList<OrganizationBDT>();
		for (OrgMemberFullBDT member : ORG_MEMBERS.values()) {
			if (is(member, ORGANIZATION)) {
				OrganizationBDT organization = new OrganizationBDT();
				organization.setId(member.getId());
				organization.setCode(member.getCode());
				organization.setName(member.getName());
				list.add(organization);
			}
		}
		return list.toArray(new OrganizationBDT[0]);
	}

	public OrganizationBDT getOrganizationById(String orgId)
		throws NoSuchIdException {
		// Scans the list built by getAllOrganizations and compares ids exactly.
		for (OrganizationBDT organization : getAllOrganizations()) {
			if (organization.getId().equals(orgId)) {
				return organization;
			}
		}
		throw new NoSuchIdException("no organization " + orgId);
	}

	public OrgMemberBDT createOrUpdateOrgMember(OrgMemberUpdtBDT orgMemberUpdtBDT)
		throws DuplicateEntityException, NoSuchIdException, InvalidDataException {
		if (blank(orgMemberUpdtBDT.getId())) {
			// A blank id becomes a new random one, so such a call always creates a new member.
			orgMemberUpdtBDT.setId(UUID.randomUUID().toString());
		}
		String unknown = unknownId(orgMemberUpdtBDT);
		if (unknown != null) {
			throw new NoSuchIdException(unknown);
		}
		if (blank(orgMemberUpdtBDT.getName())) {
			throw new InvalidDataException("an org member needs a name");
		}
		// The remaining problem can only be a name clash, so it is reported as a duplicate.
		String problem = problem(orgMemberUpdtBDT);
		if (problem != null) {
			throw new DuplicateEntityException(problem);
		}
		// An existing member gets a pending release and a new one a current release; the release
		// stored is returned.
		return ORG_MEMBERS.containsKey(orgMemberUpdtBDT.getId()) ? update(orgMemberUpdtBDT) : create(orgMemberUpdtBDT);
	}

	public OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT relationshipUpdtBDT)
		throws InvalidDataException {
		// A blank id becomes a new random one before the checks.
		if (blank(relationshipUpdtBDT.getId())) {
			relationshipUpdtBDT.setId(UUID.randomUUID().toString());
		}
		String problem = problem(relationshipUpdtBDT);
		if (problem != null) {
			throw new InvalidDataException(problem);
		}
		ORG_RELATIONSHIPS.put(relationshipUpdtBDT.getId(), relationshipUpdtBDT);
		return relationshipUpdtBDT;
	}

	public OrgMemberBDT prepareOrgMemberInactivation(String id, String inactivationReason)
		throws NoSuchIdException, InactivationException {
		// Only checks and reads, changing nothing: the newest pending release comes back, or null
		// when none waits.
		if (is(member(id), BUSINESS_ENTITY) || blank(inactivationReason)) {
			throw new InactivationException("org member " + id + " is a business entity or the reason is blank");
		}
		List<OrgMemberFullBDT> pending = pending(id);
		return pending.isEmpty() ? null : pending.get(pending.size() - 1);
	}

	public OrgRelationshipBDT prepareOrgRelationshipInactivation(String id, String inactivationReason)
		throws NoSuchIdException, InactivationException {
		OrgRelationshipBDT relationship = get(ORG_RELATIONSHIPS, id, "org relationship");
		if (placesEntity(relationship)) {
			throw new InactivationException("org relationship " + id + " places a business entity");
		}
		// The relationship comes back when its start or end still lies ahead, else null.
		return future(relationship.getStartDate()) || future(relationship.getEndDate()) ? relationship : null;
	}

	public OrgMemberBDT cancelOrgMemberChange(String id)
		throws NoSuchIdException, IllegalDeleteException {
		OrgMemberFullBDT member = member(id);
		List<OrgMemberFullBDT> pending = pending(id);
		if (pending.isEmpty()) {
			throw new IllegalDeleteException("org member " + id + " has no pending change");
		}
		// Every pending release is dropped, and the current one, which is returned, stays as it
		// was.
		for (OrgMemberFullBDT release : pending) {
			ORG_MEMBER_RELEASES.remove(release.getReleaseId());
		}
		return member;
	}

	public OrgRelationshipBDT cancelOrgRelationshipChange(String id)
		throws NoSuchIdException, IllegalDeleteException {
		OrgRelationshipBDT relationship = get(ORG_RELATIONSHIPS, id, "org relationship");
		// A relationship not yet started is removed outright; otherwise a future end is cleared,
		// making it open-ended again.
		if (future(relationship.getStartDate())) {
			ORG_RELATIONSHIPS.remove(id);
		} else if (future(relationship.getEndDate())) {
			relationship.setEndDate(null);
			relationship.setInactivationCause(null);
		} else {
			throw new IllegalDeleteException("org relationship " + id + " has no pending change");
		}
		return relationship;
	}

	public OrgChangeBaselineBDT[] searchOrgChangeBaselines(OrgChangeBaselineSrchBDT criteria) {
		List<OrgChangeBaselineBDT> found = new ArrayList<OrgChangeBaselineBDT>();
		for (OrgChangeBaselineBDT baseline : ORG_CHANGE_BASELINES.values()) {
			// A null criterion matches all histories; the criteria object must be non-null.
			if (criteria.getValidated() == null || criteria.getValidated().booleanValue() == baseline.isValidated()) {
				found.add(baseline);
			}
		}
		// Sorted by change count, largest first; the sort is stable, so equal counts keep
		// registration order.
		Collections.sort(found, new Comparator<OrgChangeBaselineBDT>() {
			public int compare(OrgChangeBaselineBDT a, OrgChangeBaselineBDT b) {
				return b.getChangeCount() - a.getChangeCount();
			}
		});
		return found.toArray(new OrgChangeBaselineBDT[found.size()]);
	}

	public OrgChangeBaselineFullBDT getOrgChangeBaseline(String id)
		throws NoSuchIdException {
		return get(ORG_CHANGE_BASELINES, id, "org change baseline");
	}

	/**
	 * Sets the flag that searchOrgChangeBaselines filters on.
	 */
	public void validateOrgChangeBaseline(String id)
		throws NoSuchIdException {
		get(ORG_CHANGE_BASELINES, id, "org change baseline").setValidated(true);
	}

	/** A type needs an id and a name. */
	private static void checkType(String id, String name) throws InvalidDataException {
		if (blank(id) || blank(name)) {
			throw new InvalidDataException("a type needs an id and a name: " + id);
		}
	}

	/**
	 * An existing type with the same id is replaced; members keep naming it by id.
	 */
	public void createOrUpdateOrgType(OrgTypeBDT orgType)
		throws InvalidDataException {
		checkType(orgType.getId(), orgType.getName());
		ORG_TYPES.put(orgType.getId(), orgType);
	}

	/**
	 * An existing relationship type with the same id is replaced; relationships keep naming it by
	 * id.
	 */
	public void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT rshipType)
		throws InvalidDataException {
		checkType(rshipType.getId(), rshipType.getName());
		ORG_RELATIONSHIP_TYPES.put(rshipType.getId(), rshipType);
	}

	public void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restriction)
		throws InvalidDataException {
		if (blank(restriction.getName())) {
			throw new InvalidDataException("a restriction definition needs a name");
		}
		try {
			// Modifying is tried first; only when the Entitlement service reports no such
			// definition is it created, and a clash while creating becomes InvalidDataException.
			entitlement().modifyRestrictionDefinition(restriction);
		} catch (EntityNotFoundException e) {
			try {
				entitlement().createRestrictionDefinition(restriction);
			} catch (DuplicateEntityException duplicate) {
				throw new InvalidDataException(duplicate.getMessage());
			}
		}
	}

	/**
	 * The type must exist, and any release using it, pending or older ones included, blocks the
	 * deletion.
	 */
	public void deleteOrgType(String id)
		throws NoSuchIdException, IllegalDeleteException {
		get(ORG_TYPES, id, "org type");
		for (OrgMemberFullBDT release : ORG_MEMBER_RELEASES.values()) {
			if (id.equals(release.getTypeId())) {
				throw new IllegalDeleteException("org type " + id + " is used by " + release.getId());
			}
		}
		ORG_TYPES.remove(id);
	}

	/**
	 * The type must exist, and any stored relationship using it, ended ones included, blocks the
	 * deletion.
	 */
	public void deleteOrgRelationshipType(String id)
		throws NoSuchIdException, IllegalDeleteException {
		get(ORG_RELATIONSHIP_TYPES, id, "org relationship type");
		for (OrgRelationshipBDT relationship : ORG_RELATIONSHIPS.values()) {
			if (id.equals(relationship.getRelationshipTypeId())) {
				throw new IllegalDeleteException("org relationship type " + id + " is used by " + relationship.getId());
			}
		}
		ORG_RELATIONSHIP_TYPES.remove(id);
	}

	public void deleteOrgRestrictionDefinition(String id)
		throws NoSuchIdException, IllegalDeleteException {
		// An attribute whose criterion equals the definition id in any release blocks the
		// deletion; the Entitlement service's not-found becomes NoSuchIdException.
		for (OrgMemberFullBDT release : ORG_MEMBER_RELEASES.values()) {
			for (CriteriaValuePairBDT pair : pairs(release.getAttributes())) {
				if (id.equals(pair.getCriteria())) {
					throw new IllegalDeleteException("restriction definition " + id + " is used by org member " + release.getId());
				}
			}
		}
		try {
			entitlement().deleteRestrictionDefinition(id);
		} catch (EntityNotFoundException e) {
			throw new NoSuchIdException(e.getMessage());
		}
	}
}
