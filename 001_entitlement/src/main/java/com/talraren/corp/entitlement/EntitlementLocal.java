package com.talraren.corp.entitlement;

import com.talraren.corp.base.bdt.entitlement.AccountAuditBDT;
import com.talraren.corp.base.bdt.entitlement.AccountAuditSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AccountBDT;
import com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsBDT;
import com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AccountFullBDT;
import com.talraren.corp.base.bdt.entitlement.AccountSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceSrchBDT;
import com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT;
import com.talraren.corp.base.bdt.entitlement.CredentialBDT;
import com.talraren.corp.base.bdt.entitlement.CredentialMappingBDT;
import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.DomainBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelFullBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelSrchBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.GroupBDT;
import com.talraren.corp.base.bdt.entitlement.GroupFullBDT;
import com.talraren.corp.base.bdt.entitlement.GroupSrchBDT;
import com.talraren.corp.base.bdt.entitlement.GroupUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT;
import com.talraren.corp.base.bdt.entitlement.LegacyPlatformSrchBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceSrchBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.entitlement.RoleAssignmentBDT;
import com.talraren.corp.base.bdt.entitlement.RoleBDT;
import com.talraren.corp.base.bdt.entitlement.RoleFullBDT;
import com.talraren.corp.base.bdt.entitlement.RoleSrchBDT;
import com.talraren.corp.base.exception.ChangeNotValidatedException;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementCreationException;
import com.talraren.corp.base.exception.EntitlementDeletionException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IllegalOperationException;
import com.talraren.corp.base.exception.MissingCriterionException;
import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * The local client interface for the 'Entitlement' bean.
 */

public interface EntitlementLocal extends EJBLocalObject
{
    public PingResponse ping();

    public ClasspathResponse classpath(String context, boolean verbose) throws PreconditionException;

    //
    // LOGIN
    //

    public boolean checkLogin(com.talraren.corp.base.bdt.entitlement.LoginBDT login);

    public boolean checkSecondPassword(com.talraren.corp.base.bdt.entitlement.LoginBDT login);

    public com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT login(com.talraren.corp.base.bdt.entitlement.LoginBDT login)
        throws com.talraren.corp.base.exception.AuthenticationFailedException;

    public com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT loginAs(String superUserLogin,String login)
        throws com.talraren.corp.base.exception.AuthenticationFailedException;

    public void logout(String login);

    public com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT validateIdentity(String userId)
        throws com.talraren.corp.base.exception.IdentityValidationException;

	public boolean checkPasswordValidityFormat(String password);

	public void logConnection(String accountId, String applicationId);

    //
    // APPLICATION
    //

    public void createApplication(ApplicationResourceBDT application)
         throws DuplicateEntityException, EntityNotFoundException;

    public void createResource(ResourceUpdtBDT resource)
         throws DuplicateEntityException, EntityNotFoundException;

    public void deleteApplication(String applicationId) throws EntityNotFoundException;

    public void deleteApplicationWithCheck(String applicationId) throws EntityNotFoundException, IllegalOperationException;

    public void deleteResource(String resourceId) throws EntityNotFoundException;

    public ApplicationPlatformBDT[] getAllApplicationPlatforms();

    public ApplicationResourceBDT[] getAllApplications();

    public ResourceBDT[] getAllResources();

    public ApplicationResourceBDT getApplication(String applicationId) throws EntityNotFoundException;

    public ApplicationPlatformBDT getApplicationPlatform(String applicationPlatformName) throws EntityNotFoundException;

    public ResourceBDT getResource(String resourceId) throws EntityNotFoundException;

    public void modifyApplication(ApplicationResourceBDT application)
           throws EntitlementUpdateException, EntityNotFoundException;

    public void modifyResource(ResourceUpdtBDT resource)
           throws EntitlementUpdateException, EntityNotFoundException;

    public ApplicationResourceBDT[] searchApplicationResources(ApplicationResourceSrchBDT crit);

    public ResourceBDT[] searchResources(ResourceSrchBDT crit);

    public String createApplicationPlatform(ApplicationPlatformBDT applicationPlatform) throws DuplicateEntityException;

    public void modifyApplicationPlatform(ApplicationPlatformBDT applicationPlatform) throws EntitlementUpdateException, EntityNotFoundException;

    public void removeApplicationPlatform(String applicationPlatformName) throws EntityNotFoundException, IllegalOperationException;

