/*
 * Declares the local EJB client view of the entitlement bean, reached through
 * EntitlementLocalHome.create() by callers in the same container. Operations are grouped by
 * comment headers: login and passwords, applications and resources, actions and rights, domains,
 * business partners, accounts, entitlement models, groups, authorization helpers and roles. Data
 * crosses the interface as BDT types: Srch variants carry search criteria, Updt variants carry
 * create and modify payloads, and several single-item getters return Full variants. Lookups and
 * changes report failure through checked exceptions, while many authorization queries report a
 * denial as a boolean or result object instead.
 */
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
    /**
     * Takes no arguments and declares no checked exception, so a caller can invoke it without any
     * prior setup and needs no try block around it.
     */
    public PingResponse ping();

    /**
     * Unlike ping, this call declares PreconditionException, so callers must handle a rejected
     * input string; the boolean flag is passed through as given and its effect on the returned
     * ClasspathResponse is set by the implementation.
     */
    public ClasspathResponse classpath(String inputString, boolean outputRequired) throws PreconditionException;

    //
    // LOGIN
    //

    public boolean checkLogin(com.talraren.corp.base.bdt.entitlement.LoginBDT userCredentials);

    /**
     * Takes the same LoginBDT as checkLogin but is declared separately, so a caller that needs
     * both checks must make two calls; a failed check comes back as false rather than as an
     * exception.
     */
    public boolean checkSecondPassword(com.talraren.corp.base.bdt.entitlement.LoginBDT userCredentials);

    /**
     * Unlike the boolean check methods, a failed login surfaces here as
     * AuthenticationFailedException. Callers therefore get an AuthenticationInformationBDT only on
     * success and must catch the exception to handle a refusal.
     */
    public com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT login(com.talraren.corp.base.bdt.entitlement.LoginBDT userCredentials)
        throws com.talraren.corp.base.exception.AuthenticationFailedException;

    /**
     * Takes two user identifiers, the original one first and the new one second; swapping them
     * compiles without error, so argument order has to be kept by the caller.
     */
    public com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT loginAs(String originalUserId,String newUserId)
        throws com.talraren.corp.base.exception.AuthenticationFailedException;

    /**
     * Takes only a user identifier, returns nothing and declares no checked exception, so a caller
     * gets no signal back through this signature about whether a session existed.
     */
    public void logout(String userId);

    /**
     * Returns the same AuthenticationInformationBDT type as login but from a user identifier
     * alone, with failure reported as IdentityValidationException rather than
     * AuthenticationFailedException.
     */
    public com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT validateIdentity(String userId)
        throws com.talraren.corp.base.exception.IdentityValidationException;

	/**
	 * Checks a candidate password string and returns a boolean, with no checked exception, so a
	 * caller can test a value before passing it to one of the change-password methods that declare
	 * ChangeNotValidatedException.
	 */
	public boolean checkPasswordValidityFormat(String password);

	/**
	 * Takes an account identifier and then an application identifier; both are plain Strings, so
	 * the compiler will not catch them being swapped.
	 */
	public void logConnection(String accountId, String applicationId);

    //
    // APPLICATION
    //

    public void createApplication(ApplicationResourceBDT applicationToCreate)
         throws DuplicateEntityException, EntityNotFoundException;

    /**
     * Takes a ResourceUpdtBDT, whereas createApplication takes an ApplicationResourceBDT; both
     * declare DuplicateEntityException and EntityNotFoundException, so a create can fail on a
     * clash or on a reference that cannot be found.
     */
    public void createResource(ResourceUpdtBDT resourceToCreate)
         throws DuplicateEntityException, EntityNotFoundException;

    /**
     * Declares only EntityNotFoundException, unlike deleteApplicationWithCheck just below, which
     * adds IllegalOperationException for a deletion it refuses.
     */
    public void deleteApplication(String resourceId) throws EntityNotFoundException;

    /**
     * The extra IllegalOperationException in this variant lets the caller tell a refused deletion
     * apart from an unknown identifier.
     */
    public void deleteApplicationWithCheck(String resourceId) throws EntityNotFoundException, IllegalOperationException;

    public void deleteResource(String resourceId) throws EntityNotFoundException;

    /**
     * The getAll methods in this group return arrays and declare no checked exception.
     */
    public ApplicationPlatformBDT[] getAllApplicationPlatforms();

    public ApplicationResourceBDT[] getAllApplications();

    public ResourceBDT[] getAllResources();

    /**
     * Single-item getters take a String identifier and declare EntityNotFoundException, in
     * contrast to the getAll methods above.
     */
    public ApplicationResourceBDT getApplication(String resourceId) throws EntityNotFoundException;

    public ApplicationPlatformBDT getApplicationPlatform(String platformId) throws EntityNotFoundException;

    public ResourceBDT getResource(String resourceId) throws EntityNotFoundException;

    /**
     * Modify methods in this group declare EntitlementUpdateException alongside
     * EntityNotFoundException, so a caller can separate a failed update of a known entity from an
     * unknown one.
     */
    public void modifyApplication(ApplicationResourceBDT resourceToModify)
           throws EntitlementUpdateException, EntityNotFoundException;

    public void modifyResource(ResourceUpdtBDT resourceToModify)
           throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Search methods take a Srch BDT of criteria and return an array with no checked exception, so
     * any empty match is not reported by an exception.
     */
    public ApplicationResourceBDT[] searchApplicationResources(ApplicationResourceSrchBDT searchCriteria);

    public ResourceBDT[] searchResources(ResourceSrchBDT searchCriteria);

    /**
     * Unlike createApplication and createResource, which return void, this create returns a String
     * to the caller and declares only DuplicateEntityException.
     */
    public String createApplicationPlatform(ApplicationPlatformBDT platform) throws DuplicateEntityException;

    public void modifyApplicationPlatform(ApplicationPlatformBDT platform) throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Removal of a platform can be refused with IllegalOperationException as well as failing with
     * EntityNotFoundException.
     */
    public void removeApplicationPlatform(String platformId) throws EntityNotFoundException, IllegalOperationException;

    // ACTION

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] computeContextDependentRights(com.talraren.corp.base.bdt.entitlement.RightBDT[] rightsToClear,
                                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    /**
     * Returns void, while createRestrictionDefinition and createRight return a String;
     * createAction declares both EntityNotFoundException and DuplicateEntityException.
     */
    public void createAction(com.talraren.corp.base.bdt.entitlement.ActionBDT actionToCreate)
         throws com.talraren.corp.base.exception.EntityNotFoundException,
                com.talraren.corp.base.exception.DuplicateEntityException;

    public String createRestrictionDefinition(com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT restrictionDefinitionToCreate)
         throws com.talraren.corp.base.exception.DuplicateEntityException;

    /**
     * Declares EntityNotFoundException but no DuplicateEntityException, so creating a right cannot
     * report a clash through a checked exception.
     */
    public String createRight(com.talraren.corp.base.bdt.entitlement.RightBDT rightToCreate)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void deleteAction(String actionId) throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void deleteRestrictionDefinition(String restrictionDefinitionId) throws com.talraren.corp.base.exception.EntityNotFoundException;

    public void deleteRight(String rightId) throws com.talraren.corp.base.exception.EntityNotFoundException;

    /**
     * The account rights queries in this group return RightBDT arrays and declare no checked
     * exception, so an unknown account is not signalled through a checked exception here.
     */
    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRights(String accountId);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsForAction(String accountId,
                                                                                     String actionId);

    /**
     * Restrictions are passed as an array of CriteriaValuePairBDT criterion and value pairs that
     * narrow the rights returned; the same pair type is used across the authorization helpers.
     */
    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsWithRestrictions(String accountId,
                                                                                            com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    public com.talraren.corp.base.bdt.entitlement.ActionFullBDT getAction(String actionId)
        throws com.talraren.corp.base.exception.EntityNotFoundException;

    /**
     * The plural getters take an array of identifiers and declare EntityNotFoundException, so a
     * caller must handle that exception even when it asks for several entities at once.
     */
    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getActions(String[] actionIds)
        throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAllActions();

    public com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT[] getAllRestrictionDefinitions();

    /**
     * Takes account, field and usage as three Strings in that order;
     * getAuthorizedFieldsForUserAndUsage and isUserAuthorizedForFieldAndUsage use the same field
     * and usage pair.
     */
    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getFieldAuthorizationsForUser(String accountId,
                                                                                         String fieldId,
                                                                                         String usage);

    /**
     * Takes account, action and resource identifiers as three Strings in that order.
     */
    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getFunctionAuthorizationsForUser(String accountId,
                                                                                            String actionId,
                                                                                            String resourceId);

    public com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT[] getRestrictionDefinitions(String[] restrictionDefinitionIds)
                   throws EntityNotFoundException;

    /**
     * Returns a RightFullBDT for one identifier, while getRights returns the plainer RightBDT for
     * several.
     */
    public com.talraren.corp.base.bdt.entitlement.RightFullBDT getRight(String rightId)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRights(String[] rightIds)
        throws com.talraren.corp.base.exception.EntityNotFoundException;

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getRoleActions(String roleId);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRights(String roleId);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRightsForAction(String roleId, String actionId);

    public com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRightsWithRestrictions(String roleId,
                                                                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    /**
     * The modify methods for actions, restriction definitions and rights each return a String and
     * declare only EntityNotFoundException, with no EntitlementUpdateException.
     */
    public String modifyAction(com.talraren.corp.base.bdt.entitlement.ActionBDT actionToModify)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public String modifyRestrictionDefinition(com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT restrictionDefinitionToModify)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    public String modifyRight(com.talraren.corp.base.bdt.entitlement.RightBDT rightToModify)
         throws com.talraren.corp.base.exception.EntityNotFoundException;

    /**
     * Parameter order differs from most account methods: the rights array comes first, then the
     * account identifier, then the restriction pairs.
     */
    public void replaceAccountRightsWithRestrictions(com.talraren.corp.base.bdt.entitlement.RightBDT[] subscriptionRights,
                                                     String accountId,
                                                     com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
         throws EntityNotFoundException;

    /**
     * Takes AccountAuditSrchBDT criteria and returns AccountAuditBDT entries, a separate pair from
     * the AccountSrchBDT and AccountBDT types used by searchAccounts.
     */
    public AccountAuditBDT[] searchAccountsForAudit(AccountAuditSrchBDT searchCriteria);

    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] searchActions(com.talraren.corp.base.bdt.entitlement.ActionSrchBDT searchCriteria);

    /**
     * Takes no arguments, so the user in question is not passed in by the caller.
     */
    public RightBDT[] getUnderwritingProfileRightsForUser();

    /**
     * Takes a customer identifier and no account or user identifier.
     */
    public RightBDT[] getDelegationProfileRightsForUser(String customerId);

    public RightBDT[] getAccountRightsForApplication(String accountId, String applicationId);

    /**
     * Combines an application filter with restriction pairs; the account identifier is first and
     * the application identifier second.
     */
    public RightBDT[] getAccountRightsForApplicationWithRestrictions(String accountId,
                                                                     String applicationId,
                                                                     CriteriaValuePairBDT[] restrictions);

    /**
     * The role and account variants of this query each take a single identifier and return
     * RightBDT arrays with no checked exception.
     */
    public RightBDT[] getRoleActiveAndFutureRights(String roleId);

    public RightBDT[] getAccountActiveAndFutureRights(String accountId);

    // DOMAIN

    public DomainBDT getDomain(String domainId) throws EntityNotFoundException;

    /**
     * Returns a String and declares DuplicateEntityException, the same shape as
     * createApplicationPlatform.
     */
    public String createDomain(DomainBDT domain) throws DuplicateEntityException;

    public void modifyDomain(DomainBDT domain) throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Like removeApplicationPlatform, removal can be refused with IllegalOperationException.
     */
    public void removeDomain(String domainId) throws EntityNotFoundException, IllegalOperationException;

    // BUSINESSPARTNER

    public void addBusinessPartnerCredential(String businessPartnerId, CredentialBDT credential) throws EntityNotFoundException;

    public void addCredentialMapping(CredentialMappingBDT credentialMapping) throws EntityNotFoundException;

    public void createBusinessPartner(BusinessPartnerBDT businessPartner) throws DuplicateEntityException;

    public void createLegacyPlatform(LegacyPlatformBDT legacyPlatform) throws DuplicateEntityException;

    /**
     * Takes an external identifier of the business partner, whereas the credential methods take a
     * businessPartnerId.
     */
    public void deleteBusinessPartner(String businessPartnerExternalId) throws EntityNotFoundException;

    public void deleteBusinessPartnerCredential(String businessPartnerId) throws EntityNotFoundException;

    /**
     * The domain type comes first and the mapping identifier second, the reverse of
     * getCredentialMappings, which takes the credential identifier first and the domain type
     * second.
     */
    public void deleteCredentialMapping(String domainType, String mappingId) throws EntityNotFoundException;

    /**
     * Declares EntitlementDeletionException as well as EntityNotFoundException, unlike
     * deleteBusinessPartner, which declares only the latter.
     */
    public void deleteLegacyPlatform(String platformId) throws EntityNotFoundException, EntitlementDeletionException;

    public BusinessPartnerBDT[] getAllBusinessPartners();

    public LegacyPlatformBDT[] getAllLegacyPlatforms();

    /**
     * Returns an array of credentials for a partner and a credential string, and declares
     * EntityNotFoundException.
     */
    public CredentialBDT[] getBusinessPartnerCredentialForContext(String businessPartnerId, String businessPartnerCredential)
                           throws EntityNotFoundException;

    public CredentialBDT[] getBusinessPartnerCredentials(String businessPartnerId) throws EntityNotFoundException;

    public BusinessPartnerBDT[] getBusinessPartners(String[] businessPartnerIds) throws EntityNotFoundException;

    public CredentialMappingBDT[] getCredentialMappings(String credentialId, String domainType) throws EntityNotFoundException;

    public LegacyPlatformBDT[] getLegacyPlatforms(String[] platformIds) throws EntityNotFoundException;

    /**
     * Returns a single CredentialBDT for a credential identifier and a context string.
     */
    public CredentialBDT mapCredential(String credentialId, String context) throws EntityNotFoundException;

    public void modifyBusinessPartner(BusinessPartnerBDT businessPartner) throws EntityNotFoundException;

    public void modifyLegacyPlatform(LegacyPlatformBDT legacyPlatform) throws EntityNotFoundException;

    /**
     * Takes LegacyPlatformSrchBDT criteria and declares no checked exception.
     */
    public LegacyPlatformBDT[] searchLegacyPlatforms(LegacyPlatformSrchBDT criteria);

    // ACCOUNT

    public void assignApplicationToAccount(ApplicationAssignmentUpdtBDT applicationAssignment,String accountId)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Replaces EntitlementUpdateException from assignApplicationToAccount with
     * IllegalOperationException, so the two variants need different catch clauses.
     */
    public void assignApplicationToAccountWithCheck(ApplicationAssignmentUpdtBDT applicationAssignment, String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Both dates are java.util.Date; the signature does not require them to be non-null or
     * ordered, so any such rule lies in the implementation.
     */
    public void assignRoleToAccount(String accountId,
                                    String roleId,
                                    java.util.Date startDate,
                                    java.util.Date endDate)
       throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Takes the user identifier followed by the old and new first password, then the old and new
     * second password; all are Strings, so the order must be kept exactly.
     */
    public void changeAllPasswordsWithCheck(String userId,
                                       String oldPassword,
                                       String newPassword,
                                       String oldSecondPassword,
                                       String newSecondPassword)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Same parameters as changeAllPasswordsWithCheck plus a trailing expiration Date.
     */
    public void changeAllPasswordsWithCheckAndExpirationDate(String userId,
                                                   String oldPassword,
                                                   String newPassword,
                                                   String oldSecondPassword,
                                                   String newSecondPassword,
                                                   Date passwordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Takes only the new password, without the old one, unlike the WithCheck variants.
     */
    public void changePassword(String userId,String password)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * All password change methods declare ChangeNotValidatedException and EntityNotFoundException,
     * so a refused change and an unknown user come back as different exceptions.
     */
    public void changePasswordWithCheck(String userId,
                                              String oldPassword,
                                              String newPassword)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Adds a passwordExpirationDate to the old and new password pair of changePasswordWithCheck.
     */
    public void changePasswordWithCheckAndExpirationDate(String userId,
                                                         String oldPassword,
                                                         String newPassword,
                                                         Date   passwordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Sets only the second password, with the same two declared exceptions as changePassword.
     */
    public void changeSecondPassword(String userId, String secondPassword)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * createAccount and createAccountInformation take the same AccountUpdtBDT and declare only
     * DuplicateEntityException.
     */
    public void createAccount(AccountUpdtBDT account)
         throws DuplicateEntityException;

    public void createAccountInformation(AccountUpdtBDT account)
         throws DuplicateEntityException;

    /**
     * Declares EntitlementDeletionException, whereas removeAccount declares only
     * EntityNotFoundException.
     */
    public void deleteAccount(String accountId) throws EntityNotFoundException, EntitlementDeletionException;

    /**
     * The findAccountsBy methods take one identifier and declare EntityNotFoundException.
     */
    public AccountBDT[] findAccountsByAssignedRole(String roleId) throws EntityNotFoundException;

    public AccountBDT[] findAccountsByGroup(String groupId) throws EntityNotFoundException;

    public AccountBDT[] findAccountsByEntitlementModel(String entitlementModelId) throws EntityNotFoundException;

    /**
     * Returns an AccountFullBDT, while getAccounts and the other account queries return
     * AccountBDT.
     */
    public AccountFullBDT getAccount(String accountId) throws EntityNotFoundException;

    public RoleAssignmentBDT[] getAccountRoleAssignments(String accountId) throws EntityNotFoundException;

    public AccountBDT[] getAccounts(String[] accountIds) throws EntityNotFoundException;

    /**
     * getB2BAccounts, getEmployeeAccounts and getSubscriberAccounts each take a single owner
     * identifier and return AccountBDT arrays.
     */
    public AccountBDT[] getB2BAccounts(String businessPartnerId) throws EntityNotFoundException;

    public AccountBDT[] getEmployeeAccounts(String employeeId) throws EntityNotFoundException;

    public AccountBDT[] getSubscriberAccounts(String subscriberId) throws EntityNotFoundException;

    public void modifyAccount(AccountUpdtBDT account)
         throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Pairs with createAccountInformation, as modifyAccount pairs with createAccount; both modify
     * methods declare EntityNotFoundException and EntitlementUpdateException.
     */
    public void modifyAccountInformation(AccountUpdtBDT account)
         throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Takes an array of account identifiers in one call and declares EntityNotFoundException and
     * EntitlementUpdateException.
     */
    public void reactivateAccounts(String[] accountIds) throws EntityNotFoundException, EntitlementUpdateException;

    public void removeAccount(String accountId) throws EntityNotFoundException;

    public AccountBDT[] searchAccounts(AccountSrchBDT searchCriteria);

    /**
     * The application identifier comes first here, the reverse of assignApplicationToAccount,
     * which takes the assignment payload and then the account identifier.
     */
    public void unassignApplicationFromAccount(String applicationId, String accountId) throws EntityNotFoundException;

    /**
     * Adds IllegalOperationException to the plain unassign variant, mirroring
     * assignApplicationToAccountWithCheck.
     */
    public void unassignApplicationFromAccountWithCheck(String applicationId, String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Role comes first and account second, the reverse of assignRoleToAccount, which takes the
     * account first.
     */
    public void unassignRoleFromAccount(String roleId, String accountId)
                throws EntityNotFoundException;

    // ENTITLEMENTMODEL

    public void createEntitlementModel(EntitlementModelUpdtBDT entitlementModelToCreate) throws DuplicateEntityException;

    public void modifyEntitlementModel(EntitlementModelUpdtBDT entitlementModelToModify) throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Assign and unassign of an entitlement model both declare IllegalOperationException along
     * with EntityNotFoundException.
     */
    public void assignEntitlementModelToAccount(String entitlementModelId, String accountId) throws EntityNotFoundException, IllegalOperationException;

    public void unassignEntitlementModelFromAccount(String entitlementModelId, String accountId) throws EntityNotFoundException, IllegalOperationException;

    public EntitlementModelFullBDT getEntitlementModel(String entitlementModelId) throws EntityNotFoundException;

    /**
     * Takes EntitlementModelSrchBDT criteria and returns EntitlementModelBDT entries, while
     * getEntitlementModel returns the Full variant.
     */
    public EntitlementModelBDT[] searchEntitlementModels(EntitlementModelSrchBDT searchCriteria);

    // GROUP

    public void addAccountsToGroup(String[] accountIds, String groupId)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Subgroup identifiers come first and the group identifier last, the reverse of
     * removeSubGroupsFromGroup.
     */
    public void addSubGroupsToGroup(String[] subgroupIds, String groupId)
                throws EntityNotFoundException;

    /**
     * Group comes first, then the role, then the two dates; unassignRoleFromGroup keeps the group
     * first as well.
     */
    public void assignRoleToGroup(String groupId, String roleId, java.util.Date startDate, java.util.Date endDate)
                throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Declares EntityNotFoundException as well as DuplicateEntityException, so creating a group
     * can also fail on a reference that is not found.
     */
    public void createGroup(GroupUpdtBDT group) throws EntityNotFoundException, DuplicateEntityException;

    public void deleteGroup(String groupId) throws EntityNotFoundException,EntitlementDeletionException;

    public GroupBDT[] findGroupsByAssignedRole(String roleId) throws EntityNotFoundException;

    /**
     * Takes an account identifier and declares no checked exception.
     */
    public GroupBDT[] getAllAccountGroups(String accountId);

    //returns all the groups (all the group fields except entries list)
    public GroupBDT[] getAllGroups();

    public GroupFullBDT getGroup(String groupId) throws EntityNotFoundException;

    public GroupBDT[] getGroups(String[] groupIds) throws EntityNotFoundException;

    public void modifyGroup(GroupUpdtBDT group) throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Account identifiers first and the group identifier last, matching addAccountsToGroup.
     */
    public void removeAccountsFromGroup(String[] accountIds, String groupId)
                throws EntityNotFoundException;

    /**
     * Group identifier first and subgroup identifiers second, the opposite of addSubGroupsToGroup.
     */
    public void removeSubGroupsFromGroup(String groupId, String[] subgroupIds)
                throws EntityNotFoundException;

    public GroupBDT[] searchGroups(GroupSrchBDT searchCriteria);

    public void unassignRoleFromGroup(String groupId, String roleId)
                throws EntityNotFoundException;

    // HELPERS

    public com.talraren.corp.base.bdt.entitlement.AccountBDT[] getAllowedAccountsForAction(String userId,
                                                                                         String actionId,
                                                                                         CriteriaValuePairBDT[] restrictions)
        throws com.talraren.corp.base.exception.MissingCriterionException;

    /**
     * Unlike getAllowedAccountsForAction, this returns bare identifiers and declares no
     * MissingCriterionException.
     */
    public String[] getAuthorizedAccountIdsForAction(String userId,
                                                      String actionId,
                                                      CriteriaValuePairBDT[] criteria);

    /**
     * The field and usage lookup takes a user name where most helpers take a user identifier.
     */
    public com.talraren.corp.base.bdt.entitlement.ResourceBDT[] getAuthorizedFieldsForUserAndUsage(String userName,
                                                                                                  String fieldId,
                                                                                                  String usage);


    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAuthorizedFunctionsForUser(String userId);

    /**
     * Adds criteria pairs to getAuthorizedFunctionsForUser and declares MissingCriterionException.
     */
    public com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAuthorizedFunctionsForUserAndContext(String userId,
                                                                                                    com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria)
        throws MissingCriterionException;

    /**
     * The Allowed checks declare MissingCriterionException, while the Authorized checks such as
     * isAccountAuthorizedForAction do not.
     */
    public boolean isAccountAllowedForAction(String accountId,
                                             String actionId,
                                             CriteriaValuePairBDT[] restrictions) throws MissingCriterionException;

    public boolean isAccountAllowedForResource(String accountId,
                                               String resourceId,
                                               CriteriaValuePairBDT[] restrictions) throws MissingCriterionException;

    /**
     * Returns a boolean with no checked exception, so a denial comes back as false.
     */
    public boolean isAccountAuthorizedForAction(String accountId,
                                                String actionId,
                                                com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria);

    public boolean isAccountAuthorizedForApplication(String accountId,String applicationId);

    /**
     * Takes a user identifier and restriction pairs only, with no action identifier passed in.
     */
    public boolean isUserAllowedForAction(String userId,
                                             CriteriaValuePairBDT[] restrictions) throws MissingCriterionException;

    /**
     * Takes a user identifier and restriction pairs only, with no resource identifier passed in.
     */
    public boolean isUserAllowedForResource(String userId,
                                               CriteriaValuePairBDT[] restrictions) throws MissingCriterionException;

    /**
     * Takes only a user identifier, with no application identifier, unlike
     * isAccountAuthorizedForApplication.
     */
    public boolean isUserAuthorizedForApplication(String userId);

    /**
     * Returns an AuthorizationResultBDT instead of a boolean, as do the two
     * isUserAuthorizedForFunction methods below.
     */
    public com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFieldAndUsage(String userName,
                                            String fieldId,
                                            String usage);

    public com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFunction(String userId,
                                            String actionId);

    /**
     * The context variant adds criteria pairs and is the only one of the three result-returning
     * checks to declare MissingCriterionException.
     */
    public com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFunctionAndContext(String userId,
                                         String actionId,
                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria)
        throws MissingCriterionException;


    /**
     * A method to return the level of delegation of the passed account.
     * @param accountId the oid of the account to treat.
     * @return the delegation level of the account
     */
    public int getAccountDelegatedLevel(String accountId);

    /**
     * Takes lists of account and action identifiers and returns a map from String keys to lists of
     * String values.
     */
    public Map<String, List<String>> getActionIdsForAccounts(List<String> accountIds, List<String> actionIds);

    //
    // ROLE
    //
    public void createRole(RoleBDT role)throws DuplicateEntityException, EntitlementCreationException, EntityNotFoundException;

    /**
     * Declares EntitlementDeletionException, as deleteAccount and deleteGroup do.
     */
    public void deleteRole(String roleId) throws EntityNotFoundException, EntitlementDeletionException;

    public RoleBDT[] getAllRoles();

    /**
     * Returns a RoleFullBDT, while getRole returns a RoleBDT for the same kind of identifier.
     */
    public RoleFullBDT getFullRole(String roleId) throws EntityNotFoundException;

    /**
     * Takes only a user identifier and returns profile names as Strings.
     */
    public String[] getProfileNamesForUserAndApplication(String userId);

    public RoleBDT getRole(String roleId) throws EntityNotFoundException;

    public RoleBDT[] getRoles(String[] roleIds) throws EntityNotFoundException;

    /**
     * Maps a profile name to user identifiers, the reverse direction of
     * getProfileNamesForUserAndApplication.
     */
    public String[] getUserIdsForProfile(String profileName);

    /**
     * Declares EntitlementUpdateException alongside EntityNotFoundException, like modifyAccount
     * and modifyGroup.
     */
    public void modifyRole(RoleBDT role)
         throws EntityNotFoundException, EntitlementUpdateException;

    public RoleBDT[] searchRoles(RoleSrchBDT searchCriteria);

    //gets all the recent accounts connections statistics corresponding to a specific account
    public AccountConnectionStatisticsBDT[] getAccountConnectionStatistics(String userId);

	/**
	 * Returns a single AccountConnectionStatisticsBDT for Srch criteria, whereas
	 * getAccountConnectionStatistics returns an array for a user identifier.
	 */
	public AccountConnectionStatisticsBDT getLastAccountConnection(AccountConnectionStatisticsSrchBDT  searchCriteria);
}
