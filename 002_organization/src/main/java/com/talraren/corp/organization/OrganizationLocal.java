/*
 * Declares the in-process business contract of the organization component, reached through
 * OrganizationLocalHome.create. It covers absences, structures, employees with their assignments
 * and skills, org members and relationships, change registration and baselines, type and
 * restriction definitions, and access-area lookups. Data moves as BDT value objects or plain id
 * strings. Several families share one shape: search takes a Srch criteria object and returns an
 * array, get takes an id and returns a Full object, and writes take an Updt object. Failures come
 * back as checked exceptions that differ per method, so callers must handle each declared type.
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
import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

import java.util.Date;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Organization application.
 */
public interface OrganizationLocal extends EJBLocalObject {

    /**
     * Takes no arguments and declares no checked exception, so it can be called without any domain
     * id or data.
     */
    public PingResponse ping();

    /**
     * This is the only method here that declares the framework PreconditionException rather than
     * an organization exception; outputRequired is a plain flag passed alongside inputString.
     */
    public ClasspathResponse classpath(String inputString, boolean outputRequired)
            throws PreconditionException;

    /**
     * Unlike the other create methods, which return void, this one returns a String of the same
     * type as the absenceId that deleteAbsence takes. EmployeeNotFoundException is declared, so
     * the absence is tied to an employee.
     */
    public String createAbsence(AbsenceBDT absence)
            throws EmployeeNotFoundException;

    /**
     * Declares EntityNotFoundException, not EmployeeNotFoundException, for an unknown absence id.
     */
    public void deleteAbsence(String absenceId)
            throws EntityNotFoundException;

    /**
     * Declares no checked exception, unlike searchOrgSkill, so bad criteria are not reported
     * through InvalidSearchCriteriaException here.
     */
    public AbsenceBDT[] searchAbsences(AbsenceSrchBDT criteria);

    /**
     * The caller supplies the date to test, while the Today variant below takes only the employee
     * id. Neither declares a checked exception, so an unknown employee id is not reported that
     * way.
     */
    public boolean isEmployeePresent(String employeeId, Date dateKey);

    public boolean isEmployeePresentToday(String employeeId);

    /**
     * Returns a Date, and no checked exception is declared, so a case with no later presence can
     * only show up through the returned value or an unchecked failure.
     */
    public Date getNextPresenceFromDate(String employeeId, Date fromDate);

    public Date getNextPresenceFromToday(String employeeId);

    public OrgStructureBDT[] searchStructure(OrgStructureSrchBDT criteria);

    /**
     * The level is a String here, while findChildStructureByLevelAndMemberType takes an int level
     * plus a separate type string, so the two lookups are not symmetric in their arguments.
     */
    public OrgStructureBDT[] findParentStructureByLevelAndMemberType(String childOrgUnitId, String structureId, String nominativeLevel);

    /**
     * The only method declaring StructureNotFoundException; it returns the Full form, whereas
     * searchStructure returns the short form.
     */
    public OrgStructureFullBDT getStructure(String orgStructureId)
            throws StructureNotFoundException;

    public OrgStructureBDT[] findChildStructureByLevelAndMemberType(String orgUnitId, String structureId, int level, String type);

    public OrgEmployeeBDT[] searchEmployee(OrgEmployeeSrchBDT criteria);

    public OrgEmployeeFullBDT getEmployee(String employeeId)
            throws EmployeeNotFoundException;

    /**
     * Declares both DuplicateEntityException and EmployeeNotFoundException, so creation can fail
     * either on an existing entry or on a referenced employee that is missing.
     */
    public void createEmployee(OrgEmployeeUpdtBDT employee)
            throws DuplicateEntityException,
            EmployeeNotFoundException;

    public void updateEmployee(OrgEmployeeUpdtBDT employee)
            throws EmployeeNotFoundException;

    public void deleteEmployee(String employeeId)
            throws EmployeeNotFoundException;

    /**
     * Add Skills to existing Employee
     *
     * @param skillIds
     * @param employeeId
     */
    public void addSkillsToEmployee(String[] skillIds, String employeeId)
            throws EntityNotFoundException,
            EmployeeNotFoundException;