    // ACTION

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] computeContextDependentRights(com.talraren.corp.base.bdt.entitlement.RightBDT[] pRights,
                                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] pContext);

    public void createAction(com.talraren.corp.base.bdt.entitlement.ActionBDT action)
         throws com.talraren.corp.base.exception.EntityNotFoundException,
                com.talraren.corp.base.exception.DuplicateEntityException;

    public String createRestrictionDefinition(com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT rdef)
         throws com.talraren.corp.base.exception.DuplicateEntityException;

    public String createRight(com.talraren.corp.base.bdt.entitlement.RightBDT right)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void deleteAction(String name) throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void deleteRestrictionDefinition(String name) throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void deleteRight(String name) throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRights(String accountOid);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsForAction(String accountOid,
                                                                                     String actionName);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsWithRestrictions(String accountOid,
                                                                                            com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria);

    public com.talraren.corp.base.bdt.entitlement.ActionFullBDT getAction(String id)
        throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getActions(String[] oids)
        throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAllActions();

    public com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT[] getAllRestrictionDefinitions();

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getFieldAuthorizationsForUser(String userLogin,
                                                                                         String applicationName,
                                                                                         String resourceName);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getFunctionAuthorizationsForUser(String userLogin,
                                                                                            String applicationName,
                                                                                            String actionName);

    public com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT[] getRestrictionDefinitions(String[] names)
                   throws EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.RightFullBDT getRight(String oid)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRights(String[] oids)
        throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getRoleActions(String roleOid);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRights(String roleOid);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRightsForAction(String roleName, String actionName);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRightsWithRestrictions(String roleOid,
                                                                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria);

    public String modifyAction(com.talraren.corp.base.bdt.entitlement.ActionBDT action)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public String modifyRestrictionDefinition(com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT rdef)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public String modifyRight(com.talraren.corp.base.bdt.entitlement.RightBDT right)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void replaceAccountRightsWithRestrictions(com.talraren.corp.base.bdt.entitlement.RightBDT[] rights,
                                                     String subjectId,
                                                     com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria)
         throws EntityNotFoundException;

    public AccountAuditBDT[] searchAccountsForAudit(AccountAuditSrchBDT crit);

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] searchActions(com.talraren.corp.base.bdt.entitlement.ActionSrchBDT crit);

    public RightBDT[] getUnderwritingProfileRightsForUser();

    public RightBDT[] getDelegationProfileRightsForUser(String profileName);

    public RightBDT[] getAccountRightsForApplication(String accountOid, String applicationName);

    public RightBDT[] getAccountRightsForApplicationWithRestrictions(String accountOid,
                                                                     String applicationName,
                                                                     CriteriaValuePairBDT[] criteria);

    public RightBDT[] getRoleActiveAndFutureRights(String roleOid);

    public RightBDT[] getAccountActiveAndFutureRights(String accountOid);

    // DOMAIN

    public DomainBDT getDomain(String name) throws EntityNotFoundException;

    public String createDomain(DomainBDT domain) throws DuplicateEntityException;

    public void modifyDomain(DomainBDT domain) throws EntitlementUpdateException, EntityNotFoundException;

    public void removeDomain(String name) throws EntityNotFoundException, IllegalOperationException;

    // BUSINESSPARTNER

    public void addBusinessPartnerCredential(String lotusLogin, CredentialBDT credential) throws EntityNotFoundException;

    public void addCredentialMapping(CredentialMappingBDT credentialMapping) throws EntityNotFoundException;

    public void createBusinessPartner(BusinessPartnerBDT businessPartner) throws DuplicateEntityException;

    public void createLegacyPlatform(LegacyPlatformBDT legacyPlatform) throws DuplicateEntityException;

    public void deleteBusinessPartner(String oid) throws EntityNotFoundException;

    public void deleteBusinessPartnerCredential(String lotusLogin) throws EntityNotFoundException;

    public void deleteCredentialMapping(String lotusLogin, String legacyLogin) throws EntityNotFoundException;

    public void deleteLegacyPlatform(String name) throws EntityNotFoundException, EntitlementDeletionException;

    public BusinessPartnerBDT[] getAllBusinessPartners();

    public LegacyPlatformBDT[] getAllLegacyPlatforms();

    public CredentialBDT[] getBusinessPartnerCredentialForContext(String lotusLogin, String assignedGroup)
                           throws EntityNotFoundException;

    public CredentialBDT[] getBusinessPartnerCredentials(String lotusLogin) throws EntityNotFoundException;

    public BusinessPartnerBDT[] getBusinessPartners(String[] oids) throws EntityNotFoundException;

    public CredentialMappingBDT[] getCredentialMappings(String legacyPlatformName, String legacyLogin) throws EntityNotFoundException;

    public LegacyPlatformBDT[] getLegacyPlatforms(String[] oids) throws EntityNotFoundException;

    public CredentialBDT mapCredential(String legacyPlatformName, String legacyLogin) throws EntityNotFoundException;

    public void modifyBusinessPartner(BusinessPartnerBDT businessPartner) throws EntityNotFoundException;

    public void modifyLegacyPlatform(LegacyPlatformBDT legacyPlatform) throws EntityNotFoundException;

    public LegacyPlatformBDT[] searchLegacyPlatforms(LegacyPlatformSrchBDT crit);

    // ACCOUNT

    public void assignApplicationToAccount(ApplicationAssignmentUpdtBDT crit,String accountId)
        throws EntityNotFoundException, EntitlementUpdateException;

    public void assignApplicationToAccountWithCheck(ApplicationAssignmentUpdtBDT crit, String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    public void assignRoleToAccount(String roleId,
                                    String accountId,
                                    java.util.Date activationDate,
                                    java.util.Date expirationDate)
       throws EntityNotFoundException, EntitlementUpdateException;

    public void changeAllPasswordsWithCheck(String accountId,
                                       String oldPassWord,
                                       String newPassWord,
                                       String password2IfLegacy,
                                       String password2IfLegacy_confirmation)
        throws ChangeNotValidatedException, EntityNotFoundException;

    public void changeAllPasswordsWithCheckAndExpirationDate(String accountId,
                                                   String oldPassWord,
                                                   String newPassWord,
                                                   String password2IfLegacy,
                                                   String password2IfLegacy_confirmation,
                                                   Date legacyPasswordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException;

    public void changePassword(String accountId,String password)
        throws ChangeNotValidatedException, EntityNotFoundException;

    public void changePasswordWithCheck(String accountId,
                                              String oldPassWord,
                                              String newPassWord)
        throws ChangeNotValidatedException, EntityNotFoundException;

    public void changePasswordWithCheckAndExpirationDate(String accountId,
                                                         String oldPassWord,
                                                         String newPassWord,
                                                         Date   legacyPasswordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException;

    public void changeSecondPassword(String accountId, String password)
        throws ChangeNotValidatedException, EntityNotFoundException;

    public void createAccount(AccountUpdtBDT account)
         throws DuplicateEntityException;

    public void createAccountInformation(AccountUpdtBDT account)
         throws DuplicateEntityException;

    public void deleteAccount(String accountId) throws EntityNotFoundException, EntitlementDeletionException;

    public AccountBDT[] findAccountsByAssignedRole(String roleId) throws EntityNotFoundException;

    public AccountBDT[] findAccountsByGroup(String groupId) throws EntityNotFoundException;

    public AccountBDT[] findAccountsByEntitlementModel(String profileId) throws EntityNotFoundException;

    public AccountFullBDT getAccount(String accountId) throws EntityNotFoundException;

    public RoleAssignmentBDT[] getAccountRoleAssignments(String accountId) throws EntityNotFoundException;

    public AccountBDT[] getAccounts(String[] accountIds) throws EntityNotFoundException;

    public AccountBDT[] getB2BAccounts(String lastName) throws EntityNotFoundException;

    public AccountBDT[] getEmployeeAccounts(String lastName) throws EntityNotFoundException;

    public AccountBDT[] getSubscriberAccounts(String lastName) throws EntityNotFoundException;

    public void modifyAccount(AccountUpdtBDT account)
         throws EntityNotFoundException, EntitlementUpdateException;

    public void modifyAccountInformation(AccountUpdtBDT account)
         throws EntityNotFoundException, EntitlementUpdateException;

    public void reactivateAccounts(String[] accountIds) throws EntityNotFoundException, EntitlementUpdateException;

    public void removeAccount(String accountId) throws EntityNotFoundException;

    public AccountBDT[] searchAccounts(AccountSrchBDT crit);

    public void unassignApplicationFromAccount(String applicationName, String accountId) throws EntityNotFoundException;

    public void unassignApplicationFromAccountWithCheck(String applicationName, String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    public void unassignRoleFromAccount(String roleId, String accountId)
                throws EntityNotFoundException;

    // ENTITLEMENTMODEL

    public void createEntitlementModel(EntitlementModelUpdtBDT entitlementModel) throws DuplicateEntityException;

    public void modifyEntitlementModel(EntitlementModelUpdtBDT entitlementModel) throws EntityNotFoundException, EntitlementUpdateException;

    public void assignEntitlementModelToAccount(String entitlementModelName, String accountId) throws EntityNotFoundException, IllegalOperationException;

    public void unassignEntitlementModelFromAccount(String entitlementModelName, String accountId) throws EntityNotFoundException, IllegalOperationException;

    public EntitlementModelFullBDT getEntitlementModel(String name) throws EntityNotFoundException;

    public EntitlementModelBDT[] searchEntitlementModels(EntitlementModelSrchBDT crit);

    // GROUP

    public void addAccountsToGroup(String[] accountIds, String groupId)
        throws EntityNotFoundException, EntitlementUpdateException;

    public void addSubGroupsToGroup(String[] subGroupIds, String groupId)
                throws EntityNotFoundException;

    public void assignRoleToGroup(String roleOid, String groupId, java.util.Date activationDate, java.util.Date expirationDate)
                throws EntityNotFoundException, EntitlementUpdateException;

    public void createGroup(GroupUpdtBDT group) throws EntityNotFoundException, DuplicateEntityException;

    public void deleteGroup(String groupId) throws EntityNotFoundException,EntitlementDeletionException;

    public GroupBDT[] findGroupsByAssignedRole(String roleId) throws EntityNotFoundException;

    public GroupBDT[] getAllAccountGroups(String accountId);

    //returns all the groups (all the group fields except entries list)
    public GroupBDT[] getAllGroups();

    public GroupFullBDT getGroup(String groupId) throws EntityNotFoundException;

    public GroupBDT[] getGroups(String[] groupIds) throws EntityNotFoundException;

    public void modifyGroup(GroupUpdtBDT group) throws EntityNotFoundException, EntitlementUpdateException;

    public void removeAccountsFromGroup(String[] accountIds, String groupId)
                throws EntityNotFoundException;

    public void removeSubGroupsFromGroup(String groupId, String[] subGroupIds)
                throws EntityNotFoundException;

    public GroupBDT[] searchGroups(GroupSrchBDT crit);

    public void unassignRoleFromGroup(String roleId, String groupId)
                throws EntityNotFoundException;

    // HELPERS

    public com.talraren.corp.base.bdt.entitlement.AccountBDT[] getAllowedAccountsForAction(String applicationName,
                                                                                         String actionName,
                                                                                         CriteriaValuePairBDT[] context)
        throws com.talraren.corp.base.exception.MissingCriterionException;

    public String[] getAuthorizedAccountIdsForAction(String applicationName,
                                                      String actionName,
                                                      CriteriaValuePairBDT[] context);

    public com.talraren.corp.base.bdt.entitlement.ResourceBDT[] getAuthorizedFieldsForUserAndUsage(String applicationName,
                                                                                                  String roleName,
                                                                                                  String usageInfo);


    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAuthorizedFunctionsForUser(String applicationName);

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAuthorizedFunctionsForUserAndContext(String applicationName,
                                                                                                    com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] context)
        throws MissingCriterionException;

    public boolean isAccountAllowedForAction(String accountId,
                                             String applicationName,
                                             CriteriaValuePairBDT[] context) throws MissingCriterionException;

    public boolean isAccountAllowedForResource(String accountId,
                                               String resourceName,
                                               CriteriaValuePairBDT[] context) throws MissingCriterionException;

    public boolean isAccountAuthorizedForAction(String accountOid,
                                                String actionName,
                                                com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] context);

    public boolean isAccountAuthorizedForApplication(String accountId,String applicationName);

    public boolean isUserAllowedForAction(String applicationName,
                                             CriteriaValuePairBDT[] context) throws MissingCriterionException;

    public boolean isUserAllowedForResource(String applicationName,
                                               CriteriaValuePairBDT[] context) throws MissingCriterionException;

    public boolean isUserAuthorizedForApplication(String applicationName);

    public com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFieldAndUsage(String applicationName,
                                            String resourceName,
                                            String usage);

    public com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFunction(String applicationName,
                                            String actionName);

    public com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFunctionAndContext(String applicationName,
                                         String actionName,
                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] context)
        throws MissingCriterionException;


    /**
     * A method to return the level of delegation of the passed account.
     * @param accountId the oid of the account to treat.
     * @return the delegation level of the account
     */
    public int getAccountDelegatedLevel(String accountId);

    public Map<String, List<String>> getActionIdsForAccounts(List<String> actionNamesList, List<String> accountIdsList);

    //
    // ROLE
    //
    public void createRole(RoleBDT role)throws DuplicateEntityException, EntitlementCreationException, EntityNotFoundException;

    public void deleteRole(String roleOid) throws EntityNotFoundException, EntitlementDeletionException;

    public RoleBDT[] getAllRoles();

    public RoleFullBDT getFullRole(String oid) throws EntityNotFoundException;

    public String[] getProfileNamesForUserAndApplication(String applicationName);

    public RoleBDT getRole(String roleId) throws EntityNotFoundException;

    public RoleBDT[] getRoles(String[] roleIds) throws EntityNotFoundException;

    public String[] getUserIdsForProfile(String profileName);

    public void modifyRole(RoleBDT role)
         throws EntityNotFoundException, EntitlementUpdateException;

    public RoleBDT[] searchRoles(RoleSrchBDT crit);

    //gets all the recent accounts connections statistics corresponding to a specific account
    public AccountConnectionStatisticsBDT[] getAccountConnectionStatistics(String accountId);

	public AccountConnectionStatisticsBDT getLastAccountConnection(AccountConnectionStatisticsSrchBDT  crit);
}
