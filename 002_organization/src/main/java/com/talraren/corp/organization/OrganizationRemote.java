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

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

/**
 * Remote EJB view: every method must declare RemoteException, and each signature needs a public
 * method of the same name and parameters on the bean class. Arguments and results cross the wire,
 * so their types must be serializable.
 */
public interface OrganizationRemote extends EJBObject { 
		
	//
	// Common functions
	//
	
	/**
	 * Tests the JEE container itself.
	 */
	public PingResponse ping() throws RemoteException;
	/**
	 * The only method here declaring PreconditionException, so callers need that catch besides
	 * RemoteException.
	 */
	public ClasspathResponse classpath(String inputString, boolean outputRequired) throws PreconditionException, RemoteException;
	
	//
	// Absences:
	//
	
	String createAbsence(AbsenceBDT absence) throws EmployeeNotFoundException, RemoteException;
	/**
	 * Unlike searchAbsences, a delete can fail with EntityNotFoundException.
	 */
	void deleteAbsence(String absenceId) throws EntityNotFoundException, RemoteException;
	/**
	 * Declares only RemoteException, so no search-criteria exception reaches the caller.
	 */
	AbsenceBDT[] searchAbsences(AbsenceSrchBDT criteria) throws RemoteException;
	/**
	 * Checks whether an employee is present on a given date.
	 * @param employeeId
	 * @param dateKey
	 * @return <code>true</code> if the employee is present on the given date
	 */
	boolean isEmployeePresent(String employeeId,Date dateKey) throws RemoteException;
	/**
	 * Checks whether an employee is present today.
	 * @param employeeId
	 * @return <code>true</code> if the employee is present today
	 */
	boolean isEmployeePresentToday(String employeeId) throws RemoteException;
	/**
	 * Returns the next presence date of an employee after a given date.
	 * @param employeeId
	 * @param fromDate
	 * @return The next presence date of an employee after a given date or <code>null</code> if none is found.
	 */
	Date getNextPresenceFromDate(String employeeId, Date fromDate) throws RemoteException;
	/**
	 * Returns the next presence date of an employee after today.
	 * @param employeeId
	 * @return The next presence date of an employee after today or <code>null</code> if none is found.
	 */
	Date getNextPresenceFromToday(String employeeId) throws RemoteException;
	
	//
	// Org Structure:
	//
	
	/**
	 * <p>Search for business organizations {@link OrgStructureBDT}.</p>
	 * <p>You must set already updated data for :
	 * <ul>
	 * 		<li><code>organizationId</code> the id of an existing organization (use {@link #getAllOrganizations() getAllOrganizations} to display the list of organizations for the search)</li>
	 * </ul></p>
	 * @return an array of <code>OrgStructureBDT</code>
	 */
	OrgStructureBDT []searchStructure(OrgStructureSrchBDT criteria) throws RemoteException;
	/**
	 * <p>Find organization structure linked to a department or sector of business, from the finest to the business organization.</p>
	 * @param childOrgUnitId The reference key of the department
	 * @param structureId The id of the structure
	 * @param nominativeLevel Nominative parent structure level
	 * @return An array of org. structure.
	 */
	public OrgStructureBDT[] findParentStructureByLevelAndMemberType(String childOrgUnitId, String structureId, String nominativeLevel) throws RemoteException;
	/**
	 * Returns the organizational structure hierarchy and employee information.
	 * @param orgStructureId
	 */
	OrgStructureFullBDT getStructure(String orgStructureId) throws StructureNotFoundException, RemoteException;
	/**
	 * Find child organization structure linked to a business entity.
	 * @param orgUnitId The reference key of Org Member
	 * @param structureId The id of the structure
	 * @param level Nominative child structure level
	 * @param type Member type
	 * @return An array of child org. structure.
	 */
	public OrgStructureBDT[] findChildStructureByLevelAndMemberType(String orgUnitId, String structureId, int level, String type) throws RemoteException;
	
	//
	// Org Employees:
	//
	
