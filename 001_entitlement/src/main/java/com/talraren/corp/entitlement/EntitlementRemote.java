/*
 * Declares the remote business contract of an entitlement EJB, covering login and passwords,
 * applications, resources, platforms and domains, actions, rights and restriction definitions,
 * business partners and credentials, accounts, entitlement models, groups, roles, authorization
 * queries and connection statistics. A client gets an instance by calling create() on
 * EntitlementRemoteHome and then reaches every method through the EJB container. That is why each
 * method declares RemoteException and why arguments and results travel as serialized copies rather
 * than shared references. Entities are addressed by String ids and exchanged as BDT objects: Srch
 * types carry search criteria, Updt types carry create or modify input, and Full types come back
 * from single-entity reads.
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
import com.talraren.corp.base.bdt.entitlement.ActionBDT;
import com.talraren.corp.base.bdt.entitlement.ActionFullBDT;
import com.talraren.corp.base.bdt.entitlement.ActionSrchBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT;
import com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT;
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
import com.talraren.corp.base.bdt.entitlement.LoginBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceSrchBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.entitlement.RightFullBDT;
import com.talraren.corp.base.bdt.entitlement.RoleAssignmentBDT;
import com.talraren.corp.base.bdt.entitlement.RoleBDT;
import com.talraren.corp.base.bdt.entitlement.RoleFullBDT;
import com.talraren.corp.base.bdt.entitlement.RoleSrchBDT;
import com.talraren.corp.base.exception.AuthenticationFailedException;
import com.talraren.corp.base.exception.ChangeNotValidatedException;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementCreationException;
import com.talraren.corp.base.exception.EntitlementDeletionException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IdentityValidationException;
import com.talraren.corp.base.exception.IllegalOperationException;
import com.talraren.corp.base.exception.MissingCriterionException;
import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Extending EJBObject also gives callers getHandle, getPrimaryKey, isIdentical and remove from
 * javax.ejb. Releasing the bean instance is done through the inherited remove(), not through any
 * method declared here.
 */
public interface EntitlementRemote extends EJBObject
{
  /**
   * Takes no input and declares no business exception, so any failure reaches the caller only as
   * RemoteException.
   */
  public PingResponse ping() throws RemoteException;

  /**
   * This is the only method here that declares the framework's PreconditionException. Callers must
   * catch it apart from the entitlement exceptions thrown by every other operation.
   */
  public ClasspathResponse classpath(String inputString, boolean outputRequired) throws PreconditionException,RemoteException;

  /**
   * Declares no business exception, so callers read the outcome from the returned boolean. login,
   * by contrast, declares AuthenticationFailedException and returns an
   * AuthenticationInformationBDT.
   */
  public boolean checkLogin(LoginBDT userCredentials) throws RemoteException;

  /**
   * Takes the same LoginBDT input as checkLogin and also reports its outcome only through the
   * boolean result.
   */
  public boolean checkSecondPassword(LoginBDT userCredentials) throws RemoteException;

  /**
   * Failure to authenticate is declared as the checked AuthenticationFailedException. Callers
   * therefore get either an AuthenticationInformationBDT or that exception, never a boolean.
   */
  public AuthenticationInformationBDT login(LoginBDT userCredentials) throws AuthenticationFailedException, RemoteException;

  /**
   * Takes two String user ids of the same type, so swapping originalUserId and newUserId still
   * compiles. It declares the same AuthenticationFailedException as login.
   */
  public AuthenticationInformationBDT loginAs(String originalUserId, String newUserId) throws AuthenticationFailedException, RemoteException;

  public void logout(String userId) throws RemoteException;

  /**
   * Declares IdentityValidationException, a type separate from the AuthenticationFailedException
   * used by login and loginAs. A handler written for login will not catch it.
   */
  public AuthenticationInformationBDT validateIdentity(String userId) throws IdentityValidationException, RemoteException;

  /**
   * Receives only the password string and no user or account id. Whatever it checks cannot depend
   * on a particular account through this signature.
   */
  public boolean checkPasswordValidityFormat(String password) throws RemoteException;

  /**
   * Both ids are plain Strings with no business exception declared. Passing them in the wrong
   * order compiles, and errors surface only as RemoteException.
   */
  public void logConnection(String accountId, String applicationId) throws RemoteException;

