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

    public PingResponse ping();

    public ClasspathResponse classpath(String userLogin, boolean forceUpdate)
            throws PreconditionException;

    public String createAbsence(AbsenceBDT absence)
            throws EmployeeNotFoundException;

    public void deleteAbsence(String absenceId)
            throws EntityNotFoundException;

    public AbsenceBDT[] searchAbsences(AbsenceSrchBDT criteria);

    public boolean isEmployeePresent(String employeeId, Date date);

    public boolean isEmployeePresentToday(String employeeId);

    public Date getNextPresenceFromDate(String employeeId, Date date);

    public Date getNextPresenceFromToday(String employeeId);

    public OrgStructureBDT[] searchStructure(OrgStructureSrchBDT criteria);

    public OrgStructureBDT[] findParentStructureByLevelAndMemberType(String level, String memberType, String structureId);

    public OrgStructureFullBDT getStructure(String structureId)
            throws StructureNotFoundException;

    public OrgStructureBDT[] findChildStructureByLevelAndMemberType(String level, String memberType, int depth, String structureId);

    public OrgEmployeeBDT[] searchEmployee(OrgEmployeeSrchBDT criteria);

    public OrgEmployeeFullBDT getEmployee(String employeeId)
            throws EmployeeNotFoundException;

    public void createEmployee(OrgEmployeeUpdtBDT member)
            throws DuplicateEntityException,
            EmployeeNotFoundException;

    public void updateEmployee(OrgEmployeeUpdtBDT member)
            throws EmployeeNotFoundException;

    public void deleteEmployee(String employeeId)
            throws EmployeeNotFoundException;

    /**
     * Add Skills to existing Employee
     *
     * @param skills
     * @param memberId
     */
    public void addSkillsToEmployee(String[] skills, String memberId)
            throws EntityNotFoundException,
            EmployeeNotFoundException;

    /**
     * Remove Skills from existing Employee
     *
     * @param skills
     * @param memberId
     */
    public void removeSkillsFromEmployee(String[] skills, String memberId)
            throws EntityNotFoundException,
            EmployeeNotFoundException;

    /**
     * Create an employee assignment
     *
     * @param assignment
     */
    public void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT assignment)
            throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException;

    public void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT assignment)
            throws EntityNotFoundException, OrganizationUpdateException;

    public void inactivateEmployeeAssignment(String assignmentId, Date inactivationDate, String reason)
            throws NoSuchIdException;

    /**
     * Find employee assignments by criteria
     *
     * @param criteria
     */
    public OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT criteria);

    public String[] searchEmployeeAssignmentOrgUnitInStructure(String employeeId, String structureId, String orgUnitId);

    /**
     * Find HR employees by Service
     *
     * @param hrServiceIds
     */
    public OrgMemberBDT[] searchEmployeesHrDepartment(String[] hrServiceIds);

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
    public void createOrgSkill(OrgSkillBDT request)
            throws DuplicateEntityException;

    /**
     * Update Skill
     *
     * @param request
     */
    public void updateOrgSkill(OrgSkillBDT request)
            throws EntityNotFoundException;

    /**
     * Delete Skill
     *
     * @param id
     */
    public void deleteOrgSkill(String id)
            throws EntityNotFoundException,
            OrganizationDeletionException;


    public OrgMemberBDT getUnderwritingEntity(String refId, CriteriaValuePairBDT[] criteria)
            throws EntityNotFoundException;

    public OrgMemberBDT getRiskHoldingEntity(String refId)
            throws EntityNotFoundException;

    public OrgMemberBDT getRiskConsolidatingEntity(String refId)
            throws EntityNotFoundException;

    public String getRiskConsolidatingEntityCode(String refId)
            throws EntityNotFoundException;

    public OrgMemberBDT getRelatedEntity(String refId, String entityType)
            throws EntityNotFoundException;

    public OrgMemberBDT getInformationEntity(String refId)
            throws EntityNotFoundException;

    public OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId);

    public OrgMemberBDT getCommercialSector(String id) throws NoSuchIdException;

    public OrgMemberBDT[] searchOrgMember(OrgMemberSrchBDT criteria)
            throws InvalidSearchCriteriaException;

    public OrgRelationshipBDT[] searchOrgRelationship(OrgRelationshipSrchBDT criteria)
            throws InvalidSearchCriteriaException;

    public OrgMemberBDT[] getEntityOrgUnits(String id)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgUnitEntity(String orgUnitId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgMember(String id)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgMemberByReleaseId(String id)
            throws NoSuchIdException;

    public void createOrgMember(OrgMemberUpdtBDT request)
            throws DuplicateEntityException,
            OrganizationCreationException;

    public void createOrgRelationShip(OrgRelationshipUpdtBDT request)
            throws OrganizationCreationException;

    public void updateOrgMember(OrgMemberUpdtBDT request)
            throws OrganizationUpdateException;


    public void deleteOrgMember(String id)
            throws NoSuchIdException,
            OrganizationDeletionException;

    public void deleteOrgRelationShip(String id)
            throws NoSuchIdException, OrganizationDeletionException;

    public void inactivateOrgMember(String memberId, Date date, String reason)
            throws InactivationException,
            NoSuchIdException;


    public void inactivateOrgRelationShip(String id, Date date, String reason)
            throws InactivationException,
            NoSuchIdException;

    public OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String category);

    public OrgTypeBDT[] findOrgTypeByCategory(String category);

    public void registerOrganizationChange(String[] orgUnitIds, String[] newParentIds, Date changeDate)
            throws OrganizationUpdateException, NoSuchIdException;

    public void applyOrganizationChange(String changeId);

    public void exportHROrgunit(String orgUnitId);

    public RightBDT[] findEmployeeOrgArea(String recipientId,
                                          String areaType,
                                          String orgUnitId)
            throws EmployeeNotFoundException, InvalidSearchStrategyException;


    public RightBDT[] findDelegatedOrgArea(String recipientId,
                                           String giverId,
                                           String universe,
                                           CriteriaValuePairBDT contexts[])
            throws NoSuchIdException, InvalidSearchStrategyException;

    /**
     * Find a list of entities
     *
     * @param areaType
     * @param contexts
     */
    public OrgMemberBDT[] findEntityByArea(String areaType,
                                           CriteriaValuePairBDT contexts[]);

    /**
     * Find Department Id of an employee in a structure
     *
     * @param employeeId
     * @param structureId
     * @param orgUnitTypeId
     */
    public String[] findOrgUnitIdInEntityStructure(String employeeId,
                                                   String structureId,
                                                   String orgUnitTypeId)
            throws EntityNotFoundException;

    /**
     * Find Department Id of an employee in a structure with contextual data
     *
     * @param employeeId
     * @param structureId
     * @param orgUnitTypeId
     * @param contexts
     */
    public OrgMemberBDT[] findOrgUnitsInEntityStructure(String employeeId,
                                                        String structureId,
                                                        String orgUnitTypeId,
                                                        CriteriaValuePairBDT[] contexts)
            throws EntityNotFoundException;

    public RightBDT[] findEmployeeOrgAreaForActions(String recipientId, String actions[],
                                                    String orgUnitId)
            throws EmployeeNotFoundException, InvalidSearchStrategyException;


    /**
     * Search for Organization Changes
     */
    public OrgChangeBDT[] searchOrgChanges(String orgUnitId, String relationshipType, Date date, boolean advanced)
            throws EntityNotFoundException;

    /**
     * Register Organization Changes
     *
     * @param orgChanges
     */
    public void registerOrgChanges(OrgChangeUpdtBDT[] orgChanges, Date date)
            throws OrganizationUpdateException, NoSuchIdException;

    /**
     * Apply some organization changes
     *
     * @param request
     */
    public void applySelectedOrgChanges(OrgChangeUpdtBDT[] request)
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

    public OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)
            throws NoSuchIdException;

    public OrgMemberFullBDT getEntity(String id) throws NoSuchIdException;

    public OrgMemberFullBDT getBusinessOrgMember(String id)
            throws NoSuchIdException;

    public OrgMemberFullBDT getParentOrgMember(String id)
            throws NoSuchIdException;

    public OrgMemberFullBDT getParentStructure(String id)
            throws NoSuchIdException;

    public OrgMemberFullBDT getParentEntity(String id)
            throws NoSuchIdException;

    public OrgMemberBDT[] getOrgMemberHierarchy(String id)
            throws NoSuchIdException;

    public OrganizationBDT[] getAllOrganizations();

    public OrganizationBDT getOrganizationById(String id)
            throws NoSuchIdException;

    public OrgMemberBDT createOrUpdateOrgMember(OrgMemberUpdtBDT request)
            throws DuplicateEntityException,
            NoSuchIdException,
            InvalidDataException;

    public OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT request)
            throws InvalidDataException;

    public OrgMemberBDT prepareOrgMemberInactivation(String id, String inactivationReason)
            throws NoSuchIdException,
            InactivationException;

    public OrgRelationshipBDT prepareOrgRelationshipInactivation(String id, String inactivationReason)
            throws NoSuchIdException,
            InactivationException;

    public OrgMemberBDT cancelOrgMemberChange(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

    public OrgRelationshipBDT cancelOrgRelationshipChange(String id)
            throws NoSuchIdException,
            IllegalDeleteException;

    public OrgChangeBaselineBDT[] searchOrgChangeBaselines(OrgChangeBaselineSrchBDT criteria);

    public OrgChangeBaselineFullBDT getOrgChangeBaseline(String id)
            throws NoSuchIdException;

    public void validateOrgChangeBaseline(String id)
            throws NoSuchIdException;

    public void createOrUpdateOrgType(OrgTypeBDT typeCode)
            throws InvalidDataException;

    public void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT relationshipTypeCode)
            throws InvalidDataException;

    public void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restrictionDefinition)
            throws InvalidDataException;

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
