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

public interface OrganizationRemote extends EJBObject { 
		
	//
	// Common functions
	//
	
	/**
	 * Tests the JEE container itself.
	 */
	public PingResponse ping() throws RemoteException;
	public ClasspathResponse classpath(String fragment, boolean stringOnly) throws PreconditionException, RemoteException;
	
	//
	// Absences:
	//
	
	String createAbsence(AbsenceBDT absence) throws EmployeeNotFoundException, RemoteException;
	void deleteAbsence(String absenceReleaseId) throws EntityNotFoundException, RemoteException;
	AbsenceBDT[] searchAbsences(AbsenceSrchBDT absenceSrch) throws RemoteException;
	/**
	 * Checks whether an employee is present on a given date.
	 * @param ntLogin
	 * @param date
	 * @return <code>true</code> if the employee is present on the given date
	 */
	boolean isEmployeePresent(String ntLogin,Date date) throws RemoteException;
	/**
	 * Checks whether an employee is present today.
	 * @param ntLogin
	 * @return <code>true</code> if the employee is present today
	 */
	boolean isEmployeePresentToday(String ntLogin) throws RemoteException;
	/**
	 * Returns the next presence date of an employee after a given date.
	 * @param ntLogin
	 * @param fromDate
	 * @return The next presence date of an employee after a given date or <code>null</code> if none is found.
	 */
	Date getNextPresenceFromDate(String ntLogin, Date fromDate) throws RemoteException;
	/**
	 * Returns the next presence date of an employee after today.
	 * @param ntLogin
	 * @return The next presence date of an employee after today or <code>null</code> if none is found.
	 */
	Date getNextPresenceFromToday(String ntLogin) throws RemoteException;
	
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
	OrgStructureBDT []searchStructure(OrgStructureSrchBDT orgStructureSrch) throws RemoteException;
	/**
	 * <p>Find organization structure linked to a department or sector of business, from the finest to the business organization.</p>
	 * @param departmentCode The reference key of the department
	 * @param level Level code
	 * @param memberType Member type
	 * @return An array of org. structure.
	 */
	public OrgStructureBDT[] findParentStructureByLevelAndMemberType(String departmentCode, String level, String memberType) throws RemoteException;
	/**
	 * Returns the organizational structure hierarchy and employee information.
	 * @param orgMemberId
	 */
	OrgStructureFullBDT getStructure(String orgMemberId) throws StructureNotFoundException, RemoteException;
	/**
	 * Find child organization structure linked to a business entity.
	 * @param businessEntityId The reference key of Org Member
	 * @param subLevel Sub-level code
	 * @param maxNumber Maximum number of child org structure returned by level
	 * @param memberType Member type
	 * @return An array of child org. structure.
	 */
	public OrgStructureBDT[] findChildStructureByLevelAndMemberType(String businessEntityId, String subLevel, int maxNumber, String memberType) throws RemoteException;
	
	//
	// Org Employees:
	//
	