    /**
     * Remove Skills from existing Employee
     *
     * @param skillIds
     * @param employeeId
     */
    public void removeSkillsFromEmployee(String[] skillIds, String employeeId)
            throws EntityNotFoundException,
            EmployeeNotFoundException;

    /**
     * Create an employee assignment
     *
     * @param employeeAssignment
     */
    public void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT employeeAssignment)
            throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException;

    /**
     * Takes the same Updt type as createEmployeeAssignment but declares different exceptions
     * (EntityNotFoundException and OrganizationUpdateException instead of NoSuchIdException,
     * EmployeeNotFoundException and OrganizationCreationException).
     */
    public void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT updtData)
            throws EntityNotFoundException, OrganizationUpdateException;

    /**
     * Assignments are closed with a date and a cause; this interface declares no delete method for
     * assignments.
     */
    public void inactivateEmployeeAssignment(String assignmentId, Date inactivationDate, String inactivationCause)
            throws NoSuchIdException;

    /**
     * Find employee assignments by criteria
     *
     * @param criteria
     */
    public OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT criteria);

    /**
     * keyDate is a String, unlike the Date parameters used elsewhere. The result is a bare String
     * array rather than BDT objects.
     */
    public String[] searchEmployeeAssignmentOrgUnitInStructure(String employeeId, String orgStructureId, String keyDate);

    /**
     * Find HR employees by Service
     *
     * @param employeeIds
     */
    public OrgMemberBDT[] searchEmployeesHrDepartment(String[] employeeIds);

    /**
     * Neither this nor getEmployeeHrOrgContact declares a checked exception for an unknown
     * employee id.
     */
    public PhotoBDT getEmployeePhoto(String employeeId);

    public OrgContactBDT getEmployeeHrOrgContact(String employeeId);

    /**
     * Search for Skills
     *
     * @param criteria
     */
    public OrgSkillBDT[] searchOrgSkill(OrgSkillSrchBDT criteria)
            throws InvalidSearchCriteriaException;

    /**
     * Create Skill
     */
    public void createOrgSkill(OrgSkillBDT skillData)
            throws DuplicateEntityException;

    /**
     * Update Skill
     *
     * @param skillData
     */
    public void updateOrgSkill(OrgSkillBDT skillData)
            throws EntityNotFoundException;

    /**
     * Delete Skill
     *
     * @param orgSkillId
     */
    public void deleteOrgSkill(String orgSkillId)
            throws EntityNotFoundException,
            OrganizationDeletionException;


    /**
     * underwritingConstraint is an array of criteria/value pairs that narrows the lookup beyond
     * the legal entity id.
     */
    public OrgMemberBDT getUnderwritingEntity(String legalEntityId, CriteriaValuePairBDT[] underwritingConstraint)
            throws EntityNotFoundException;

    public OrgMemberBDT getRiskHoldingEntity(String legalEntityId)
            throws EntityNotFoundException;

    public OrgMemberBDT getRiskConsolidatingEntity(String legalEntityId)
            throws EntityNotFoundException;

    /**
     * Takes the same argument as getRiskConsolidatingEntity but returns only a String instead of
     * the OrgMemberBDT.
     */
    public String getRiskConsolidatingEntityCode(String legalEntityId)
            throws EntityNotFoundException;

    /**
     * relatedEntityType is a free String, so the kind of related entity is chosen by the caller at
     * run time.
     */
    public OrgMemberBDT getRelatedEntity(String legalEntityId, String relatedEntityType)
            throws EntityNotFoundException;

    public OrgMemberBDT getInformationEntity(String legalEntityId)
            throws EntityNotFoundException;

    /**
     * Declares no exception, while getCommercialSector declares NoSuchIdException for the same
     * kind of id.
     */
    public OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId);

    public OrgMemberBDT getCommercialSector(String commercialSectorId) throws NoSuchIdException;

    public OrgMemberBDT[] searchOrgMember(OrgMemberSrchBDT criteria)
            throws InvalidSearchCriteriaException;

    /**
     * Like searchOrgMember and searchOrgSkill, it declares InvalidSearchCriteriaException for
     * criteria it rejects.
     */
    public OrgRelationshipBDT[] searchOrgRelationship(OrgRelationshipSrchBDT criteria)
            throws InvalidSearchCriteriaException;

    public OrgMemberBDT[] getEntityOrgUnits(String entityId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgUnitEntity(String orgUnitId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgMember(String entityId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgMemberByReleaseId(String id)
            throws NoSuchIdException;

    /**
     * Returns void; createOrUpdateOrgMember takes the same Updt type and returns the resulting
     * OrgMemberBDT.
     */
    public void createOrgMember(OrgMemberUpdtBDT entityData)
            throws DuplicateEntityException,
            OrganizationCreationException;

    /**
     * Java names are case-sensitive, so this void method is distinct from createOrgRelationship
     * below. That one takes the same parameter type, returns the relationship and declares
     * InvalidDataException instead of OrganizationCreationException.
     */
    public void createOrgRelationShip(OrgRelationshipUpdtBDT orgRelationshipUpdtData)
            throws OrganizationCreationException;

    public void updateOrgMember(OrgMemberUpdtBDT entityData)
            throws OrganizationUpdateException;


    public void deleteOrgMember(String entityId)
            throws NoSuchIdException,
            OrganizationDeletionException;

    public void deleteOrgRelationShip(String relationshipId)
            throws NoSuchIdException, OrganizationDeletionException;

    /**
     * Takes an explicit inactivation date and cause and returns nothing, while
     * prepareOrgMemberInactivation takes only a reason and returns the member.
     */
    public void inactivateOrgMember(String entityId, Date inactivationDate, String inactivationCause)
            throws InactivationException,
            NoSuchIdException;


    public void inactivateOrgRelationShip(String orgRelationshipId, Date inactivationDate, String inactivationCause)
            throws InactivationException,
            NoSuchIdException;

    /**
     * categ is a String key; neither this nor findOrgTypeByCategory declares an exception, so an
     * unmatched category cannot come back as a checked exception.
     */
    public OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String categ);

    public OrgTypeBDT[] findOrgTypeByCategory(String categ);

    /**
     * Takes two separate id arrays, one for org units and one for org members, plus one change
     * date shared by both.
     */
    public void registerOrganizationChange(String[] updatedOrgUnitIds, String[] updatedOrgMemberIds, Date changeDate)
            throws OrganizationUpdateException, NoSuchIdException;

    /**
     * Takes a single change-history id and declares no checked exception, unlike
     * registerOrganizationChange.
     */
    public void applyOrganizationChange(String changeHistoryId);

    public void exportHROrgunit(String orgUnitId);

    /**
     * The date is a String here, as in findDelegatedOrgArea and findEmployeeOrgAreaForActions.
     */
    public RightBDT[] findEmployeeOrgArea(String userId,
                                          String date,
                                          String area)
            throws EmployeeNotFoundException, InvalidSearchStrategyException;


    /**
     * Adds delegation criteria and declares NoSuchIdException where findEmployeeOrgArea declares
     * EmployeeNotFoundException for the user id.
     */
    public RightBDT[] findDelegatedOrgArea(String userId,
                                           String date,
                                           String area,
                                           CriteriaValuePairBDT delegationCriteria[])
            throws NoSuchIdException, InvalidSearchStrategyException;

    /**
     * Find a list of entities
     *
     * @param area
     * @param entityCriteria
     */
    public OrgMemberBDT[] findEntityByArea(String area,
                                           CriteriaValuePairBDT entityCriteria[]);

    /**
     * Find Department Id of an employee in a structure
     *
     * @param entityId
     * @param date
     * @param structure
     */
    public String[] findOrgUnitIdInEntityStructure(String entityId,
                                                   String date,
                                                   String structure)
            throws EntityNotFoundException;

    /**
     * Find Department Id of an employee in a structure with contextual data
     *
     * @param entityId
     * @param date
     * @param structure
     * @param orgUnitCriteria
     */
    public OrgMemberBDT[] findOrgUnitsInEntityStructure(String entityId,
                                                        String date,
                                                        String structure,
                                                        CriteriaValuePairBDT[] orgUnitCriteria)
            throws EntityNotFoundException;

    /**
     * The actions array comes before the date, an argument order that differs from
     * findEmployeeOrgArea, where area follows date.
     */
    public RightBDT[] findEmployeeOrgAreaForActions(String userId, String actions[],
                                                    String date)
            throws EmployeeNotFoundException, InvalidSearchStrategyException;


    /**
     * Search for Organization Changes
     */
    public OrgChangeBDT[] searchOrgChanges(String orgUnitId, String structureId, Date date, boolean activeOnly)
            throws EntityNotFoundException;

    /**
     * Register Organization Changes
     *
     * @param changes
     */
    public void registerOrgChanges(OrgChangeUpdtBDT[] changes, Date date)
            throws OrganizationUpdateException, NoSuchIdException;

    /**
     * Apply some organization changes
     *
     * @param changes
     */
    public void applySelectedOrgChanges(OrgChangeUpdtBDT[] changes)
            throws OrganizationUpdateException, NoSuchIdException;

    /**
     * Search for Organization Types
     */
    public OrgTypeBDT[] searchOrgTypes(OrgTypeSrchBDT criteria);

    /**
     * Search for Organization Relationship Types
     */
    public OrgRelationshipTypeBDT[] searchOrgRelationshipTypes(OrgRelationshipTypeSrchBDT criteria);

    /**
     * Search for Organization Restriction Definition
     */
    public RestrictionDefinitionBDT[] searchOrgRestrictionDefinitions(RestrictionDefinitionSrchBDT criteria);

    /**
     * Several getters below take an org member id and return the Full form, each declaring
     * NoSuchIdException for an unknown id.
     */
    public OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getEntity(String orgMemberId) throws NoSuchIdException;

    public OrgMemberFullBDT getBusinessOrgMember(String orgMemberId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getParentOrgMember(String orgMemberId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getParentStructure(String orgMemberId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getParentEntity(String orgMemberId)
            throws NoSuchIdException;

    /**
     * Returns the short form as an array, unlike the single Full results of the parent lookups
     * above.
     */
    public OrgMemberBDT[] getOrgMemberHierarchy(String orgMemberId)
            throws NoSuchIdException;

    public OrganizationBDT[] getAllOrganizations();

    public OrganizationBDT getOrganizationById(String orgId)
            throws NoSuchIdException;

    /**
     * One call covers both create and update, declaring DuplicateEntityException,
     * NoSuchIdException and InvalidDataException, and returns the stored member.
     */
    public OrgMemberBDT createOrUpdateOrgMember(OrgMemberUpdtBDT orgMemberUpdtBDT)
            throws DuplicateEntityException,
            NoSuchIdException,
            InvalidDataException;

    public OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT relationshipUpdtBDT)
            throws InvalidDataException;

    public OrgMemberBDT prepareOrgMemberInactivation(String id, String inactivationReason)
            throws NoSuchIdException,
            InactivationException;

    public OrgRelationshipBDT prepareOrgRelationshipInactivation(String id, String inactivationReason)
            throws NoSuchIdException,
            InactivationException;

    /**
     * Cancellation declares IllegalDeleteException, so rejections share the exception type used by
     * the type and definition deletes below.
     */
    public OrgMemberBDT cancelOrgMemberChange(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

    public OrgRelationshipBDT cancelOrgRelationshipChange(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

    public OrgChangeBaselineBDT[] searchOrgChangeBaselines(OrgChangeBaselineSrchBDT criteria);

    public OrgChangeBaselineFullBDT getOrgChangeBaseline(String id)
            throws NoSuchIdException;

    /**
     * Returns nothing and declares only NoSuchIdException for an unknown baseline id.
     */
    public void validateOrgChangeBaseline(String id)
            throws NoSuchIdException;

    /**
     * The createOrUpdate methods for types, relationship types and restriction definitions return
     * void and declare only InvalidDataException.
     */
    public void createOrUpdateOrgType(OrgTypeBDT orgType)
            throws InvalidDataException;

    public void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT rshipType)
            throws InvalidDataException;

    public void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restriction)
            throws InvalidDataException;

    /**
     * Declares NoSuchIdException for an unknown id and IllegalDeleteException for a delete that is
     * refused.
     */
    public void deleteOrgType(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

    public void deleteOrgRelationshipType(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

    public void deleteOrgRestrictionDefinition(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

}