	/**
	 * <p>Search for employees</p>
	 * @return an array of <code>OrgEmployeeBDT</code>
	 */
	OrgEmployeeBDT[] searchEmployee(OrgEmployeeSrchBDT criteria) throws RemoteException;
	/**
	 * Retrieve an employee.<br/>
	 * <code>employeeId</code> must not be null.<br/>
	 * @exception EmployeeNotFoundException
	 */
	OrgEmployeeFullBDT getEmployee(String employeeId) throws EmployeeNotFoundException, RemoteException;
	/**
	 * Creates an employee. <br/>
	 * <code>employee</code> must not be null<br/>
	 * @exception DuplicateEntityException
	 */
	void createEmployee(OrgEmployeeUpdtBDT employee) throws DuplicateEntityException, EmployeeNotFoundException, RemoteException;
	/**
	 * Update an employee.<br/>
	 * <code>employee</code> must not be null.<br/>
	 * @exception EmployeeNotFoundException
	 */
	void updateEmployee(OrgEmployeeUpdtBDT employee) throws EmployeeNotFoundException,RemoteException;
	/**
	 * Delete an employee.<br/>
	 * <code>employeeId</code> must not be null.<br/>
	 * @throws EmployeeNotFoundException
	 */
	void deleteEmployee(String employeeId) throws EmployeeNotFoundException, RemoteException;
	/**
	 * Callers must handle both EntityNotFoundException and EmployeeNotFoundException. The skill
	 * ids come first and the employee id second.
	 */
	void addSkillsToEmployee(String[] skillIds, String employeeId) throws EntityNotFoundException, EmployeeNotFoundException, RemoteException;
	/**
	 * Same parameter order and checked exceptions as addSkillsToEmployee.
	 */
	void removeSkillsFromEmployee(String[] skillIds, String employeeId) throws EntityNotFoundException, EmployeeNotFoundException, RemoteException;
	/**
	 * Takes the same BDT type as updateEmployeeAssignment but a different set of checked
	 * exceptions. Code switching between create and update must adjust its catches.
	 */
	void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT employeeAssignment) throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException, RemoteException;
	/**
	 * Shares its parameter type with createEmployeeAssignment. It declares EntityNotFoundException
	 * and OrganizationUpdateException rather than the creation exceptions.
	 */
	void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT updtData) throws EntityNotFoundException, OrganizationUpdateException, RemoteException;
	/**
	 * Declares only NoSuchIdException. Unlike inactivateOrgMember and inactivateOrgRelationShip,
	 * it does not declare InactivationException.
	 */
	void inactivateEmployeeAssignment(String assignmentId, Date inactivationDate, String inactivationCause) throws NoSuchIdException, RemoteException;	
	OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT criteria) throws RemoteException;
	/**
	 * Takes the key date as a String, whereas the assignment create and inactivate methods use
	 * Date. Callers must pass the string form the bean expects.
	 */
	String[] searchEmployeeAssignmentOrgUnitInStructure(String employeeId, String orgStructureId, String keyDate) throws RemoteException;
	/**
	 * Return the OrgMembers related to the HR process. 
	 * @param	employeeIds
	 * @return	Array of OrgMemberBDT
	 */
	OrgMemberBDT[] searchEmployeesHrDepartment(String[] employeeIds) throws RemoteException;
	/**
	 * <p>Get the employee identity photo given by employeeId.</p>
	 * @param employeeId The id of the employee
	 * @return photoBDT The Photo of the employee.
	 */
	PhotoBDT getEmployeePhoto(String employeeId) throws RemoteException;
	/**
	 * Get the personal contact related to the given orgemployee<br/>
	 * @param employeeId the given employeeId
	 * @return The related org contact
	 */
	OrgContactBDT getEmployeeHrOrgContact(String employeeId) throws RemoteException;
	//
	// Org Skills:
	//	
	
	/**
	 * <p>Search for skills referring to Org Members</p>
	 * @return an array of <code>OrgSkillBDT</code>
	 * @exception InvalidSearchCriteriaException
	 */
	OrgSkillBDT[] searchOrgSkill(OrgSkillSrchBDT criteria) throws InvalidSearchCriteriaException, RemoteException;
	/**
	 * Create an org skill. Needs the <code>skillData</code> not null.
	 * @throws DuplicateEntityException
	 */
	void createOrgSkill(OrgSkillBDT skillData) throws DuplicateEntityException, RemoteException;
	/**
	 * Update an org skill. <code>skillData</code> must not be null.
	 * @throws EntityNotFoundException
	 */
	void updateOrgSkill(OrgSkillBDT skillData) throws EntityNotFoundException, RemoteException;
	/**
	 * Delete skill.<br/>
	 * <code>orgSkillId</code> must not be null.<br/>
	 * @throws EntityNotFoundException
	 * @throws OrganizationDeletionException
	 */
	void deleteOrgSkill(String orgSkillId) throws EntityNotFoundException, OrganizationDeletionException, RemoteException;
		
	//
	// Org Members:
	//
	
	/**
	 * Get the underwriting entity depending on the <code>underwritingConstraint</code> given in parameter.<br/>
	 * @param legalEntityId
	 * @param underwritingConstraint an array of name - value pairs to identify the orgMember
	 * @return The underwriting orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	OrgMemberBDT getUnderwritingEntity(String legalEntityId, CriteriaValuePairBDT underwritingConstraint[])  throws EntityNotFoundException, RemoteException;
	/**
	 * Get the risk holding orgMember depending on the <code>legalEntityId</code> given in parameter.<br/>
	 * @param legalEntityId the legal entity identifier for which you want to find the riskHoldingEntity<br/> 
	 * @return The risk holding orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	OrgMemberBDT getRiskHoldingEntity (String legalEntityId) throws EntityNotFoundException, RemoteException;
	/**
	 * Get the risk consolidating orgMember depending on the <code>legalEntityId</code> given in parameter.<br/>
	 * @param legalEntityId the legal entity identifier for which you want to find the riskConsolidatingEntity<br/> 
	 * @return The risk consolidating orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	OrgMemberBDT getRiskConsolidatingEntity (String legalEntityId) throws EntityNotFoundException, RemoteException;
	/**
	 * Get the code of the risk consolidating orgMember depending on the <code>legalEntityId</code> given in parameter.<br/>
	 * @param legalEntityId the legal entity identifier for which you want to find the riskConsolidatingEntity<br/> 
	 * @return The code of the risk consolidating orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	String getRiskConsolidatingEntityCode (String legalEntityId) throws EntityNotFoundException, RemoteException;
	/**
	 * Get the related orgMember depending on the <code>legalEntityId and relatedEntityType</code> given in parameter.<br/>
	 * @param legalEntityId the legal entity identifier for which you want to find the related entity<br/>
	 * @param relatedEntityType the relationshipType to identify the orgMember linked to the legalEntityId
	 * @return The related orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	OrgMemberBDT getRelatedEntity (String legalEntityId, String relatedEntityType) throws EntityNotFoundException, RemoteException; 
	/**
	 * Get the information entity of the given organization item.
	 * @param legalEntityId
	 * @return The information entity linked to the organization item.
	 * @throws EntityNotFoundException if no information entity is found for the organization item 
	 */		
	OrgMemberBDT getInformationEntity (String legalEntityId) throws EntityNotFoundException, RemoteException;
	/**
	 * Returns the risk entity links of the given commercial sector.
	 */
	OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId) throws RemoteException;
	/**
	 * Returns the commercial sector of the given org member entity.
	 *
	 * @param commercialSectorId the id of the org member entity
	 * @return	the commercial sector  
	 * @throws	NoSuchIdException if the id given is wrong
	 */
	OrgMemberBDT getCommercialSector(String commercialSectorId) throws NoSuchIdException, RemoteException;
	/**
	 * Retrieve OrgMembers per criteria.
	 * @return an array of OrgMemberBDT
	 * @exception InvalidSearchCriteriaException if the criteria/columns are not suitable
	 */	
	OrgMemberBDT[] searchOrgMember (OrgMemberSrchBDT criteria)	throws InvalidSearchCriteriaException, RemoteException;
	/**
	 * Search org relationships using search criteria.
	 * @param criteria
	 * @return array of OrgRelationshipBDT
	 * @throws InvalidSearchCriteriaException
	 */
	OrgRelationshipBDT[] searchOrgRelationship (OrgRelationshipSrchBDT criteria)
									  throws InvalidSearchCriteriaException, RemoteException;
	/**
	 * Get the org units of the given entity.
	 *
	 * @param entityId the id of the entity 
	 * @return	an array of org units
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberBDT[] getEntityOrgUnits(String entityId)
			throws NoSuchIdException, RemoteException;

	/**
	 * Returns the entity of the given org unit.
	 *
	 * @param orgUnitId the id of the org unit
	 * @return	the entity details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgUnitEntity(String orgUnitId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the current detail of a business or standard org member.
	 *
	 * @param entityId the id of the item
	 * @return	the item details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgMember (String entityId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the org member of the given release.
	 * @param id the release id of the item
	 * @return	the item details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgMemberByReleaseId(String id) throws NoSuchIdException, RemoteException;
	/**
	 * Create an organizational member <code>entityData</code> must be not null  
	 * @exception DuplicateEntityException if the member already exists	
	 * @throws OrganizationCreationException if the member cannot be created	
	 */
	void createOrgMember (OrgMemberUpdtBDT entityData)
								throws DuplicateEntityException, OrganizationCreationException, RemoteException;
	/**
	 * Create an organizational relationship <code>orgRelationshipUpdtData</code> must be not null
	 * create link orgMember 1 to orgMember 2
	 * @throws OrganizationCreationException if the relationship cannot be created
	 */
	void createOrgRelationShip(OrgRelationshipUpdtBDT orgRelationshipUpdtData) throws OrganizationCreationException, RemoteException;
	/**
	 * Update an organizational member <code>entityData</code> must be not null.
	 * @throws OrganizationUpdateException if the member cannot be updated
	 */
	void updateOrgMember (OrgMemberUpdtBDT entityData) throws OrganizationUpdateException, RemoteException;
	/**
	 * Deletes an organizational member.
	 * @param	entityId id that identifies the member
	 * @throws	NoSuchIdException if primary key given is wrong
	 * @throws	OrganizationDeletionException
	 */
	void deleteOrgMember(String entityId)
			throws NoSuchIdException, OrganizationDeletionException, RemoteException;
	/**
	 * Ends in "RelationShip" with a capital S. This is a different method from any "Relationship"
	 * one. deleteOrgRelationShip takes the same checked exceptions as deleteOrgMember.
	 */
	void deleteOrgRelationShip(String relationshipId)
			throws NoSuchIdException, OrganizationDeletionException, RemoteException;
	/**
	 * Declares InactivationException as well as NoSuchIdException, so both must be caught.
	 */
	void inactivateOrgMember(String entityId, Date inactivationDate, String inactivationCause)
												throws InactivationException, NoSuchIdException, RemoteException;
	/**
	 * Capital-S "RelationShip", unlike prepareOrgRelationshipInactivation. This one returns
	 * nothing and takes a date and cause, while the prepare method takes only a reason and returns
	 * a BDT.
	 */
	void inactivateOrgRelationShip(String orgRelationshipId, Date inactivationDate, String inactivationCause)
								throws InactivationException, NoSuchIdException, RemoteException;
	/**
	 * Retrieves the organizational relationship types of the given category.
	 * @param	categ category of the type
	 * @return	the org relationship types.
	 */
	OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String categ)
							 throws RemoteException;
	/**
	 * Lists all organizational types having the same category
	 * @param	categ category of the type
	 * @return	all type in this category
	 */
	OrgTypeBDT[] findOrgTypeByCategory(String categ) throws RemoteException;
	/**
	 * Registers the organization changes in the database.
	 */
	void registerOrganizationChange (String[] updatedOrgUnitIds, String []updatedOrgMemberIds, Date changeDate)
	 		throws OrganizationUpdateException, NoSuchIdException, RemoteException;
	/**
	 * Confirms the organization changes
	 */
	void applyOrganizationChange(String changeHistoryId)
				throws RemoteException;
	/*
	 * Export the HR org units
	 */
	void exportHROrgunit(String orgUnitId) throws RemoteException;
	/*
	 * Find the area assigned to an employee
	 */
	RightBDT[] findEmployeeOrgArea(String userId, String date, String area) 	throws EmployeeNotFoundException, InvalidSearchStrategyException, RemoteException;
	/**
	 * Unlike findEmployeeOrgArea, this declares NoSuchIdException instead of
	 * EmployeeNotFoundException. Callers reusing a handler between the two must catch both. The
	 * date is passed as a String.
	 */
	RightBDT[] findDelegatedOrgArea(String userId, String date, String area,	CriteriaValuePairBDT delegationCriteria[])  throws NoSuchIdException, InvalidSearchStrategyException, RemoteException;
	/**
	  * Finds all entities having the same area of underwriting. 
	  * @param area
	  * @param entityCriteria
	 */
	OrgMemberBDT[] findEntityByArea(String area,CriteriaValuePairBDT[]entityCriteria)  throws RemoteException;
	/*
	  *  Finds the ids of the org units of the given type in the structure of the entity 
	  *  @param entityId the entity within which you want to find the orgs   
	  *  @param date key date (yyyy-MM-dd) 
	  *  @return ids of the orgs. of the given type found 
	  *  @throws EntityNotFoundException If the entity does not exist
	 */
	String[] findOrgUnitIdInEntityStructure(String entityId, String date, String structure)
	throws EntityNotFoundException, RemoteException;
	
	/**
	 *  Finds all orgs. of the given type existing in the structure of the entity.
	 *  @param entityId the entity within which you want to find the orgs   
	 *  @param date key date (yyyy-MM-dd) 
	 *  @return the orgs. of the given type found
	 *  @throws EntityNotFoundException If the entity does not exist
	 */
	OrgMemberBDT[] findOrgUnitsInEntityStructure(String entityId, String date, String structure, CriteriaValuePairBDT orgUnitCriteria[])
		throws EntityNotFoundException, RemoteException;
	
	
	/*
	 * Find the area assigned to an employee
	 */
	RightBDT[] findEmployeeOrgAreaForActions(String userId, String[] actions, String date) 	throws EmployeeNotFoundException, InvalidSearchStrategyException, RemoteException;

	/**
	 * Of the search methods here, only this one declares EntityNotFoundException, so callers need
	 * a catch the other searches do not. The key date is a Date, not a String, and activeOnly
	 * narrows the result.
	 */
	OrgChangeBDT[] searchOrgChanges(String orgUnitId, String structureId, Date date, boolean activeOnly) throws EntityNotFoundException, RemoteException;

	/**
	 * Registers the organization changes input in the database.
	 */
	void registerOrgChanges (OrgChangeUpdtBDT[] changes, Date date) throws OrganizationUpdateException, NoSuchIdException, RemoteException;

	/**
	 * Apply the selected organization changes.
	 */
	void applySelectedOrgChanges (OrgChangeUpdtBDT[]changes) throws OrganizationUpdateException, NoSuchIdException, RemoteException;
	/**
	 * Declares only RemoteException, unlike searchOrgMember and searchOrgSkill, which also declare
	 * InvalidSearchCriteriaException.
	 */
	OrgTypeBDT[] searchOrgTypes(OrgTypeSrchBDT criteria) throws  RemoteException;
	/**
	 * Same exception contract as searchOrgTypes.
	 */
	OrgRelationshipTypeBDT[] searchOrgRelationshipTypes(OrgRelationshipTypeSrchBDT criteria) throws  RemoteException;
	/**
	 * Same exception contract as searchOrgTypes. It returns entitlement BDTs, not organization
	 * ones.
	 */
	RestrictionDefinitionBDT[] searchOrgRestrictionDefinitions(RestrictionDefinitionSrchBDT criteria) throws  RemoteException;
	/**
	 * Takes an org member id, whereas getOrgMemberRelease takes a release id. Both can throw
	 * NoSuchIdException.
	 */
	OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId) throws  NoSuchIdException, RemoteException;
	/**
	 * Returns the detail of the given org member release.
	 *
	 * @param orgMemberReleaseId the release id of the item
	 * @return	the item details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)	throws NoSuchIdException , RemoteException ;
	/**
	 * Keyed by org member id. It throws NoSuchIdException when the id matches nothing.
	 */
	OrgMemberFullBDT getEntity(String orgMemberId) throws NoSuchIdException , RemoteException;
	/**
	 * Same id and exception contract as getEntity.
	 */
	OrgMemberFullBDT getBusinessOrgMember(String orgMemberId) throws NoSuchIdException , RemoteException;
	/**
	 * Same id and exception contract as getEntity.
	 */
	OrgMemberFullBDT getParentOrgMember(String orgMemberId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the parent structure of the given org member release.
	 */
	OrgMemberFullBDT getParentStructure(String orgMemberId) throws NoSuchIdException, RemoteException;	
	/**
	 * Same id and exception contract as getParentOrgMember.
	 */
	OrgMemberFullBDT getParentEntity(String orgMemberId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the hierarchy of the given org member.
	 *
	 * @param orgMemberId the id of the item
	 * @return	the org member hierarchy.
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberBDT[] getOrgMemberHierarchy(String orgMemberId)	throws NoSuchIdException, RemoteException;
	/**
	 * Recupere la liste des organisations
	 * @return les organisations
	 */
	OrganizationBDT[] getAllOrganizations()	throws RemoteException;
	/**
	 * Unlike getAllOrganizations, a lookup by id can throw NoSuchIdException.
	 */
	OrganizationBDT getOrganizationById(String orgId)	throws NoSuchIdException , RemoteException ;
	/*
	 * Create or update an organizational member <code>orgMemberUpdtBDT</code> must be not null if some fields need to be modified.
	 */
	OrgMemberBDT createOrUpdateOrgMember (OrgMemberUpdtBDT orgMemberUpdtBDT) throws DuplicateEntityException, NoSuchIdException, InvalidDataException, RemoteException;
	/* 
	 * Create an organizational relationship <code>relationshipUpdtBDT</code> must be not null
	 */
	OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT relationshipUpdtBDT)	throws InvalidDataException, RemoteException;
	/*
	 * Prepares the inactivation of an organizational member release.
	 */
	OrgMemberBDT prepareOrgMemberInactivation(String id, String inactivationReason) throws NoSuchIdException, InactivationException, RemoteException;
	/* Prepares the inactivation of an organizational relationship <code>id</code> must be not null
	 */
	OrgRelationshipBDT prepareOrgRelationshipInactivation(String id, String inactivationReason) throws NoSuchIdException, InactivationException, RemoteException;
	
	/**
	 * Cancelling a pending change can raise IllegalDeleteException, which the inactivation and
	 * prepare methods do not declare. Callers need a separate catch for it.
	 */
	OrgMemberBDT cancelOrgMemberChange(String id) throws NoSuchIdException, IllegalDeleteException, RemoteException;
	/**
	 * Same contract as cancelOrgMemberChange, but it returns OrgRelationshipBDT.
	 */
	OrgRelationshipBDT cancelOrgRelationshipChange(String id) throws NoSuchIdException,	IllegalDeleteException, RemoteException;
	/**
	 * Declares only RemoteException.
	 */
	OrgChangeBaselineBDT[]	searchOrgChangeBaselines(OrgChangeBaselineSrchBDT criteria)   throws RemoteException;
	/**
	 * Throws NoSuchIdException for an id that matches no baseline.
	 */
	OrgChangeBaselineFullBDT getOrgChangeBaseline(String id) throws NoSuchIdException, RemoteException ;
	/**
	 * Validates the given org change baseline.
	 */
	void validateOrgChangeBaseline(String id)  throws NoSuchIdException, RemoteException;
	/**
	 * @param orgType
	 * @throws InvalidDataException if the data is invalid
	 */
	void createOrUpdateOrgType(OrgTypeBDT orgType) 	throws InvalidDataException, RemoteException;
	/**
	 * Create and update share one entry point. Validation problems surface as
	 * InvalidDataException.
	 */
	void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT rshipType) 	throws InvalidDataException, RemoteException;
	/**
	 * Same create-or-update contract as createOrUpdateOrgType.
	 */
	void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restriction) 	throws InvalidDataException, RemoteException;
	/**
	 * Deletion can be refused with IllegalDeleteException even when the id exists.
	 */
	void deleteOrgType(String id) 	throws NoSuchIdException, IllegalDeleteException, RemoteException;
	/**
	 * Same delete contract as deleteOrgType.
	 */
	void deleteOrgRelationshipType(String id) 	throws NoSuchIdException, IllegalDeleteException, RemoteException;
	/**
	 * Same delete contract as deleteOrgType.
	 */
	void deleteOrgRestrictionDefinition(String id) 	throws NoSuchIdException, IllegalDeleteException, RemoteException;

}
