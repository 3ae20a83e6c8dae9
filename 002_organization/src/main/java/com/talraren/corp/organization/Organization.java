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

/**
 * LBO - Organization.
 */
public interface Organization {

	/**
	 * Test Ping operation.
	 * 
	 * @return data to test connectivity.
	 */
	PingResponse ping();

	/**
	 * Provide classpath information according to given parameters.
	 * 
	 * @param inputString
	 * @param outputRequired
	 * @return List of class path entry ids.
	 * @throws PreconditionException
	 */
	ClasspathResponse classpath(String inputString, boolean outputRequired)
	throws PreconditionException;

	/**
	 * Create an absence for an employee.
	 * 
	 * @param absence
	 * @return Absence id.
	 * @throws EmployeeNotFoundException
	 */
	String createAbsence(AbsenceBDT absence) throws EmployeeNotFoundException;

	/**
	 * Delete an absence for an employee.
	 * 
	 * @param absenceId
	 * @throws EntityNotFoundException
	 */
	void deleteAbsence(String absenceId) throws EntityNotFoundException;

	/**
	 * Search for absences.
	 * 
	 * @param criteria
	 * @return Absences business data.
	 */
	AbsenceBDT[] searchAbsences(AbsenceSrchBDT criteria);

	/**
	 * Is employee absent at date key.
	 * 
	 * @param employeeId
	 * @param dateKey
	 * @return false if person is absent otherwise true.
	 */
	boolean isEmployeePresent(String employeeId, Date dateKey);

	/**
	 * Is employee absent today.
	 * 
	 * @param employeeId
	 * @return false if person is absent otherwise true.
	 */
	boolean isEmployeePresentToday(String employeeId);

	/**
	 * Retrieve next date from given date when employee is present
	 * 
	 * @param employeeId
	 * @param fromDate
	 */
	Date getNextPresenceFromDate(String employeeId, Date fromDate);

	/**
	 * Retrieve next date from today when employee is present
	 * 
	 * @param employeeId
	 */
	Date getNextPresenceFromToday(String employeeId);

	/**
	 * Search structures.
	 * 
	 * @param criteria
	 * @return Array of OrgStructureBDT
	 */
	OrgStructureBDT[] searchStructure(OrgStructureSrchBDT criteria);

	/**
	 * In a given structure find parent corresponding to an entity of a given level and having the
	 * same type as child item.
	 * 
	 * @param childOrgUnitId
	 * @param structureId
	 * @param nominativeLevel
	 *            Nominative Parent structure level type.
	 * 
	 */
	OrgStructureBDT[] findParentStructureByLevelAndMemberType(String childOrgUnitId, String structureId, String nominativeLevel);

	/**
	 * Read the structure data.
	 * 
	 * @param orgStructureId
	 * @return OrgStructureFullBDT
	 * @throws StructureNotFoundException
	 */
	OrgStructureFullBDT getStructure(String orgStructureId)
	throws StructureNotFoundException;

	/**
	 * In a given structure find child having the given level and belonging to
	 * the given entity
	 * 
	 * @param orgUnitId
	 *            Nominative parent orgunit id.
	 * @param structureId
	 * @param level
	 *            Nominative Child structure level type
	 * @param type
	 *            Name of the orgunit type of the returned OrgStructureBDTs
	 * @return OrgStructureBDT[]
	 */
	OrgStructureBDT[] findChildStructureByLevelAndMemberType(String orgUnitId,
			String structureId, int level, String type);

	/**
	 * Search for an employee matching given criteria.
	 * 
	 * @param criteria
	 * @return employee search BDTs
	 */
	OrgEmployeeBDT[] searchEmployee(OrgEmployeeSrchBDT criteria);

	/**
	 * Search for an employee.
	 * 
	 * @param employeeId
	 * @return employee data
	 * @throws EmployeeNotFoundException
	 */
	OrgEmployeeFullBDT getEmployee(String employeeId) throws EmployeeNotFoundException;

	/**
	 * 
	 * Create a new employee.
	 * 
	 * @param employee
	 * @throws DuplicateEntityException
	 * @throws EmployeeNotFoundException
	 */
	void createEmployee(OrgEmployeeUpdtBDT employee) throws DuplicateEntityException, EmployeeNotFoundException;

