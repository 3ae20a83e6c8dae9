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
import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The stateless session bean of the 'Organization' service.
 */
public class OrganizationBean implements SessionBean, Organization {

	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	// The repository: static maps keyed by id, in insertion order, for the life of the container.

	private static final Map<String, OrgTypeBDT> ORG_TYPES = new LinkedHashMap<String, OrgTypeBDT>();

	private static final Map<String, OrgRelationshipTypeBDT> ORG_RELATIONSHIP_TYPES = new LinkedHashMap<String, OrgRelationshipTypeBDT>();

	/** The current release of each org member. */
	private static final Map<String, OrgMemberFullBDT> ORG_MEMBERS = new LinkedHashMap<String, OrgMemberFullBDT>();

	private static final Map<String, OrgRelationshipBDT> ORG_RELATIONSHIPS = new LinkedHashMap<String, OrgRelationshipBDT>();

	private static final Map<String, OrgEmployeeBDT> EMPLOYEES = new LinkedHashMap<String, OrgEmployeeBDT>();

	private static final Map<String, OrgEmployeeAssignmentBDT> EMPLOYEE_ASSIGNMENTS = new LinkedHashMap<String, OrgEmployeeAssignmentBDT>();

	/** An id that is null or blank: the syntax error that the Javadoc names. */
	private static boolean blank(String id) {
		return id == null || id.trim().length() == 0;
	}

	/** A search criterion: unset matches all, else equality ignoring case. */
	private static boolean like(String criterion, String value) {
		return criterion == null || criterion.equalsIgnoreCase(value);
	}

	/** A validity period, null being open, is active at a date when its start is not after it and its end not before it. */
	private static boolean active(Date startDate, Date endDate, Date at) {
		return (startDate == null || !startDate.after(at)) && (endDate == null || !endDate.before(at));
	}