  /**
   * Declares EntityNotFoundException next to DuplicateEntityException. Creation can fail because
   * the id already exists or because something the BDT refers to is absent.
   */
  public void createApplication(ApplicationResourceBDT applicationToCreate) throws DuplicateEntityException, EntityNotFoundException, RemoteException;

  public void createResource(ResourceUpdtBDT resourceToCreate) throws DuplicateEntityException, EntityNotFoundException, RemoteException;

  public void deleteApplication(String resourceId) throws EntityNotFoundException, RemoteException;

  /**
   * Only this variant declares IllegalOperationException, while deleteApplication does not.
   * Callers who switch between the two must widen their exception handling.
   */
  public void deleteApplicationWithCheck(String resourceId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  public void deleteResource(String resourceId) throws EntityNotFoundException, RemoteException;

  /**
   * The getAll methods declare no EntityNotFoundException, unlike the single-id getters below
   * them.
   */
  public ApplicationPlatformBDT[] getAllApplicationPlatforms() throws RemoteException;

  public ApplicationResourceBDT[] getAllApplications() throws RemoteException;

  public ResourceBDT[] getAllResources() throws RemoteException;

  /**
   * Single-entity reads declare EntityNotFoundException for an unknown id, in contrast with the
   * getAll and search methods.
   */
  public ApplicationResourceBDT getApplication(String resourceId) throws EntityNotFoundException, RemoteException;

  public ApplicationPlatformBDT getApplicationPlatform(String platformId) throws EntityNotFoundException, RemoteException;

  public ResourceBDT getResource(String resourceId) throws EntityNotFoundException, RemoteException;

  /**
   * Arguments are passed by value over RMI. Edits made on a BDT obtained from getApplication reach
   * the server only when that object is sent back through this method.
   */
  public void modifyApplication(ApplicationResourceBDT resourceToModify) throws EntitlementUpdateException, EntityNotFoundException, RemoteException;

  public void modifyResource(ResourceUpdtBDT resourceToModify) throws EntitlementUpdateException, EntityNotFoundException, RemoteException;

  /**
   * Search methods take a Srch criteria object, return an array and declare no business exception.
   */
  public ApplicationResourceBDT[] searchApplicationResources(ApplicationResourceSrchBDT searchCriteria) throws RemoteException;

  public ResourceBDT[] searchResources(ResourceSrchBDT searchCriteria) throws RemoteException;

  /**
   * Returns a String, whereas createApplication and createResource return nothing.
   */
  public String createApplicationPlatform(ApplicationPlatformBDT platform) throws DuplicateEntityException, RemoteException;

  public void modifyApplicationPlatform(ApplicationPlatformBDT platform) throws EntitlementUpdateException, EntityNotFoundException, RemoteException;

  /**
   * Declares IllegalOperationException in addition to EntityNotFoundException. Removing a platform
   * can be refused even when the id exists.
   */
  public void removeApplicationPlatform(String platformId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  /**
   * Takes and returns RightBDT arrays and declares no business exception. The returned array is a
   * fresh serialized copy, not the array passed in.
   */
  public RightBDT[] computeContextDependentRights(RightBDT[] rightsToClear, CriteriaValuePairBDT[] restrictions) throws RemoteException;

  public void createAction(ActionBDT actionToCreate) throws EntityNotFoundException, DuplicateEntityException, RemoteException;

  public String createRestrictionDefinition(RestrictionDefinitionBDT restrictionDefinitionToCreate) throws DuplicateEntityException, RemoteException;

  /**
   * Declares only EntityNotFoundException and no DuplicateEntityException, unlike createAction and
   * createRestrictionDefinition.
   */
  public String createRight(RightBDT rightToCreate) throws EntityNotFoundException, RemoteException;

  public void deleteAction(String actionId) throws EntityNotFoundException, RemoteException;

  public void deleteRestrictionDefinition(String restrictionDefinitionId) throws EntityNotFoundException, RemoteException;

  public void deleteRight(String rightId) throws EntityNotFoundException, RemoteException;

  public RightBDT[] getAccountRights(String accountId) throws RemoteException;

  /**
   * Account rights come in several shapes: all rights, rights for one action, rights filtered by
   * CriteriaValuePairBDT restrictions, and rights per application.
   */
  public RightBDT[] getAccountRightsForAction(String accountId, String actionId) throws RemoteException;

  public RightBDT[] getAccountRightsWithRestrictions(String accountId, CriteriaValuePairBDT[] restrictions) throws RemoteException;

  public ActionFullBDT getAction(String actionId) throws EntityNotFoundException, RemoteException;

  /**
   * Batch readers take an array of ids and declare EntityNotFoundException, unlike getAllActions,
   * which takes no ids.
   */
  public ActionBDT[] getActions(String[] actionIds) throws EntityNotFoundException, RemoteException;

  public ActionBDT[] getAllActions() throws RemoteException;

  public RestrictionDefinitionBDT[] getAllRestrictionDefinitions() throws RemoteException;

  /**
   * Takes three Strings in a row (accountId, fieldId, usage). A mix-up in their order compiles
   * without error.
   */
  public RightBDT[] getFieldAuthorizationsForUser(String accountId, String fieldId, String usage) throws RemoteException;

  public RightBDT[] getFunctionAuthorizationsForUser(String accountId, String actionId, String resourceId) throws RemoteException;

  /**
   * Like getActions, this batch reader takes an id array and declares EntityNotFoundException.
   */
  public RestrictionDefinitionBDT[] getRestrictionDefinitions(String[] restrictionDefinitionIds) throws EntityNotFoundException, RemoteException;

  public RightFullBDT getRight(String rightId) throws EntityNotFoundException, RemoteException;

  public RightBDT[] getRights(String[] rightIds) throws EntityNotFoundException, RemoteException;

  /**
   * The role-level readers mirror the account-level ones: all rights, rights for an action, and
   * rights under restrictions.
   */
  public ActionBDT[] getRoleActions(String roleId) throws RemoteException;

  public RightBDT[] getRoleRights(String roleId) throws RemoteException;

  public RightBDT[] getRoleRightsForAction(String roleId, String actionId) throws RemoteException;

  public RightBDT[] getRoleRightsWithRestrictions(String roleId, CriteriaValuePairBDT[] restrictions) throws RemoteException;

  /**
   * Modify methods for actions, restriction definitions and rights return a String. The modify
   * methods for applications and resources return void.
   */
  public String modifyAction(ActionBDT actionToModify) throws EntityNotFoundException, RemoteException;

  public String modifyRestrictionDefinition(RestrictionDefinitionBDT restrictionDefinitionToModify) throws EntityNotFoundException, RemoteException;

  public String modifyRight(RightBDT rightToModify) throws EntityNotFoundException, RemoteException;

  /**
   * The rights array comes first and the accountId second, while most account methods put the
   * accountId first.
   */
  public void replaceAccountRightsWithRestrictions(RightBDT[] subscriptionRights, String accountId, CriteriaValuePairBDT[] restrictions) throws EntityNotFoundException, RemoteException;

  public AccountAuditBDT[] searchAccountsForAudit(AccountAuditSrchBDT searchCriteria) throws RemoteException;

  public ActionBDT[] searchActions(ActionSrchBDT searchCriteria) throws RemoteException;

  /**
   * Has no parameter at all, so the caller does not choose the user through this signature.
   */
  public RightBDT[] getUnderwritingProfileRightsForUser() throws RemoteException;

  public RightBDT[] getDelegationProfileRightsForUser(String customerId) throws RemoteException;

  public RightBDT[] getAccountRightsForApplication(String accountId, String applicationId) throws RemoteException;

  public RightBDT[] getAccountRightsForApplicationWithRestrictions(String accountId, String applicationId, CriteriaValuePairBDT[] restrictions) throws RemoteException;

  /**
   * Active-and-future variants exist for roles and accounts beside the plain getRoleRights and
   * getAccountRights.
   */
  public RightBDT[] getRoleActiveAndFutureRights(String roleId) throws RemoteException;

  public RightBDT[] getAccountActiveAndFutureRights(String accountId) throws RemoteException;

  public DomainBDT getDomain(String domainId) throws EntityNotFoundException, RemoteException;

  /**
   * Returns a String, like createApplicationPlatform, and declares DuplicateEntityException.
   */
  public String createDomain(DomainBDT domain) throws DuplicateEntityException, RemoteException;

  public void modifyDomain(DomainBDT domain) throws EntitlementUpdateException, EntityNotFoundException, RemoteException;

  /**
   * As with removeApplicationPlatform, removal declares IllegalOperationException besides
   * EntityNotFoundException.
   */
  public void removeDomain(String domainId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  /**
   * The CredentialBDT is serialized to the server. Later changes to the caller's object are not
   * seen unless it is sent again.
   */
  public void addBusinessPartnerCredential(String businessPartnerId, CredentialBDT credential) throws EntityNotFoundException, RemoteException;

  public void addCredentialMapping(CredentialMappingBDT credentialMapping) throws EntityNotFoundException, RemoteException;

  public void createBusinessPartner(BusinessPartnerBDT businessPartner) throws DuplicateEntityException, RemoteException;

  public void createLegacyPlatform(LegacyPlatformBDT legacyPlatform) throws DuplicateEntityException, RemoteException;

  /**
   * The parameter is named businessPartnerExternalId, while the credential methods take a
   * businessPartnerId.
   */
  public void deleteBusinessPartner(String businessPartnerExternalId) throws EntityNotFoundException, RemoteException;

  public void deleteBusinessPartnerCredential(String businessPartnerId) throws EntityNotFoundException, RemoteException;

  /**
   * Both arguments are Strings, with domainType first and mappingId second. getCredentialMappings
   * takes its domainType second.
   */
  public void deleteCredentialMapping(String domainType, String mappingId) throws EntityNotFoundException, RemoteException;

  /**
   * Only this legacy-platform operation declares EntitlementDeletionException alongside
   * EntityNotFoundException.
   */
  public void deleteLegacyPlatform(String platformId) throws EntityNotFoundException, EntitlementDeletionException, RemoteException;

  public BusinessPartnerBDT[] getAllBusinessPartners() throws RemoteException;

  public LegacyPlatformBDT[] getAllLegacyPlatforms() throws RemoteException;

  /**
   * Returns an array, not a single credential, even though it takes one businessPartnerCredential
   * argument.
   */
  public CredentialBDT[] getBusinessPartnerCredentialForContext(String businessPartnerId, String businessPartnerCredential) throws EntityNotFoundException, RemoteException;

  public CredentialBDT[] getBusinessPartnerCredentials(String businessPartnerId) throws EntityNotFoundException, RemoteException;

  public BusinessPartnerBDT[] getBusinessPartners(String[] businessPartnerIds) throws EntityNotFoundException, RemoteException;

  public CredentialMappingBDT[] getCredentialMappings(String credentialId, String domainType) throws EntityNotFoundException, RemoteException;

  public LegacyPlatformBDT[] getLegacyPlatforms(String[] platformIds) throws EntityNotFoundException, RemoteException;

  /**
   * Returns a single CredentialBDT for a credentialId and context, and declares
   * EntityNotFoundException.
   */
  public CredentialBDT mapCredential(String credentialId, String context) throws EntityNotFoundException, RemoteException;

  public void modifyBusinessPartner(BusinessPartnerBDT businessPartner) throws EntityNotFoundException, RemoteException;

  public void modifyLegacyPlatform(LegacyPlatformBDT legacyPlatform) throws EntityNotFoundException, RemoteException;

  public LegacyPlatformBDT[] searchLegacyPlatforms(LegacyPlatformSrchBDT criteria) throws RemoteException;

  /**
   * Declares EntitlementUpdateException. The WithCheck variant declares IllegalOperationException
   * instead, so the two need different handlers.
   */
  public void assignApplicationToAccount(ApplicationAssignmentUpdtBDT applicationAssignment, String accountId) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  public void assignApplicationToAccountWithCheck(ApplicationAssignmentUpdtBDT applicationAssignment, String accountId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  /**
   * Puts accountId before roleId, while unassignRoleFromAccount takes roleId first; both are
   * Strings, so a swap compiles. The two Date arguments are serialized copies.
   */
  public void assignRoleToAccount(String accountId, String roleId, Date startDate, Date endDate) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  /**
   * Takes four password Strings in a row after userId. Their order (old, new, old second, new
   * second) is not checked by the compiler.
   */
  public void changeAllPasswordsWithCheck(String userId, String oldPassword, String newPassword, String oldSecondPassword, String newSecondPassword) throws ChangeNotValidatedException, EntityNotFoundException, RemoteException;

  /**
   * Same as changeAllPasswordsWithCheck plus a Date for expiration, which is sent as a serialized
   * copy.
   */
  public void changeAllPasswordsWithCheckAndExpirationDate(String userId, String oldPassword, String newPassword, String oldSecondPassword, String newSecondPassword, Date passwordExpirationDate) throws ChangeNotValidatedException, EntityNotFoundException, RemoteException;

  /**
   * Takes no old password, unlike changePasswordWithCheck, and declares the same
   * ChangeNotValidatedException.
   */
  public void changePassword(String userId, String password) throws ChangeNotValidatedException, EntityNotFoundException, RemoteException;

  public void changePasswordWithCheck(String userId, String oldPassword, String newPassword) throws ChangeNotValidatedException, EntityNotFoundException, RemoteException;

  public void changePasswordWithCheckAndExpirationDate(String userId, String oldPassword, String newPassword, Date passwordExpirationDate) throws ChangeNotValidatedException, EntityNotFoundException, RemoteException;

  public void changeSecondPassword(String userId, String secondPassword) throws ChangeNotValidatedException, EntityNotFoundException, RemoteException;

  /**
   * createAccount and createAccountInformation take the same AccountUpdtBDT and declare the same
   * exception. Only their names tell them apart in this signature.
   */
  public void createAccount(AccountUpdtBDT account) throws DuplicateEntityException, RemoteException;

  public void createAccountInformation(AccountUpdtBDT account) throws DuplicateEntityException, RemoteException;

  /**
   * Declares EntitlementDeletionException, which removeAccount does not. Code moving between the
   * two must adjust its exception handling.
   */
  public void deleteAccount(String accountId) throws EntityNotFoundException, EntitlementDeletionException, RemoteException;

  /**
   * The find methods declare EntityNotFoundException for the role, group or model id they are
   * given.
   */
  public AccountBDT[] findAccountsByAssignedRole(String roleId) throws EntityNotFoundException, RemoteException;

  public AccountBDT[] findAccountsByGroup(String groupId) throws EntityNotFoundException, RemoteException;

  public AccountBDT[] findAccountsByEntitlementModel(String entitlementModelId) throws EntityNotFoundException, RemoteException;

  /**
   * Returns the Full variant of the account, whereas getAccounts returns the plain AccountBDT for
   * a batch of ids.
   */
  public AccountFullBDT getAccount(String accountId) throws EntityNotFoundException, RemoteException;

  public RoleAssignmentBDT[] getAccountRoleAssignments(String accountId) throws EntityNotFoundException, RemoteException;

  public AccountBDT[] getAccounts(String[] accountIds) throws EntityNotFoundException, RemoteException;

  /**
   * The B2B, employee and subscriber readers each take the owning entity's id and return an array
   * of accounts.
   */
  public AccountBDT[] getB2BAccounts(String businessPartnerId) throws EntityNotFoundException, RemoteException;

  public AccountBDT[] getEmployeeAccounts(String employeeId) throws EntityNotFoundException, RemoteException;

  public AccountBDT[] getSubscriberAccounts(String subscriberId) throws EntityNotFoundException, RemoteException;

  public void modifyAccount(AccountUpdtBDT account) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  public void modifyAccountInformation(AccountUpdtBDT account) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  /**
   * Takes an id array and declares both EntityNotFoundException and EntitlementUpdateException.
   */
  public void reactivateAccounts(String[] accountIds) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  public void removeAccount(String accountId) throws EntityNotFoundException, RemoteException;

  public AccountBDT[] searchAccounts(AccountSrchBDT searchCriteria) throws RemoteException;

  /**
   * Takes applicationId before accountId, the reverse of assignApplicationToAccount's (assignment,
   * accountId) order.
   */
  public void unassignApplicationFromAccount(String applicationId, String accountId) throws EntityNotFoundException, RemoteException;

  public void unassignApplicationFromAccountWithCheck(String applicationId, String accountId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  public void unassignRoleFromAccount(String roleId, String accountId) throws EntityNotFoundException, RemoteException;

  public void createEntitlementModel(EntitlementModelUpdtBDT entitlementModelToCreate) throws DuplicateEntityException, RemoteException;

  public void modifyEntitlementModel(EntitlementModelUpdtBDT entitlementModelToModify) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  /**
   * Assigning and unassigning models both declare IllegalOperationException, so either can be
   * refused for an existing model and account.
   */
  public void assignEntitlementModelToAccount(String entitlementModelId, String accountId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  public void unassignEntitlementModelFromAccount(String entitlementModelId, String accountId) throws EntityNotFoundException, IllegalOperationException, RemoteException;

  public EntitlementModelFullBDT getEntitlementModel(String entitlementModelId) throws EntityNotFoundException, RemoteException;

  public EntitlementModelBDT[] searchEntitlementModels(EntitlementModelSrchBDT searchCriteria) throws RemoteException;

  /**
   * Takes the accountIds array first and the groupId second, the same order as
   * removeAccountsFromGroup.
   */
  public void addAccountsToGroup(String[] accountIds, String groupId) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  /**
   * Takes subgroupIds first and groupId second. removeSubGroupsFromGroup takes groupId first, and
   * both compile with swapped arguments only because their types differ.
   */
  public void addSubGroupsToGroup(String[] subgroupIds, String groupId) throws EntityNotFoundException, RemoteException;

  /**
   * Puts groupId before roleId, as does unassignRoleFromGroup, unlike the account pair, where the
   * order differs between assign and unassign.
   */
  public void assignRoleToGroup(String groupId, String roleId, Date startDate, Date endDate) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  /**
   * Declares EntityNotFoundException besides DuplicateEntityException, like createApplication.
   */
  public void createGroup(GroupUpdtBDT group) throws EntityNotFoundException, DuplicateEntityException, RemoteException;

  public void deleteGroup(String groupId) throws EntityNotFoundException, EntitlementDeletionException, RemoteException;

  public GroupBDT[] findGroupsByAssignedRole(String roleId) throws EntityNotFoundException, RemoteException;

  /**
   * Declares no EntityNotFoundException for the account id, unlike findAccountsByGroup.
   */
  public GroupBDT[] getAllAccountGroups(String accountId) throws RemoteException;

  public GroupBDT[] getAllGroups() throws RemoteException;

  public GroupFullBDT getGroup(String groupId) throws EntityNotFoundException, RemoteException;

  public GroupBDT[] getGroups(String[] groupIds) throws EntityNotFoundException, RemoteException;

  public void modifyGroup(GroupUpdtBDT group) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  public void removeAccountsFromGroup(String[] accountIds, String groupId) throws EntityNotFoundException, RemoteException;

  /**
   * The group id comes first and the subgroup array second, the reverse of addSubGroupsToGroup.
   */
  public void removeSubGroupsFromGroup(String groupId, String[] subgroupIds) throws EntityNotFoundException, RemoteException;

  public GroupBDT[] searchGroups(GroupSrchBDT searchCriteria) throws RemoteException;

  public void unassignRoleFromGroup(String groupId, String roleId) throws EntityNotFoundException, RemoteException;

  /**
   * Declares MissingCriterionException, as do the other allowed methods and the context-based
   * authorization methods. The plain authorized methods declare only RemoteException.
   */
  public AccountBDT[] getAllowedAccountsForAction(String userId, String actionId, CriteriaValuePairBDT[] restrictions) throws MissingCriterionException, RemoteException;

  /**
   * Returns account ids as Strings rather than AccountBDT objects, and declares no
   * MissingCriterionException.
   */
  public String[] getAuthorizedAccountIdsForAction(String userId, String actionId, CriteriaValuePairBDT[] criteria) throws RemoteException;

  /**
   * The first parameter is named userName, while most neighbouring methods take a userId.
   */
  public ResourceBDT[] getAuthorizedFieldsForUserAndUsage(String userName, String fieldId, String usage) throws RemoteException;

  public ActionBDT[] getAuthorizedFunctionsForUser(String userId) throws RemoteException;

  public ActionBDT[] getAuthorizedFunctionsForUserAndContext(String userId, CriteriaValuePairBDT[] criteria) throws MissingCriterionException, RemoteException;

  /**
   * The isAccountAllowed methods declare MissingCriterionException, while
   * isAccountAuthorizedForAction does not.
   */
  public boolean isAccountAllowedForAction(String accountId, String actionId, CriteriaValuePairBDT[] restrictions) throws MissingCriterionException, RemoteException;

  public boolean isAccountAllowedForResource(String accountId, String resourceId, CriteriaValuePairBDT[] restrictions) throws MissingCriterionException, RemoteException;

  public boolean isAccountAuthorizedForAction(String accountId, String actionId, CriteriaValuePairBDT[] criteria) throws RemoteException;

  public boolean isAccountAuthorizedForApplication(String accountId, String applicationId) throws RemoteException;

  /**
   * Takes a userId and restrictions but no action id, unlike isAccountAllowedForAction.
   */
  public boolean isUserAllowedForAction(String userId, CriteriaValuePairBDT[] restrictions) throws MissingCriterionException, RemoteException;

  public boolean isUserAllowedForResource(String userId, CriteriaValuePairBDT[] restrictions) throws MissingCriterionException, RemoteException;

  public boolean isUserAuthorizedForApplication(String userId) throws RemoteException;

  /**
   * Returns an AuthorizationResultBDT rather than a boolean, so callers inspect that object for
   * the outcome.
   */
  public AuthorizationResultBDT isUserAuthorizedForFieldAndUsage(String userName, String fieldId, String usage) throws RemoteException;

  public AuthorizationResultBDT isUserAuthorizedForFunction(String userId, String actionId) throws RemoteException;

  /**
   * Adds criteria to isUserAuthorizedForFunction and declares MissingCriterionException.
   */
  public AuthorizationResultBDT isUserAuthorizedForFunctionAndContext(String userId, String actionId, CriteriaValuePairBDT[] criteria) throws MissingCriterionException, RemoteException;

  /**
   * Returns a primitive int, so no null can come back; errors surface only as RemoteException.
   */
  public int getAccountDelegatedLevel(String accountId) throws RemoteException;

  /**
   * Map and List are interfaces. The concrete collections passed and returned must be serializable
   * for the remote call.
   */
  public Map<String,List<String>> getActionIdsForAccounts(List<String> accountIds, List<String> actionIds) throws RemoteException;

  /**
   * Declares EntitlementCreationException, which no other create method here declares, beside
   * DuplicateEntityException and EntityNotFoundException.
   */
  public void createRole(RoleBDT role) throws DuplicateEntityException, EntitlementCreationException, EntityNotFoundException, RemoteException;

  public void deleteRole(String roleId) throws EntityNotFoundException, EntitlementDeletionException, RemoteException;

  public RoleBDT[] getAllRoles() throws RemoteException;

  /**
   * getFullRole returns RoleFullBDT, while getRole returns the plain RoleBDT for the same id.
   */
  public RoleFullBDT getFullRole(String roleId) throws EntityNotFoundException, RemoteException;

  /**
   * Takes only a userId although the name mentions an application, so the caller supplies no
   * application id here.
   */
  public String[] getProfileNamesForUserAndApplication(String userId) throws RemoteException;

  public RoleBDT getRole(String roleId) throws EntityNotFoundException, RemoteException;

  public RoleBDT[] getRoles(String[] roleIds) throws EntityNotFoundException, RemoteException;

  /**
   * Looks up by profile name rather than by id and returns the matching user ids as Strings.
   */
  public String[] getUserIdsForProfile(String profileName) throws RemoteException;

  public void modifyRole(RoleBDT role) throws EntityNotFoundException, EntitlementUpdateException, RemoteException;

  public RoleBDT[] searchRoles(RoleSrchBDT searchCriteria) throws RemoteException;

  /**
   * Returns an array of statistics for one user id, while getLastAccountConnection takes a
   * criteria object and returns a single entry.
   */
  public AccountConnectionStatisticsBDT[] getAccountConnectionStatistics(String userId) throws RemoteException;

  public AccountConnectionStatisticsBDT getLastAccountConnection(AccountConnectionStatisticsSrchBDT searchCriteria) throws RemoteException;

}