	/**
	 * 
	 * Update an employee.
	 * 
	 * @param employee
	 * @throws EmployeeNotFoundException
	 */
	void updateEmployee(OrgEmployeeUpdtBDT employee) throws EmployeeNotFoundException;

	/**
	 * 
	 * Delete an employee.
	 * 
	 * @param employeeId
	 * @throws EmployeeNotFoundException
	 */
	void deleteEmployee(String employeeId) throws EmployeeNotFoundException;

	/**
	 * Add a set of skills to an employee.
	 * 
	 * @param skillIds
	 * @param employeeId
	 * @throws EntityNotFoundException
	 * @throws EmployeeNotFoundException
	 */
	void addSkillsToEmployee(String[] skillIds, String employeeId)
	throws EntityNotFoundException, EmployeeNotFoundException;

	/**
	 * Remove a set of skills to an employee.
	 * 
	 * @param skillIds
	 * @param employeeId
	 * @throws EntityNotFoundException
	 * @throws EmployeeNotFoundException
	 */
	void removeSkillsFromEmployee(String[] skillIds, String employeeId)
	throws EntityNotFoundException, EmployeeNotFoundException;

	/**
	 * Create an employee assignment.
	 * 
	 * @param employeeAssignment
	 * @throws NoSuchIdException
	 * @throws EmployeeNotFoundException
	 * @throws OrganizationCreationException
	 */
	void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT employeeAssignment)
			throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException;

	/**
	 * Update an employee assignment.
	 * 
	 * @param updtData
	 * @throws EntityNotFoundException
	 * @throws OrganizationUpdateException
	 */
	void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT updtData)
			throws EntityNotFoundException, OrganizationUpdateException;

	/**
	 * Inactivate an employee assignment. Precondition: assignmentId different from null Precondition:
	 * inactivationDate different from null Postcondition: assignment inactivated and inactivation
	 * update pushed to RightManagement Exception: if user requested for inactivation does not have
	 * sufficient rights
	 * 
	 * @param assignmentId
	 * @param inactivationDate
	 * @param inactivationCause
	 * @thrown NoSuchIdException if assignmentId is not the id of an employee assignment stored in OM
	 */
	void inactivateEmployeeAssignment(String assignmentId, Date inactivationDate, String inactivationCause)
			throws NoSuchIdException;

	/**
	 * Search for assignment matching given criteria.
	 * 
	 * @param criteria
	 * @return search criteria matching
	 */
	OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT criteria);

	/**
	 * Retrieve the org units related to an employee and an Org Entity Structure,
	 * Optimized preFetch is performed.
	 * 
	 * Precondition: employeeId different from null
	 * Precondition: structureId different from null
	 * Precondition: keyDate different from null
	 * Postcondition: array of org unit ids sorted alphabetically or empty array
	 *                if there is no org units related to given query's criteria
	 * 
	 * @param employeeId employee to which the assignments are related.
	 * @param orgStructureId Structure to which the searched org unit ids belongs.
	 * @param keyDate Date should return only org unit ids which are active thru the keyDate
	 */
	String[] searchEmployeeAssignmentOrgUnitInStructure(String employeeId, String orgStructureId, String keyDate);

	/**
	 * Return a list of employees working in HR department.
	 * 
	 * @param employeeIds
	 *            Array of employee ids.
	 * @return List of employees (OrgMemberBDT) working in HR department.
	 */
	OrgMemberBDT[] searchEmployeesHrDepartment(String[] employeeIds);

	/**
	 * Return an employee's photo.
	 * 
	 * @param employeeId
	 *            Employee id.
	 * @return Photo.
	 */
	PhotoBDT getEmployeePhoto(String employeeId);

	/**
	 * Return the reference contact for an employee entity. corresponding to the HR department.
	 * 
	 * @param employeeId
	 *            Employee id.
	 * @return Employee reference HR contact.
	 */
	OrgContactBDT getEmployeeHrOrgContact(String employeeId);


	/**
	 * Search for skill query.
	 * <p>If skill criteria is not defined any skill is matching
	 * 
	 * @param criteria
	 * @return array of skills matching criteria
	 * @thrown InvalidSearchCriteriaException
	 */
	OrgSkillBDT[] searchOrgSkill(OrgSkillSrchBDT criteria) throws InvalidSearchCriteriaException;

	/**
	 * Create Organization Skill.
	 * 
	 * @param skillData
	 * @throws DuplicateEntityException
	 */
	void createOrgSkill(OrgSkillBDT skillData) throws DuplicateEntityException;

	/**
	 * Update an existing Organization Skill.
	 * 
	 * @param skillData
	 * @throws EntityNotFoundException
	 */
	void updateOrgSkill(OrgSkillBDT skillData) throws EntityNotFoundException;

	/**
	 * Delete an existing Organization Skill.
	 * 
	 * @param orgSkillId
	 * @throws EntityNotFoundException
	 * @throws OrganizationDeletionException
	 */
	void deleteOrgSkill(String orgSkillId)
	throws EntityNotFoundException, OrganizationDeletionException;

	/**
	 * Get entity's underwriting entity.
	 * 
	 * @param legalEntityId
	 * @param underwritingConstraint
	 * @return Underwriting entity.
	 * @throws EntityNotFoundException
	 */
	OrgMemberBDT getUnderwritingEntity(String legalEntityId, CriteriaValuePairBDT[] underwritingConstraint) throws EntityNotFoundException;

	/**
	 * Get entity's underwriting holding entity.
	 * 
	 * @param legalEntityId
	 * @return Underwriting holding entity.
	 * @throws EntityNotFoundException
	 */
	OrgMemberBDT getRiskHoldingEntity(String legalEntityId) throws EntityNotFoundException;

	/**
	 * Get entity's underwriting holding entity.
	 * 
	 * @param legalEntityId
	 * @return Underwriting holding entity.
	 * @throws EntityNotFoundException
	 */
	OrgMemberBDT getRiskConsolidatingEntity(String legalEntityId) throws EntityNotFoundException;

	/**
	 * Get entity's underwriting holding entity.
	 * 
	 * @param legalEntityId
	 * @return Underwriting holding entity code.
	 * @throws EntityNotFoundException
	 */
	String getRiskConsolidatingEntityCode(String legalEntityId) throws EntityNotFoundException;

	/**
	 * Get the related entity from a given one.
	 * 
	 * @param legalEntityId
	 * @param relatedEntityType
	 * @return related entity.
	 * @throws EntityNotFoundException
	 */
	OrgMemberBDT getRelatedEntity(String legalEntityId, String relatedEntityType) throws EntityNotFoundException;

	/**
	 * Get the related information entity.
	 * 
	 * @param legalEntityId
	 * @return information entity.
	 * @throws EntityNotFoundException
	 */
	OrgMemberBDT getInformationEntity(String legalEntityId) throws EntityNotFoundException;

	/**
	 * Retrieve Commercial Sector BDT methods.
	 * 
	 * @param commercialSectorId
	 * @return Org Risk Entity Links informations.
	 */
	OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId);

	/**
	 * Get Commercial Sector information.
	 * 
	 * @param commercialSectorId
	 * @return Commercial Sector information.
	 * @throws NoSuchIdException
	 */
	OrgMemberBDT getCommercialSector(String commercialSectorId) throws NoSuchIdException;

	/**
	 * Search OrgMembers from criteria conjunction.
	 * 
	 * @param criteria
	 * @return OrgMemberBDT[]
	 * @throws InvalidSearchCriteriaException
	 */
	OrgMemberBDT[] searchOrgMember(OrgMemberSrchBDT criteria)
	throws InvalidSearchCriteriaException;

	/**
	 * Search OrgRelationships respecting the conjunction of criteria pairs.
	 * 
	 * @param criteria
	 * @return OrgRelationshipBDT[]
	 * @throws InvalidSearchCriteriaException
	 */
	OrgRelationshipBDT[] searchOrgRelationship(OrgRelationshipSrchBDT criteria) throws InvalidSearchCriteriaException;

	/**
	 * Get Organization units related to given business/nominative entity id.
	 * 
	 * @param entityId
	 * @return OrgMemberBDT[]
	 * @throws NoSuchIdException
	 */
	OrgMemberBDT[] getEntityOrgUnits(String entityId) throws NoSuchIdException;

	/**
	 * Get Full Organization Unit. Precondition: entity id different from null Post
	 * condition: entity data retrieved Exceptions: NoSuchIdException
	 * if given entity id does not exist in business repository AND if this entity id
	 * is not active. OrganizationLBOInvalidStateException if given entity id exists but
	 * is not a Org Unit one.
	 * 
	 * @param orgUnitId
	 * @return Organization unit entity data.
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getOrgUnitEntity(String orgUnitId) throws NoSuchIdException;

	/**
	 * Get an Org entity's data, like Business Entity, Internal Organization Unit, External
	 * Organization Unit etc...
	 * 
	 * @param entityId Reference to eiter a Business Entity or an Internal Organization
	 *                 Unit.
	 * 
	 * @return Org Entity's data
	 * 
	 * @thrown NoSuchIdException if entityId is unknown by management as a Business
	 *         Entity or an Internal Organization Unit reference.
	 * @thrown OrganizationLBOInvalidStateException if entityId represents a Data Pool
	 *         Node.
	 */
	OrgMemberFullBDT getOrgMember(String entityId) throws NoSuchIdException;

	/**
	 * Retrieve a given HrReleaseBDT entity.
	 * 
	 * @param id
	 * @return OrgMemberFullBDT
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getOrgMemberByReleaseId(String id) throws NoSuchIdException;

	/**
	 * Creation of an Organization member.
	 * 
	 * @param entityData
	 *            Data of the to-create entity.
	 * 
	 * @throws DuplicateEntityException
	 *             if an Organization member with similar identity has been found. If similarEntity error
	 *             has been thrown, the exception is thrown. NB: the Organization member could be
	 *             inactive at this time, it is then possible to reactivate it through this
	 *             operation.
	 * @throws OrganizationCreationException
	 *             if an Organization member already exists with same name and hierarchy position
	 *             (parent, Organization structure, level)
	 */
	void createOrgMember(OrgMemberUpdtBDT entityData)
			throws DuplicateEntityException, OrganizationCreationException;

	/**
	 * Create an Organization relationship.
	 * 
	 * @param orgRelationshipUpdtData
	 *            Data used to create the relationship.
	 * @throws OrganizationCreationException
	 *             if an analogous relationship already exists.
	 */
	void createOrgRelationShip(OrgRelationshipUpdtBDT orgRelationshipUpdtData)
			throws OrganizationCreationException;

	/**
	 * Update an Organization member.
	 * 
	 * @param entityData
	 *            the new data of the organization member.
	 * @throws OrganizationUpdateException
	 *             thrown if a organization member with the same name and at the same position in
	 *             hierarchy already exists.
	 *             The id of the entity used to map this organization member with its new value is
	 *             located in the data
	 */
	void updateOrgMember(OrgMemberUpdtBDT entityData) throws OrganizationUpdateException;

	/**
	 * Deletion of an Organization member.
	 * 
	 * @param entityId
	 *            id of the to-delete.
	 * 
	 * @throws NoSuchIdException
	 *             if given entity id could not be found in repository, if that repository entity data
	 *             was already flagged as in-activated. This case can occur if an other transaction
	 *             has previously inactivated entity data.
	 * @throws OrganizationDeletionException
	 *             if given entity id represents non leaf entity. Non leaf nodes are
	 *             Business entities.
	 */
	void deleteOrgMember(String entityId)
	throws NoSuchIdException, OrganizationDeletionException;

	/**
	 * Deletion of an existing Organization relationship.
	 * 
	 * @param relationshipId
	 *            id of the to-delete.
	 * 
	 * @throws NoSuchIdException
	 *             if given entity id could not be found in repository, if that repository entity data
	 *             was already flagged as in-activated. This case can occur if an other transaction
	 *             has previously inactivated entity data.
	 * @throws OrganizationDeletionException
	 *             if given entity id represents non leaf entity. Non leaf nodes are
	 *             Business entities.
	 */
	void deleteOrgRelationShip(String relationshipId)
	throws NoSuchIdException, OrganizationDeletionException;

	/**
	 * Inactivation of of an Organization member.
	 * 
	 * @param entityId
	 *            id of the to inactivate.
	 * @param inactivationDate
	 *            date of inactivation.
	 * @param inactivationCause
	 *            cause of the inactivation.
	 * @throws InactivationException
	 *             if given entity id represents a Business entity.
	 * @throws NoSuchIdException
	 *             if given entity id could not be found in repository, if that repository entity data
	 *             was already flagged as in-activated. This case can occur if an other transaction
	 *             has previously inactivated entity data.
	 */
	void inactivateOrgMember(String entityId, Date inactivationDate, String inactivationCause)
	throws InactivationException, NoSuchIdException;

	/**
	 *Inactivation of an Organization relationship.
	 * 
	 * @param orgRelationshipId
	 *            id of the to-inactivate organization relationship.
	 * @param inactivationDate
	 *            date of inactivation.
	 * @param inactivationCause
	 *            cause of the inactivation.
	 * @throws InactivationException
	 *             if given entity id represents a Business entity.
	 * @throws NoSuchIdException
	 *             if given entity id could not be found in repository, if that repository entity data
	 *             was already flagged as in-activated. This case can occur if an other transaction
	 *             has previously inactivated entity data.
	 */
	void inactivateOrgRelationShip(String orgRelationshipId, Date inactivationDate, String inactivationCause)
	throws InactivationException, NoSuchIdException;

	/**
	 * Finder function of an OrganizationRelationShipTypeBDT using a category parameter.
	 * The objects are finally sorted based upon the name.
	 * 
	 * @param categ
	 *            category of an Organization member (See ORGANIZATION_RELATIONSHIP_CATEGORY)
	 * 
	 * @return Array of OrgRelationshipType
	 */
	OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String categ);

	/**
	 * Finder function of an OrganizationTypeBDT using a category parameter. The
	 * objects are finally sorted based upon the name.
	 * 
	 * @param categ
	 *            category of an Organization member (See ORGANIZATION_CATEGORY)
	 * 
	 * @return Array of OrgType categ the category of the OrgMemberBDT we are looking for.
	 */
	OrgTypeBDT[] findOrgTypeByCategory(String categ);

	/**
	 * Register an Organization Change.
	 * This method first make a snapshot of the organization (called 'change history') then it
	 * store the update of the data in webFW and will be applied by the AM on a regular basis.
	 * 
	 * @param updatedOrgUnitIds Ids of the orgUnit entities which have been modified
	 * @param updatedOrgMemberIds Ids of the orgMember entities which have been modified
	 * 
	 * @throws OrganizationUpdateException if there are multiple update request of the same org entity.
	 *                                     If such exception is thrown, the state of organization
	 *                                     repository will not change at all.
	 * @throws NoSuchIdException if given orgMemberId does not match (neither an existing nor an
	 *                           active) entity.
	 */
	void registerOrganizationChange(
			String[] updatedOrgUnitIds, 
			String[] updatedOrgMemberIds,
			Date changeDate)
	throws OrganizationUpdateException, NoSuchIdException;

	/**
	 * Apply an Organization Change according to changeHistoryId parameter.
	 * Modifications are stored in the organization repository and diffusion will be processed.
	 * 
	 * @param changeHistoryId
	 */
	void applyOrganizationChange(String changeHistoryId);

	/**
	 * Import/set an organization unit to Webfw from HR with the correct id, who has
	 * been changed in HR.
	 * 
	 * @param orgUnitId
	 */
	void exportHROrgunit(String orgUnitId);

	/**
	 * Find area offered and validated by an employee.
	 * 
	 * @param userId
	 * @param date
	 * @param area
	 * @return Array of Rights.
	 * @throws EmployeeNotFoundException
	 * @throws InvalidSearchStrategyException
	 */
	RightBDT[] findEmployeeOrgArea(String userId, String date, String area)
	throws EmployeeNotFoundException, InvalidSearchStrategyException;

	/**
	 * Find delegated areas of an employee.
	 * 
	 * @param userId
	 * @param date
	 * @param area
	 * @param delegationCriteria
	 * @return Array of Rights.
	 * @throws NoSuchIdException
	 * @throws InvalidSearchStrategyException
	 */
	RightBDT[] findDelegatedOrgArea(String userId, String date, String area, CriteriaValuePairBDT[] delegationCriteria)
	throws NoSuchIdException, InvalidSearchStrategyException;

	/**
	 * Find entity corresponding to an area criterion.
	 * 
	 * @param area
	 * @param entityCriteria
	 * @return Array of OrgMembers.
	 */
	OrgMemberBDT[] findEntityByArea(String area, CriteriaValuePairBDT[] entityCriteria);

	/**
	 * Find orgunit ids in entity structure.
	 * 
	 * @param entityId
	 * @param date
	 * @param structure
	 * @return Array of strings.
	 * @throws EntityNotFoundException
	 */
	String[] findOrgUnitIdInEntityStructure(String entityId, String date, String structure)
	throws EntityNotFoundException;

	/**
	 * Find orgunits in entity structure.
	 * 
	 * @param entityId
	 * @param date
	 * @param structure
	 * @param orgUnitCriteria
	 * @return Array of OrgMembers
	 * @throws EntityNotFoundException
	 */
	OrgMemberBDT[] findOrgUnitsInEntityStructure(
			String entityId, String date, String structure, CriteriaValuePairBDT[] orgUnitCriteria)
			throws EntityNotFoundException;

	/**
	 * Find employee area for actions.
	 * 
	 * @param userId
	 * @param actions
	 * @param date
	 * @return Array of Rights
	 * @throws EmployeeNotFoundException
	 * @throws InvalidSearchStrategyException
	 */
	RightBDT[] findEmployeeOrgAreaForActions(String userId, String[] actions, String date)
	throws EmployeeNotFoundException, InvalidSearchStrategyException;

	/**
	 * Search organization changes.
	 * 
	 * @param orgUnitId
	 * @param structureId
	 * @param date
	 * @param activeOnly
	 * @return OrgChangeBDT[]
	 * @throws EntityNotFoundException
	 */
	OrgChangeBDT[] searchOrgChanges(
			String orgUnitId, String structureId, Date date, boolean activeOnly)
			throws EntityNotFoundException;

	/**
	 *  Register organisation changes.
	 *  
	 * @param changes
	 * @param date
	 * @throws OrganizationUpdateException
	 * @throws NoSuchIdException
	 */
	void registerOrgChanges(OrgChangeUpdtBDT[] changes, Date date)
	throws OrganizationUpdateException, NoSuchIdException;

	/**
	 * Apply selected Organization Changes. Modifications are stored in the organization repository
	 * and diffusion will be processed.
	 * 
	 * @param changes
	 * @throws OrganizationUpdateException
	 * @throws NoSuchIdException
	 */
	void applySelectedOrgChanges(OrgChangeUpdtBDT[] changes)
	throws OrganizationUpdateException, NoSuchIdException;

	/**
	 * Search for organization types.
	 * 
	 * @param criteria search criteria.
	 * @return filtered organization types.
	 */
	OrgTypeBDT[] searchOrgTypes(OrgTypeSrchBDT criteria);

	/**
	 * Search for organization relationship types.
	 * 
	 * @param criteria search criteria.
	 * @return filtered rship types.
	 */
	OrgRelationshipTypeBDT[] searchOrgRelationshipTypes(OrgRelationshipTypeSrchBDT criteria);

	/**
	 * Search for restriction definitions.
	 * 
	 * @param criteria search criteria.
	 * @return filtered restriction definitions.
	 */
	RestrictionDefinitionBDT[] searchOrgRestrictionDefinitions(RestrictionDefinitionSrchBDT criteria);

	/**
	 * Return latest org member release of an orgMember.
	 * @param orgMemberId
	 * @return orgMember release
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId)
	throws NoSuchIdException;

	/**
	 * Return an org member entity release.
	 * @param orgMemberReleaseId
	 * @return org member release
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)
	throws NoSuchIdException;

	/**
	 * Return an entity from the id of its main org unit.
	 * @param orgMemberId
	 * @return org unit
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getEntity(String orgMemberId)
	throws NoSuchIdException;

	/**
	 * Return an org entity CBO from its org member entity.
	 * 
	 * @param orgMemberId
	 * @return org member entity data.
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getBusinessOrgMember(String orgMemberId)
	throws NoSuchIdException;

	/*
	  * Get Parent Organization Member (OrgUnit,Entity,Structure).
	  * This method uses orgRelationships and retrieves the "parent OmStructure" 
	  * for Employee assignments,LeglaRepresentativeEntities and underwriting 
	  * Entities (NominativeEntity and ReportingHierarchy) for OrgUnits.
	  * 
	  * @param orgMemberId
	  * @return OrgMemberFullBDT
	  * @throws NoSuchIdException
	  */
	OrgMemberFullBDT getParentOrgMember(String orgMemberId)
	throws NoSuchIdException;

	/**
	 * Get parent structure of a nominative structure.
	 * 
	 * @return Parent structure.
	 * @param orgMemberId
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getParentStructure(String orgMemberId)
	throws NoSuchIdException;

	/**
	 * Get parent entity of a relation.
	 * 
	 * @return Parent entity.
	 * @param orgMemberId
	 * @throws NoSuchIdException
	 */
	OrgMemberFullBDT getParentEntity(String orgMemberId)
	throws NoSuchIdException;

	/**
	 * Get an array of the OrgMemberBDTs corresponding to the nominative structures 
	 * from the orgMember up to the root of the current hierarchy in this orgMember. 
	 * 
	 * @param orgMemberId
	 * @return Array of orgMember BDTs
	 * @throws  NoSuchIdException
	 */
	OrgMemberBDT[] getOrgMemberHierarchy(String orgMemberId)
	throws NoSuchIdException;

	/**
	 * Get all organizations.
	 * 
	 * @return Array of Organizations.
	 */
	OrganizationBDT[] getAllOrganizations();

	/**
	 * Get an organization by its ID.
	 * 
	 * @param orgId
	 * @return The organization.
	 * @throws NoSuchIdException
	 */
	OrganizationBDT getOrganizationById(String orgId) throws NoSuchIdException;

	/**
	 * Create an OrgMember.
	 * 
	 * @param orgMemberUpdtBDT new OrgMember.
	 * @return the newly created BDT.
	 * @throws DuplicateEntityException if such a member already exists.
	 * @throws NoSuchIdException        if an ID is incorrect.
	 * @throws InvalidDataException     on business consistency exceptions.
	 */
	OrgMemberBDT createOrUpdateOrgMember(OrgMemberUpdtBDT orgMemberUpdtBDT)
	throws DuplicateEntityException, NoSuchIdException, InvalidDataException;

	/**
	 * Create an OrgRelationship.
	 * 
	 * @param relationshipUpdtBDT
	 *            information of the relationship to create.
	 * @return the newly created BDT.
	 * @throws InvalidDataException
	 *             on business consistency exceptions.
	 */
	OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT relationshipUpdtBDT)
	throws InvalidDataException;

	/**
	 * Preparation of the inactivation of an Org member Unit CBO. The aim of the preparation is to return
	 * information in case of pending changes and to ask a confirmation in case of pending
	 * changes.
	 * 
	 * @param id
	 *            id of the org unit CBO to be inactivated.
	 * @param inactivationReason
	 *            reason of the inactivation. It can not be null or empty.
	 * @return OrgMemberBDT
	 * @throws NoSuchIdException
	 *             if the id is not found in the organization tree.
	 * @throws InactivationException
	 *             if given entity id represents a Business entity.
	 */
	OrgMemberBDT prepareOrgMemberInactivation(String id, String inactivationReason)
	throws NoSuchIdException, InactivationException;

	/**
	 * Preparation of the inactivation of an org relationship CBO.
	 * The aim of the preparation is to return informations in case of pending changes
	 * and to ask a confirmation in case of pending changes.
	 * 
	 * @param id
	 *            id of the org relationship CBO to be inactivated.
	 * @param inactivationReason
	 *            reason of the inactivation.
	 * @return OrgRelationshipBDT
	 * @throws NoSuchIdException
	 *             if the id is not found in the organization tree.
	 * @throws InactivationException
	 *             if given entity id represents a Business entity.
	 */
	OrgRelationshipBDT prepareOrgRelationshipInactivation(String id, String inactivationReason)
	throws NoSuchIdException, InactivationException;

	/**
	 * Cancellation of the modification of an OrgMemberUnit CBO.
	 * @param id
	 * @return OrgMemberBDT
	 * @throws NoSuchIdException
	 * @throws IllegalDeleteException 
	 */
	OrgMemberBDT cancelOrgMemberChange(String id)
	throws NoSuchIdException, IllegalDeleteException;

	/**
	 * Cancellation of the modification of an OrgRelationshipUnit CBO.
	 * @param id
	 * @return OrgRelationshipBDT
	 * @throws NoSuchIdException
	 * @throws IllegalDeleteException 
	 */
	OrgRelationshipBDT cancelOrgRelationshipChange(String id)
	throws NoSuchIdException, IllegalDeleteException;

	/**
	 * Search for Organization Change Baselines by the given search criteria.
	 * @param criteria Search criteria.
	 * @return Corresponding baselines ordered by number of changes descending.
	 */
	OrgChangeBaselineBDT[] searchOrgChangeBaselines(OrgChangeBaselineSrchBDT criteria);

	/**
	 * Fetches the Organization Change Baseline with the given id.
	 * @param id The ID.
	 * @return The Organization Change Baseline.
	 * @throws NoSuchIdException
	 */
	OrgChangeBaselineFullBDT getOrgChangeBaseline(String id)
	throws NoSuchIdException;

	/**
	 * Validate an Organization Change Baseline.
	 * @param id    The Organization Change Baseline id.
	 * @throws NoSuchIdException
	 */
	void validateOrgChangeBaseline(String id) throws NoSuchIdException;

	/**
	 * Create or update an organization type. The id and data state of the OrgTypeBDT are determining
	 * the operations to apply.
	 * @param orgType Organization type data.
	 * @throws InvalidDataException on business consistency exceptions.
	 */
	void createOrUpdateOrgType(OrgTypeBDT orgType)
	throws InvalidDataException;

	/**
	 * Create or update an organization relationship type. 
	 * The id and data state of the OrgRelationshipTypeBDT are determining the operations to apply.
	 * @param rshipType
	 *            OrganizationRelationship Type data.
	 * @throws InvalidDataException
	 *             on business consistency exceptions.
	 */
	void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT rshipType)
	throws InvalidDataException;

	/**
	 * Create or update a restriction definition. The id and data state of the RestrictionDefinitionBDT
	 * are determining the operations to apply.
	 * 
	 * @param restriction Restriction Definition.
	 * @throws InvalidDataException on business consistency exceptions.
	 */
	void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restriction)
	throws InvalidDataException;

	/**
	 * Delete an organization type.
	 * 
	 * @param id
	 *            the id of the type to delete.
	 * @throws NoSuchIdException
	 *             if id does not reference a BDT in the underlying repository.
	 * @throws IllegalDeleteException
	 *             if this type is used.
	 */
	void deleteOrgType(String id)
	throws NoSuchIdException, IllegalDeleteException;

	/**
	 * Delete a relationship type.
	 * 
	 * @param id
	 *            the id of the type to delete.
	 * @throws NoSuchIdException
	 *             if id does not reference a BDT in the underlying repository.
	 * @throws IllegalDeleteException if this relationship type is used.
	 */
	void deleteOrgRelationshipType(String id)
	throws NoSuchIdException, IllegalDeleteException;

	/**
	 * Deletes a restriction definition.
	 * 
	 * @param id
	 *            the id of the definition to delete.
	 * @throws NoSuchIdException
	 *             if id does not reference a BDT in the underlying repository.
	 * @throws IllegalDeleteException if the restriction definition is used.
	 */
	void deleteOrgRestrictionDefinition(String id)
	throws NoSuchIdException, IllegalDeleteException;
}