	/** A date that comes as a String, yyyy-MM-dd; null for null. */
	private static Date parseDate(String date) {
		try {
			return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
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

	public ClasspathResponse classpath(String resourceName, boolean allVersions)
		throws PreconditionException {
		return ClasspathResponse.of(resourceName, allVersions);
	}

	private static final Map<String, AbsenceBDT> ABSENCES = new LinkedHashMap<String, AbsenceBDT>();

	/** The stored employee of an id, or EmployeeNotFoundException. */
	private static OrgEmployeeBDT employee(String id) throws EmployeeNotFoundException {
		OrgEmployeeBDT employee = EMPLOYEES.get(id);
		if (employee == null) {
			throw new EmployeeNotFoundException("no employee " + id);
		}
		return employee;
	}

	public String createAbsence(AbsenceBDT absence)
		throws EmployeeNotFoundException {
		employee(absence.getEmployeeId());
		absence.setId(UUID.randomUUID().toString());
		ABSENCES.put(absence.getId(), absence);
		return absence.getId();
	}

	public void deleteAbsence(String absenceId)
		throws EntityNotFoundException {
		if (ABSENCES.remove(absenceId) == null) {
			throw new EntityNotFoundException("no absence " + absenceId);
		}
	}

	public AbsenceBDT[] searchAbsences(AbsenceSrchBDT criteria) {
		List<AbsenceBDT> found = new ArrayList<AbsenceBDT>();
		for (AbsenceBDT absence : ABSENCES.values()) {
			if (like(criteria.getEmployeeId(), absence.getEmployeeId())
					&& (criteria.getDate() == null || active(absence.getStartDate(), absence.getEndDate(), criteria.getDate()))) {
				found.add(absence);
			}
		}
		return found.toArray(new AbsenceBDT[found.size()]);
	}

	/** The absence of an employee that covers a date, or null. */
	private static AbsenceBDT absence(String employeeId, Date date) {
		for (AbsenceBDT absence : ABSENCES.values()) {
			if (absence.getEmployeeId().equals(employeeId) && active(absence.getStartDate(), absence.getEndDate(), date)) {
				return absence;
			}
		}
		return null;
	}

	public boolean isEmployeePresent(String employeeId, Date dateKey) {
		return absence(employeeId, dateKey) == null;
	}

	public boolean isEmployeePresentToday(String employeeId) {
		return isEmployeePresent(employeeId, new Date());
	}

	public Date getNextPresenceFromDate(String employeeId, Date fromDate) {
		Calendar day = Calendar.getInstance();
		day.setTime(fromDate);
		for (AbsenceBDT absence = absence(employeeId, fromDate); absence != null; absence = absence(employeeId, day.getTime())) {
			if (absence.getEndDate() == null) {
				return null; // absent with no end: no next presence
			}
			while (!day.getTime().after(absence.getEndDate())) {
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return day.getTime();
	}

	public Date getNextPresenceFromToday(String employeeId) {
		return getNextPresenceFromDate(employeeId, new Date());
	}

	public OrgStructureBDT[] searchStructure(OrgStructureSrchBDT criteria) {
		throw new UnsupportedOperationException("searchStructure");
	}

	public OrgStructureBDT[] findParentStructureByLevelAndMemberType(String childOrgUnitId, String structureId, String nominativeLevel) {
		throw new UnsupportedOperationException("findParentStructureByLevelAndMemberType");
	}

	public OrgStructureFullBDT getStructure(String orgStructureId)
		throws StructureNotFoundException {
		throw new UnsupportedOperationException("getStructure");
	}

	public OrgStructureBDT[] findChildStructureByLevelAndMemberType(String orgUnitId, String structureId, int level, String type) {
		throw new UnsupportedOperationException("findChildStructureByLevelAndMemberType");
	}

	/** Copies the OrgEmployeeBDT fields of an employee into an answer. */
	private static <T extends OrgEmployeeBDT> T copy(OrgEmployeeBDT from, T to) {
		to.setId(from.getId());
		to.setFirstName(from.getFirstName());
		to.setLastName(from.getLastName());
		to.setEmail(from.getEmail());
		to.setManagerId(from.getManagerId());
		return to;
	}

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

	private static final Map<String, OrgSkillBDT> ORG_SKILLS = new LinkedHashMap<String, OrgSkillBDT>();

	/** The ids of the skills each employee has, by employee id. */
	private static final Map<String, List<String>> EMPLOYEE_SKILLS = new LinkedHashMap<String, List<String>>();

	public OrgEmployeeFullBDT getEmployee(String employeeId)
		throws EmployeeNotFoundException {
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
		if (blank(id)) {
			throw new IllegalArgumentException("id missing");
		}
		return id;
	}

	/** The manager of an employee, when set, must be an employee. */
	private static void manager(OrgEmployeeBDT employee) throws EmployeeNotFoundException {
		if (!blank(employee.getManagerId())) {
			employee(employee.getManagerId());
		}
	}

	public void createEmployee(OrgEmployeeUpdtBDT employee)
		throws DuplicateEntityException, EmployeeNotFoundException {
		if (EMPLOYEES.containsKey(given(employee.getId()))) {
			throw new DuplicateEntityException("employee " + employee.getId() + " exists");
		}
		manager(employee);
		EMPLOYEES.put(employee.getId(), employee);
		EMPLOYEE_SKILLS.put(employee.getId(), new ArrayList<String>());
	}

	public void updateEmployee(OrgEmployeeUpdtBDT employee)
		throws EmployeeNotFoundException {
		employee(employee.getId());
		manager(employee);
		EMPLOYEES.put(employee.getId(), employee);
	}

	public void deleteEmployee(String employeeId)
		throws EmployeeNotFoundException {
		employee(employeeId);
		EMPLOYEES.remove(employeeId);
		EMPLOYEE_SKILLS.remove(employeeId);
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
		employee(employeeId);
		for (String skillId : skillIds) {
			skill(skillId);
		}
		return EMPLOYEE_SKILLS.get(employeeId);
	}

	public void addSkillsToEmployee(String[] skillIds, String employeeId)
		throws EntityNotFoundException, EmployeeNotFoundException {
		List<String> held = skills(skillIds, employeeId);
		for (String skillId : skillIds) {
			if (!held.contains(skillId)) {
				held.add(skillId);
			}
		}
	}

	public void removeSkillsFromEmployee(String[] skillIds, String employeeId)
		throws EntityNotFoundException, EmployeeNotFoundException {
		skills(skillIds, employeeId).removeAll(Arrays.asList(skillIds));
	}

	public void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT employeeAssignment)
		throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException {
		throw new UnsupportedOperationException("createEmployeeAssignment");
	}

	public void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT updtData)
		throws EntityNotFoundException, OrganizationUpdateException {
		throw new UnsupportedOperationException("updateEmployeeAssignment");
	}

	public void inactivateEmployeeAssignment(String assignmentId, Date inactivationDate, String inactivationCause)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("inactivateEmployeeAssignment");
	}

	public OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT criteria) {
		throw new UnsupportedOperationException("searchEmployeeAssignment");
	}