	/**
	 * <p>Search for employees</p>
	 * @return an array of <code>OrgEmployeeBDT</code>
	 */
	OrgEmployeeBDT[] searchEmployee(OrgEmployeeSrchBDT orgEmployeeSrch) throws RemoteException;
	/**
	 * Retrieve an employee.<br/>
	 * <code>orgEmployeeId</code> must not be null.<br/>
	 * @exception EmployeeNotFoundException
	 */
	OrgEmployeeFullBDT getEmployee(String orgEmployeeId) throws EmployeeNotFoundException, RemoteException;
	/**
	 * Creates an employee. <br/>
	 * <code>orgEmployee</code> must not be null<br/>
	 * @exception DuplicateEntityException
	 */
	void createEmployee(OrgEmployeeUpdtBDT orgEmployee) throws DuplicateEntityException, EmployeeNotFoundException, RemoteException;
	/**
	 * Update an employee.<br/>
	 * <code>orgEmployee</code> must not be null.<br/>
	 * @exception EmployeeNotFoundException
	 */
	void updateEmployee(OrgEmployeeUpdtBDT orgEmployee) throws EmployeeNotFoundException,RemoteException;
	/**
	 * Delete an employee.<br/>
	 * <code>orgEmployeeId</code> must not be null.<br/>
	 * @throws EmployeeNotFoundException
	 */
	void deleteEmployee(String orgEmployeeId) throws EmployeeNotFoundException, RemoteException;
	void addSkillsToEmployee(String[] skillId, String orgEmployeeId) throws EntityNotFoundException, EmployeeNotFoundException, RemoteException;
	void removeSkillsFromEmployee(String[] skillId, String orgEmployeeId) throws EntityNotFoundException, EmployeeNotFoundException, RemoteException;
	void createEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT orgEmployeeAssignment) throws NoSuchIdException, EmployeeNotFoundException, OrganizationCreationException, RemoteException;
	void updateEmployeeAssignment(OrgEmployeeAssignmentUpdtBDT orgEmployeeAssignment) throws EntityNotFoundException, OrganizationUpdateException, RemoteException;
	void inactivateEmployeeAssignment(String orgEmployeeAssignmentId, Date expirationDate, String expirationReason) throws NoSuchIdException, RemoteException;	
	OrgEmployeeAssignmentBDT[] searchEmployeeAssignment(OrgEmployeeAssignmentSrchBDT orgEmployeeAssignmentSrch) throws RemoteException;
	String[] searchEmployeeAssignmentOrgUnitInStructure(String currentLayoutReleaseId, String parentOrgUnitId, String orgUnitType) throws RemoteException;
	/**
	 * Return the OrgMembers related to the HR process. 
	 * @param	orgStructureIds
	 * @return	Array of OrgMemberBDT
	 */
	OrgMemberBDT[] searchEmployeesHrDepartment(String[] orgStructureIds) throws RemoteException;
	/**
	 * <p>Get the employee identity photo given by orgEmployeeId.</p>
	 * @param orgEmployeeId The id of the employee
	 * @return photoBDT The Photo of the employee.
	 */
	PhotoBDT getEmployeePhoto(String orgEmployeeId) throws RemoteException;
	/**
	 * Get the personal contact related to the given orgemployee<br/>
	 * @param orgEmployeeId the given orgEmployeeId
	 * @return The related org contact
	 */
	OrgContactBDT getEmployeeHrOrgContact(String orgEmployeeId) throws RemoteException;
	//
	// Org Skills:
	//	
	
	/**
	 * <p>Search for skills referring to Org Members</p>
	 * @return an array of <code>OrgSkillBDT</code>
	 * @exception InvalidSearchCriteriaException
	 */
	OrgSkillBDT[] searchOrgSkill(OrgSkillSrchBDT orgSkillSrch) throws InvalidSearchCriteriaException, RemoteException;
	/**
	 * Create an org skill. Needs the <code>orgSkill</code> not null.
	 * @throws DuplicateEntityException
	 */
	void createOrgSkill(OrgSkillBDT orgSkill) throws DuplicateEntityException, RemoteException;
	/**
	 * Update an org skill. <code>orgSkill</code> must not be null.
	 * @throws EntityNotFoundException
	 */
	void updateOrgSkill(OrgSkillBDT orgSkill) throws EntityNotFoundException, RemoteException;
	/**
	 * Delete skill.<br/>
	 * <code>orgSkillIdentity</code> must not be null.<br/>
	 * @throws EntityNotFoundException
	 * @throws OrganizationDeletionException
	 */
	void deleteOrgSkill(String orgSkillIdentity) throws EntityNotFoundException, OrganizationDeletionException, RemoteException;
		
	//
	// Org Members:
	//
	
	/**
	 * Get the underwriting entity depending on the <code>codes</code> given in parameter.<br/>
	 * @param context
	 * @param codes an array of name - value pairs to identify the orgMember
	 * @return The underwriting orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	OrgMemberBDT getUnderwritingEntity(String context, CriteriaValuePairBDT codes[])  throws EntityNotFoundException, RemoteException;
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
	 * Get the related orgMember depending on the <code>legalEntityId and relationshipType</code> given in parameter.<br/>
	 * @param legalEntityId the legal entity identifier for which you want to find the related entity<br/>
	 * @param relationshipType the relationshipType to identify the orgMember linked to the legalEntityId
	 * @return The related orgMember
	 * @exception EntityNotFoundException if the orgMember was not found
	 */
	OrgMemberBDT getRelatedEntity (String legalEntityId, String relationshipType) throws EntityNotFoundException, RemoteException; 
	/**
	 * Get the information entity of the given organization item.
	 * @param organizationItemId
	 * @return The information entity linked to the organization item.
	 * @throws EntityNotFoundException if no information entity is found for the organization item 
	 */		
	OrgMemberBDT getInformationEntity (String organizationItemId) throws EntityNotFoundException, RemoteException;
	/**
	 * Returns the risk entity links of the given commercial sector.
	 */
	OrgRiskEntityLinksBDT getCommercialSectorOrgRiskEntityLinks(String commercialSectorId) throws RemoteException;
	/**
	 * Returns the commercial sector of the given org member entity.
	 *
	 * @param memberEntityId the id of the org member entity
	 * @return	the commercial sector  
	 * @throws	NoSuchIdException if the id given is wrong
	 */
	OrgMemberBDT getCommercialSector(String memberEntityId) throws NoSuchIdException, RemoteException;
	/**
	 * Retrieve OrgMembers per criteria.
	 * @return an array of OrgMemberBDT
	 * @exception InvalidSearchCriteriaException if the criteria/columns are not suitable
	 */	
	OrgMemberBDT[] searchOrgMember (OrgMemberSrchBDT orgMemberSrch)	throws InvalidSearchCriteriaException, RemoteException;
	/**
	 * Search org relationships using search criteria.
	 * @param orgRelationshipSrch
	 * @return array of OrgRelationshipBDT
	 * @throws InvalidSearchCriteriaException
	 */
	OrgRelationshipBDT[] searchOrgRelationship (OrgRelationshipSrchBDT orgRelationshipSrch)
									  throws InvalidSearchCriteriaException, RemoteException;
	/**
	 * Get the org units of the given entity.
	 *
	 * @param orgMemberId the id of the entity 
	 * @return	an array of org units
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberBDT[] getEntityOrgUnits(String orgMemberId)
			throws NoSuchIdException, RemoteException;

	/**
	 * Returns the entity of the given org unit.
	 *
	 * @param orgMemberId the id of the org unit
	 * @return	the entity details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgUnitEntity(String orgMemberId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the current detail of a business or standard org member.
	 *
	 * @param orgMemberId the id of the item
	 * @return	the item details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgMember (String orgMemberId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the org member of the given release.
	 * @param orgMemberReleaseId the release id of the item
	 * @return	the item details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgMemberByReleaseId(String orgMemberReleaseId) throws NoSuchIdException, RemoteException;
	/**
	 * Create an organizational member <code>orgMemberUpdtBDT</code> must be not null  
	 * @exception DuplicateEntityException if the member already exists	
	 * @throws OrganizationCreationException if the member cannot be created	
	 */
	void createOrgMember (OrgMemberUpdtBDT orgMemberUpdtBDT)
								throws DuplicateEntityException, OrganizationCreationException, RemoteException;
	/**
	 * Create an organizational relationship <code>orgRelationshipUpdtBDT</code> must be not null
	 * create link orgMember 1 to orgMember 2
	 * @throws OrganizationCreationException if the relationship cannot be created
	 */
	void createOrgRelationShip(OrgRelationshipUpdtBDT orgRelationshipUpdtBDT) throws OrganizationCreationException, RemoteException;
	/**
	 * Update an organizational member <code>orgMemberUpdtBDT</code> must be not null.
	 * @throws OrganizationUpdateException if the member cannot be updated
	 */
	void updateOrgMember (OrgMemberUpdtBDT orgMemberUpdtBDT) throws OrganizationUpdateException, RemoteException;
	/**
	 * Deletes an organizational member.
	 * @param	orgMemberID id that identifies the member
	 * @throws	NoSuchIdException if primary key given is wrong
	 * @throws	OrganizationDeletionException
	 */
	void deleteOrgMember(String orgMemberID)
			throws NoSuchIdException, OrganizationDeletionException, RemoteException;
	void deleteOrgRelationShip(String relationshipID)
			throws NoSuchIdException, OrganizationDeletionException, RemoteException;
	void inactivateOrgMember(String orgMemberID, Date expirationDate, String expirationReason)
												throws InactivationException, NoSuchIdException, RemoteException;
	void inactivateOrgRelationShip(String orgRelationShipID, Date expirationDate, String expirationReason)
								throws InactivationException, NoSuchIdException, RemoteException;
	/**
	 * Retrieves the organizational relationship types of the given category.
	 * @param	category category of the type
	 * @return	the org relationship types.
	 */
	OrgRelationshipTypeBDT[] findOrgRelationShipTypeByCategory(String category)
							 throws RemoteException;
	/**
	 * Lists all organizational types having the same category
	 * @param	category category of the type
	 * @return	all type in this category
	 */
	OrgTypeBDT[] findOrgTypeByCategory(String category) throws RemoteException;
	/**
	 * Registers the organization changes in the database.
	 */
	void registerOrganizationChange (String[] solutionIds, String []objectsList, Date revisionDate)
	 		throws OrganizationUpdateException, NoSuchIdException, RemoteException;
	/**
	 * Confirms the organization changes
	 */
	void applyOrganizationChange(String solutionId)
				throws RemoteException;
	/*
	 * Export the HR org units
	 */
	void exportHROrgunit(String dept) throws RemoteException;
	/*
	 * Find the area assigned to an employee
	 */
	RightBDT[] findEmployeeOrgArea(String employeeID, String accessLevel, String screenName) 	throws EmployeeNotFoundException, InvalidSearchStrategyException, RemoteException;
	RightBDT[] findDelegatedOrgArea(String username, String approvalScreen, String accessLevel,	CriteriaValuePairBDT companyOrgMember[])  throws NoSuchIdException, InvalidSearchStrategyException, RemoteException;
	/**
	  * Finds all entities having the same area of underwriting. 
	  * @param areaOfUnderwriting
	  * @param companyOrgMember
	 */
	OrgMemberBDT[] findEntityByArea(String areaOfUnderwriting,CriteriaValuePairBDT[]companyOrgMember)  throws RemoteException;
	/*
	  *  Finds the ids of the org units of the given type in the structure of the entity 
	  *  @param entityId the entity within which you want to find the orgs   
	  *  @param orgUnitType org unit type 
	  *  @return ids of the orgs. of the given type found 
	  *  @throws EntityNotFoundException If the entity does not exist
	 */
	String[] findOrgUnitIdInEntityStructure(String entityId, String orgUnitType, String orgUnitStructure)
	throws EntityNotFoundException, RemoteException;
	
	/**
	 *  Finds all orgs. of the given type existing in the structure of the entity.
	 *  @param entityId the entity within which you want to find the orgs   
	 *  @param entityType org unit type 
	 *  @return the orgs. of the given type found
	 *  @throws EntityNotFoundException If the entity does not exist
	 */
	OrgMemberBDT[] findOrgUnitsInEntityStructure(String entityId, String entityType, String areaOfUnderwriting, CriteriaValuePairBDT companyOrgMember[])
		throws EntityNotFoundException, RemoteException;
	
	
	/*
	 * Find the area assigned to an employee
	 */
	RightBDT[] findEmployeeOrgAreaForActions(String employeeID, String[] accessLevel, String screenName) 	throws EmployeeNotFoundException, InvalidSearchStrategyException, RemoteException;

	OrgChangeBDT[] searchOrgChanges(String status, String orgChangeId, Date changeDate, boolean searchRelationship) throws EntityNotFoundException, RemoteException;

	/**
	 * Registers the organization changes input in the database.
	 */
	void registerOrgChanges (OrgChangeUpdtBDT[] orgChangesUpdtBDT, Date revisionDate) throws OrganizationUpdateException, NoSuchIdException, RemoteException;

	/**
	 * Apply the selected organization changes.
	 */
	void applySelectedOrgChanges (OrgChangeUpdtBDT[]orgChangesUpdtBDT) throws OrganizationUpdateException, NoSuchIdException, RemoteException;
	OrgTypeBDT[] searchOrgTypes(OrgTypeSrchBDT orgTypeSrchBDT) throws  RemoteException;
	OrgRelationshipTypeBDT[] searchOrgRelationshipTypes(OrgRelationshipTypeSrchBDT orgRelationshipTypeSrchBDT) throws  RemoteException;
	RestrictionDefinitionBDT[] searchOrgRestrictionDefinitions(RestrictionDefinitionSrchBDT restrictionDefinitionSrchBDT) throws  RemoteException;
	OrgMemberFullBDT getLatestOrgMemberRelease(String orgMemberId) throws  NoSuchIdException, RemoteException;
	/**
	 * Returns the detail of the given org member release.
	 *
	 * @param orgMemberReleaseId the release id of the item
	 * @return	the item details 
	 * @throws	NoSuchIdException if primary key given is wrong
	 */
	OrgMemberFullBDT getOrgMemberRelease(String orgMemberReleaseId)	throws NoSuchIdException , RemoteException ;
	OrgMemberFullBDT getEntity(String orgMemberReleaseId) throws NoSuchIdException , RemoteException;
	OrgMemberFullBDT getBusinessOrgMember(String orgMemberReleaseId) throws NoSuchIdException , RemoteException;
	OrgMemberFullBDT getParentOrgMember(String orgMemberReleaseId) throws NoSuchIdException, RemoteException;
	/**
	 * Returns the parent structure of the given org member release.
	 */
	OrgMemberFullBDT getParentStructure(String orgMemberReleaseId) throws NoSuchIdException, RemoteException;	
	OrgMemberFullBDT getParentEntity(String orgMemberReleaseId) throws NoSuchIdException, RemoteException;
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
	OrganizationBDT getOrganizationById(String organizationId)	throws NoSuchIdException , RemoteException ;
	/*
	 * Create or update an organizational member <code>orgMemberUpdtBDT</code> must be not null if some fields need to be modified.
	 */
	OrgMemberBDT createOrUpdateOrgMember (OrgMemberUpdtBDT orgMemberUpdtBDT) throws DuplicateEntityException, NoSuchIdException, InvalidDataException, RemoteException;
	/* 
	 * Create an organizational relationship <code>orgRelationshipUpdtBDT</code> must be not null
	 */
	OrgRelationshipBDT createOrgRelationship(OrgRelationshipUpdtBDT orgRelationshipUpdtBDT)	throws InvalidDataException, RemoteException;
	/*
	 * Prepares the inactivation of an organizational member release.
	 */
	OrgMemberBDT prepareOrgMemberInactivation(String orgMemberReleaseId, String user) throws NoSuchIdException, InactivationException, RemoteException;
	/* Prepares the inactivation of an organizational relationship <code>orgRelationshipRelId</code> must be not null
	 */
	OrgRelationshipBDT prepareOrgRelationshipInactivation(String orgRelationshipRelId, String user) throws NoSuchIdException, InactivationException, RemoteException;
	
	OrgMemberBDT cancelOrgMemberChange(String orgMemberReleaseId) throws NoSuchIdException, IllegalDeleteException, RemoteException;
	OrgRelationshipBDT cancelOrgRelationshipChange(String orgRelationshipRelId) throws NoSuchIdException,	IllegalDeleteException, RemoteException;
	OrgChangeBaselineBDT[]	searchOrgChangeBaselines(OrgChangeBaselineSrchBDT orgBaselineSrch)   throws RemoteException;
	OrgChangeBaselineFullBDT getOrgChangeBaseline(String baselineId) throws NoSuchIdException, RemoteException ;
	/**
	 * Validates the given org change baseline.
	 */
	void validateOrgChangeBaseline(String baselineId)  throws NoSuchIdException, RemoteException;
	/**
	 * @param orgTypeBDT
	 * @throws InvalidDataException if the data is invalid
	 */
	void createOrUpdateOrgType(OrgTypeBDT orgTypeBDT) 	throws InvalidDataException, RemoteException;
	void createOrUpdateOrgRelationshipType(OrgRelationshipTypeBDT orgRelationshipTypeBDT) 	throws InvalidDataException, RemoteException;
	void createOrUpdateOrgRestrictionDefinition(RestrictionDefinitionBDT restrictionDefinitionBDT) 	throws InvalidDataException, RemoteException;
	void deleteOrgType(String orgTypeId) 	throws NoSuchIdException, IllegalDeleteException, RemoteException;
	void deleteOrgRelationshipType(String orgRelationshipTypeId) 	throws NoSuchIdException, IllegalDeleteException, RemoteException;
	void deleteOrgRestrictionDefinition(String restrictionDefinitionId) 	throws NoSuchIdException, IllegalDeleteException, RemoteException;

}