	public String[] searchEmployeeAssignmentOrgUnitInStructure(String employeeId, String orgStructureId, String keyDate) {
		throw new UnsupportedOperationException("searchEmployeeAssignmentOrgUnitInStructure");
	}

	public OrgMemberBDT[] searchEmployeesHrDepartment(String[] employeeIds) {
		throw new UnsupportedOperationException("searchEmployeesHrDepartment");
	}

	public PhotoBDT getEmployeePhoto(String employeeId) {
		OrgEmployeeBDT employee = EMPLOYEES.get(employeeId);
		return employee == null ? null : ((OrgEmployeeUpdtBDT) employee).getPhoto();
	}

	public OrgContactBDT getEmployeeHrOrgContact(String employeeId) {
		throw new UnsupportedOperationException("getEmployeeHrOrgContact");
	}

	public OrgSkillBDT[] searchOrgSkill(OrgSkillSrchBDT criteria)
		throws InvalidSearchCriteriaException {
		List<OrgSkillBDT> found = new ArrayList<OrgSkillBDT>();
		for (OrgSkillBDT skill : ORG_SKILLS.values()) {
			if (criteria == null || like(criteria.getName(), skill.getName())) {
				found.add(skill);
			}
		}
		return found.toArray(new OrgSkillBDT[found.size()]);
	}

	public void createOrgSkill(OrgSkillBDT skillData)
		throws DuplicateEntityException {
		if (ORG_SKILLS.containsKey(given(skillData.getId()))) {
			throw new DuplicateEntityException("skill " + skillData.getId() + " exists");
		}
		ORG_SKILLS.put(skillData.getId(), skillData);
	}

	public void updateOrgSkill(OrgSkillBDT skillData)
		throws EntityNotFoundException {
		skill(skillData.getId());
		ORG_SKILLS.put(skillData.getId(), skillData);
	}

	public void deleteOrgSkill(String orgSkillId)
		throws EntityNotFoundException, OrganizationDeletionException {
		skill(orgSkillId);
		for (List<String> held : EMPLOYEE_SKILLS.values()) {
			if (held.contains(orgSkillId)) {
				throw new OrganizationDeletionException("skill " + orgSkillId + " is held by an employee");
			}
		}
		ORG_SKILLS.remove(orgSkillId);
	}

	public OrgMemberBDT getUnderwritingEntity(String legalEntityId, CriteriaValuePairBDT[] underwritingConstraint)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("getUnderwritingEntity");
	}

	public OrgMemberBDT getRiskHoldingEntity(String legalEntityId)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("getRiskHoldingEntity");
	}

	public OrgMemberBDT getRiskConsolidatingEntity(String legalEntityId)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("getRiskConsolidatingEntity");
	}

	public String getRiskConsolidatingEntityCode(String legalEntityId)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("getRiskConsolidatingEntityCode");
	}

	public OrgMemberBDT getRelatedEntity(String legalEntityId, String relatedEntityType)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("getRelatedEntity");
	}

	public OrgMemberBDT getInformationEntity(String legalEntityId)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("getInformationEntity");
	}

	public OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId) {
		throw new UnsupportedOperationException("getCommercialSectorOrgRiskEntityLinks");
	}

	public OrgMemberBDT getCommercialSector(String commercialSectorId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getCommercialSector");
	}

	public OrgMemberBDT[] searchOrgMember(OrgMemberSrchBDT criteria)
		throws InvalidSearchCriteriaException {
		throw new UnsupportedOperationException("searchOrgMember");
	}

	public OrgRelationshipBDT[] searchOrgRelationship(OrgRelationshipSrchBDT criteria)
		throws InvalidSearchCriteriaException {
		throw new UnsupportedOperationException("searchOrgRelationship");
	}

	public OrgMemberBDT[] getEntityOrgUnits(String entityId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getEntityOrgUnits");
	}

	public OrgMemberFullBDT getOrgUnitEntity(String orgUnitId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrgUnitEntity");
	}

	public OrgMemberFullBDT getOrgMember(String entityId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrgMember");
	}

	public OrgMemberFullBDT getOrgMemberByReleaseId(String id)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrgMemberByReleaseId");
	}

	public void createOrgMember(OrgMemberUpdtBDT entityData)
		throws DuplicateEntityException, OrganizationCreationException {
		throw new UnsupportedOperationException("createOrgMember");
	}

	public void createOrgRelationShip(OrgRelationshipUpdtBDT orgRelationshipUpdtData)
		throws OrganizationCreationException {
		throw new UnsupportedOperationException("createOrgRelationShip");
	}

	public void updateOrgMember(OrgMemberUpdtBDT entityData)
		throws OrganizationUpdateException {
		throw new UnsupportedOperationException("updateOrgMember");
	}

	public void deleteOrgMember(String entityId)
		throws NoSuchIdException, OrganizationDeletionException {
		throw new UnsupportedOperationException("deleteOrgMember");
	}

	public void deleteOrgRelationShip(String relationshipId)
		throws NoSuchIdException, OrganizationDeletionException {
		throw new UnsupportedOperationException("deleteOrgRelationShip");
	}

	public void inactivateOrgMember(String entityId, Date inactivationDate, String inactivationCause)
		throws InactivationException, NoSuchIdException {
		throw new UnsupportedOperationException("inactivateOrgMember");
	}

	public void inactivateOrgRelationShip(String orgRelationshipId, Date inactivationDate, String inactivationCause)
		throws InactivationException, NoSuchIdException {
		throw new UnsupportedOperationException("inactivateOrgRelationShip");
	}

	public OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String categ) {
		throw new UnsupportedOperationException("findOrgRelationShipTypeByCategory");
	}

	public OrgTypeBDT[] findOrgTypeByCategory(String categ) {
		throw new UnsupportedOperationException("findOrgTypeByCategory");
	}

	public void registerOrganizationChange(String[] updatedOrgUnitIds, String[] updatedOrgMemberIds, Date changeDate)
		throws OrganizationUpdateException, NoSuchIdException {
		throw new UnsupportedOperationException("registerOrganizationChange");
	}

	public void applyOrganizationChange(String changeHistoryId) {
		throw new UnsupportedOperationException("applyOrganizationChange");
	}

	public void exportHROrgunit(String orgUnitId) {
		throw new UnsupportedOperationException("exportHROrgunit");
	}

	public RightBDT[] findEmployeeOrgArea(String userId, String date, String area)
		throws EmployeeNotFoundException, InvalidSearchStrategyException {
		throw new UnsupportedOperationException("findEmployeeOrgArea");
	}

	public RightBDT[] findDelegatedOrgArea(String userId, String date, String area, CriteriaValuePairBDT[] delegationCriteria)
		throws NoSuchIdException, InvalidSearchStrategyException {
		throw new UnsupportedOperationException("findDelegatedOrgArea");
	}

	public OrgMemberBDT[] findEntityByArea(String area, CriteriaValuePairBDT[] entityCriteria) {
		throw new UnsupportedOperationException("findEntityByArea");
	}

	public String[] findOrgUnitIdInEntityStructure(String entityId, String date, String structure)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("findOrgUnitIdInEntityStructure");
	}

	public OrgMemberBDT[] findOrgUnitsInEntityStructure(String entityId, String date, String structure, CriteriaValuePairBDT[] orgUnitCriteria)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("findOrgUnitsInEntityStructure");
	}

	public RightBDT[] findEmployeeOrgAreaForActions(String userId, String[] actions, String date)
		throws EmployeeNotFoundException, InvalidSearchStrategyException {
		throw new UnsupportedOperationException("findEmployeeOrgAreaForActions");
	}

	public OrgChangeBDT[] searchOrgChanges(String orgUnitId, String structureId, Date date, boolean activeOnly)
		throws EntityNotFoundException {
		throw new UnsupportedOperationException("searchOrgChanges");
	}

	public void registerOrgChanges(OrgChangeUpdtBDT[] changes, Date date)
		throws OrganizationUpdateException, NoSuchIdException {
		throw new UnsupportedOperationException("registerOrgChanges");
	}

	public void applySelectedOrgChanges(OrgChangeUpdtBDT[] changes)
		throws OrganizationUpdateException, NoSuchIdException {
		throw new UnsupportedOperationException("applySelectedOrgChanges");
	}

	public OrgTypeBDT[] searchOrgTypes(OrgTypeSrchBDT criteria) {
		throw new UnsupportedOperationException("searchOrgTypes");
	}

	public OrgRelationshipTypeBDT[] searchOrgRelationshipTypes(OrgRelationshipTypeSrchBDT criteria) {
		throw new UnsupportedOperationException("searchOrgRelationshipTypes");
	}

	public RestrictionDefinitionBDT[] searchOrgRestrictionDefinitions(RestrictionDefinitionSrchBDT criteria) {
		throw new UnsupportedOperationException("searchOrgRestrictionDefinitions");
	}

	public OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getLatestOrgMemberRelease");
	}

	public OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrgMemberRelease");
	}

	public OrgMemberFullBDT getEntity(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getEntity");
	}

	public OrgMemberFullBDT getBusinessOrgMember(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getBusinessOrgMember");
	}

	public OrgMemberFullBDT getParentOrgMember(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getParentOrgMember");
	}

	public OrgMemberFullBDT getParentStructure(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getParentStructure");
	}

	public OrgMemberFullBDT getParentEntity(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getParentEntity");
	}

	public OrgMemberBDT[] getOrgMemberHierarchy(String orgMemberId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrgMemberHierarchy");
	}

	public OrganizationBDT[] getAllOrganizations() {
		throw new UnsupportedOperationException("getAllOrganizations");
	}

	public OrganizationBDT getOrganizationById(String orgId)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrganizationById");
	}

	public OrgMemberBDT createOrUpdateOrgMember(OrgMemberUpdtBDT orgMemberUpdtBDT)
		throws DuplicateEntityException, NoSuchIdException, InvalidDataException {
		throw new UnsupportedOperationException("createOrUpdateOrgMember");
	}

	public OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT relationshipUpdtBDT)
		throws InvalidDataException {
		throw new UnsupportedOperationException("createOrgRelationship");
	}

	public OrgMemberBDT prepareOrgMemberInactivation(String id, String inactivationReason)
		throws NoSuchIdException, InactivationException {
		throw new UnsupportedOperationException("prepareOrgMemberInactivation");
	}

	public OrgRelationshipBDT prepareOrgRelationshipInactivation(String id, String inactivationReason)
		throws NoSuchIdException, InactivationException {
		throw new UnsupportedOperationException("prepareOrgRelationshipInactivation");
	}

	public OrgMemberBDT cancelOrgMemberChange(String id)
		throws NoSuchIdException, IllegalDeleteException {
		throw new UnsupportedOperationException("cancelOrgMemberChange");
	}

	public OrgRelationshipBDT cancelOrgRelationshipChange(String id)
		throws NoSuchIdException, IllegalDeleteException {
		throw new UnsupportedOperationException("cancelOrgRelationshipChange");
	}

	public OrgChangeBaselineBDT[] searchOrgChangeBaselines(OrgChangeBaselineSrchBDT criteria) {
		throw new UnsupportedOperationException("searchOrgChangeBaselines");
	}

	public OrgChangeBaselineFullBDT getOrgChangeBaseline(String id)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("getOrgChangeBaseline");
	}

	public void validateOrgChangeBaseline(String id)
		throws NoSuchIdException {
		throw new UnsupportedOperationException("validateOrgChangeBaseline");
	}

	public void createOrUpdateOrgType(OrgTypeBDT orgType)
		throws InvalidDataException {
		throw new UnsupportedOperationException("createOrUpdateOrgType");
	}

	public void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT rshipType)
		throws InvalidDataException {
		throw new UnsupportedOperationException("createOrUpdateOrgRelationshipType");
	}

	public void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restriction)
		throws InvalidDataException {
		throw new UnsupportedOperationException("createOrUpdateOrgRestrictionDefinition");
	}

	public void deleteOrgType(String id)
		throws NoSuchIdException, IllegalDeleteException {
		throw new UnsupportedOperationException("deleteOrgType");
	}

	public void deleteOrgRelationshipType(String id)
		throws NoSuchIdException, IllegalDeleteException {
		throw new UnsupportedOperationException("deleteOrgRelationshipType");
	}

	public void deleteOrgRestrictionDefinition(String id)
		throws NoSuchIdException, IllegalDeleteException {
		throw new UnsupportedOperationException("deleteOrgRestrictionDefinition");
	}
}
