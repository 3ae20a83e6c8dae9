package com.talraren.corp.entitlement;

import com.talraren.corp.base.exception.ChangeNotValidatedException;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementCreationException;
import com.talraren.corp.base.exception.EntitlementDeletionException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IllegalOperationException;
import com.talraren.corp.base.exception.MissingCriterionException;
import com.talraren.corp.framework.exception.PreconditionException;

/**
 * 
 * This service is part of the module entitlement.
 * 
 * <p>
 * Manages the authentication and legacy rights of users.
 * </p>
 * 
 * <h3>Operations:</h3>
 * <dl>
 * <dt>checkLogin</dt>
 * <dd>Checks whether the login/password combination is valid.</dd>
 * <dt>login</dt>
 * <dd>Attempts to log in user, based on login/password combination.</dd>
 * <dt>logout</dt>
 * <dd>Logs out user.</dd>
 * <dt>validateIdentity</dt>
 * <dd>Validates an existing user identity (in its current session).</dd>
 * </dl>
 * 
 */
public interface Entitlement
{

    /**
     * Entity's operation for invoking the service monitoring operation ping.
     * <p />
     * <b>Described as: </b>this  <b>operation</b> is a monitoring operation available for each entities on a server.
     * It must return the name, the release number and the hostname of the server platform, if the entity is an EJB or a Servlet.
     * 
     * @return An object containing the entity name, the release and the version of the framework which is used.
     */
    com.talraren.corp.framework.ping.PingResponse ping();

    /**
     * Entity's operation for invoking the service class path monitoring operation.
     * <p />
     * <b>Described as: </b>this  <b>operation</b> is a monitoring operation available for each entities on a server.
     * It must return the class path. If the client give a classpath, all entries of this one must be searched in the class path of the server and return a list
     * containing the entries absent. If the client give no class path (<code>null</code> or blank <code>String</code>), the entry <code>absentEntries</code> of
     * the response object must be the empty list. If the <code>outputRequired</code> is <code>false</code>, the output attribute of the response object must be <code>null</code>.
     * 
     * @param inputString a class path.
     * @param outputRequired if true, the output of the service is required.
     * @return the server class path and the entries absent of the server class path for the class path got in input.
     * @exception PreconditionException with reason code 1: if optional precondition 'the class path is not valid' fails. For more detail, please provide 
     * the extra parameter detailMessage of the exception, which gives details about the parameter in defect.
     */
    com.talraren.corp.framework.classpath.ClasspathResponse classpath(java.lang.String inputString, boolean outputRequired)
        throws PreconditionException;

    /**
     * Checks whether the login/password combination is valid.
     * 
     * @param userCredentials
     *            A user credentials, including his/her current login and password
     * 
     * @return <ul>
     *         <li><b>true</b>, if the user credentials passed in userCredentials are valid
     *         <li><b>false</b>, in any other case.
     *         </ul>
     */
    boolean checkLogin(com.talraren.corp.base.bdt.entitlement.LoginBDT userCredentials);

    /**
     * Checks whether the second password is set for the user
     * 
     * @param userCredentials
     *            A user credentials, including his/her current login and password
     * 
     * @return <ul>
     *         <li><b>true</b>, if the second password is set for the user
     *         <li><b>false</b>, in any other case.
     *         </ul>
     */
    boolean checkSecondPassword(com.talraren.corp.base.bdt.entitlement.LoginBDT userCredentials);

    /**
     * Attempts to log in user, based on login/password combination.
     * 
     * @param userCredentials
     *            A user credentials, including his/her current login and password
     * 
     * @return The connection information of the user, if successfully authenticated gives the authentication information of the user.
     * 
     * @throws com.talraren.corp.base.exception.AuthenticationFailedException
     *             : if the authentication failed due to wrong login/password
     */
    com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT login(
        com.talraren.corp.base.bdt.entitlement.LoginBDT userCredentials)
        throws com.talraren.corp.base.exception.AuthenticationFailedException;

    /**
     * Changes the name of the currently used user, on whose behalf the activity will be performed, and authenticates the user. During the say authentication process, new
     * user credentials are not required but the authentication information of the original user is returned.
     * If the user id is the same as the current user, only an authentication is performed.
     * 
     * @param originalUserId
     *            The user id of the user who will carry out the activity.
     * @param newUserId
     *            The user id, on whose behalf the activity will be performed.
     * 
     * @return The connection information of the original user.
     * 
     * @throws com.talraren.corp.base.exception.AuthenticationFailedException
     *             : if the authentication failed due to wrong login/password
     */
    com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT loginAs(java.lang.String originalUserId,
                                                                              java.lang.String newUserId)
        throws com.talraren.corp.base.exception.AuthenticationFailedException;

    /**
     * Logs out user.
     * 
     * @param userId
     *            the user id, on whose behalf activity will be carried out.
     */
    void logout(java.lang.String userId);

    /**
     * Validates an existing user identity (in its current session).
     * 
     * @param userId
     *            the user id, on whose behalf activity will be carried out.
     * 
     * @return The connection information of the user.
     * 
     * @throws com.talraren.corp.base.exception.IdentityValidationException
     *             : if identity cannot be validated
     */
    com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT validateIdentity(java.lang.String userId)
        throws com.talraren.corp.base.exception.IdentityValidationException;

    /**
     * Checks a format of password.
     * 
     * @param password
     *            the password to be verified
     * 
     * @return true in case the password is in valid format, otherwise false.
     */
    boolean checkPasswordValidityFormat(java.lang.String password);

    /**
     * Logs a connection.
     * 
     * @param accountId
     *            the user id, on whose behalf activity will be carried out.
     * @param applicationId
     *            the id of the application
     */
    void logConnection(java.lang.String accountId, java.lang.String applicationId);

    /**
     * Add a new application to the entity resource repository. After creation, a resource will be assigned to this application.
     * 
     * @param applicationToCreate
     *            the application data to be added.
     * 
     * @throws com.talraren.corp.base.exception.DuplicateEntityException
     *             : if there is already another application or resource with the same name.
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the application id has a syntax error, or if another application with the same id already exist.
     */
    void createApplication(com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT applicationToCreate)
        throws DuplicateEntityException, EntityNotFoundException;

    /**
     * Add a new resource to the entity resource repository.
     * 
     * @param resourceToCreate
     *            the resource data to be added. This must at least contain a name.
     * 
     * @throws com.talraren.corp.base.exception.DuplicateEntityException
     *             : if another resource exists with the same id or the same name
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : If the resource id contain a syntax error
     */
    void createResource(com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT resourceToCreate)
        throws DuplicateEntityException, EntityNotFoundException;

    /**
     * Delete an application from the repository.
     * 
     * @param resourceId
     *            the id of the resource to be deleted.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if no such application exists.
     */
    void deleteApplication(java.lang.String resourceId)
        throws EntityNotFoundException;

    /**
     * Delete an application from the repository.
     * 
     * @param resourceId
     *            the id of the resource to be deleted.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if no such application exists.
     * @throws com.talraren.corp.base.exception.IllegalOperationException
     *             : if the user has accounts assigned to the application
     */
    void deleteApplicationWithCheck(java.lang.String resourceId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Delete a resource from the repository.
     * 
     * @param resourceId
     *            the id of the resource to be deleted.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if no such resource exists.
     */
    void deleteResource(java.lang.String resourceId)
        throws EntityNotFoundException;

    /**
     * Gets the list of platforms.
     * 
     * @return the list of platforms.
     */
    com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT[] getAllApplicationPlatforms();

    /**
     * Gets the list of all applications available in the entity resource repository.
     * 
     * @return the list of all ApplicationResource found; the list is empty if no application found.
     */
    com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT[] getAllApplications();

    /**
     * Gets the list of all resources available in the entity resource repository.
     * 
     * @return the list of all resources found; the list is empty if no resource found.
     */
    com.talraren.corp.base.bdt.entitlement.ResourceBDT[] getAllResources();

    /**
     * Get an application from the repository.
     * 
     * @param resourceId
     *            the id of the resource to be returned.
     * 
     * @return the application.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the id of the application is invalid.
     */
    com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT getApplication(java.lang.String resourceId)
        throws EntityNotFoundException;

    /**
     * Gets the platform identified by platformId.
     * 
     * @param platformId
     *            the id of the platform to be returned.
     * 
     * @return the platform identified by platformId.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : the platform does not exist.
     */
    com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT getApplicationPlatform(java.lang.String platformId)
        throws EntityNotFoundException;

    /**
     * Get a resource from the repository.
     * 
     * @param resourceId
     *            the id of the resource to be returned.
     * 
     * @return the resource.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the id of the resource is invalid.
     */
    com.talraren.corp.base.bdt.entitlement.ResourceBDT getResource(java.lang.String resourceId)
        throws EntityNotFoundException;

    /**
     * Modify data of an application.
     * 
     * @param resourceToModify
     *            the data of the resource to be modified.
     * 
     * @throws com.talraren.corp.base.exception.EntitlementUpdateException
     *             : If the application name contain a syntax error or is duplicated.
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the application id is invalid.
     */
    void modifyApplication(com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT resourceToModify)
        throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Modify data of a resource.
     * 
     * @param resourceToModify
     *            the data of the resource to be modified.
     * 
     * @throws com.talraren.corp.base.exception.EntitlementUpdateException
     *             : If the resource name contain a syntax error or is duplicated.
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the resource id is invalid.
     */
    void modifyResource(com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT resourceToModify)
        throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Gets the list of applications matching criteria.
     * 
     * @param searchCriteria
     *            : the search criteria
     * 
     * @return the ApplicationResources found; the list is empty if no Application found.
     */
    com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT[] searchApplicationResources(
        com.talraren.corp.base.bdt.entitlement.ApplicationResourceSrchBDT searchCriteria);

    /**
     * Gets the list of resources matching criteria.
     * 
     * @param searchCriteria
     *            : the search criteria
     * 
     * @return the resources found; the list is empty if no resource found.
     */
    com.talraren.corp.base.bdt.entitlement.ResourceBDT[] searchResources(
        com.talraren.corp.base.bdt.entitlement.ResourceSrchBDT searchCriteria);

    /**
     * Creates a new platform and return its id.
     * 
     * @param platform
     *            the platform to be created
     * 
     * @return the id of the new platform
     * 
     * @throws com.talraren.corp.base.exception.DuplicateEntityException
     *             : if the platform already exists.
     */
    java.lang.String createApplicationPlatform(com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT platform)
        throws DuplicateEntityException;

    /**
     * Modifies a existing platform.
     * 
     * @param platform
     *            the platform to be modified.
     * 
     * @throws com.talraren.corp.base.exception.EntitlementUpdateException
     *             : if the modifications are invalid.
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the platform id is invalid.
     */
    void modifyApplicationPlatform(com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT platform)
        throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Removes a platform.
     * 
     * @param platformId
     *            the id of the platform to be removed.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the platform has not been found
     * @throws com.talraren.corp.base.exception.IllegalOperationException
     *             : if the platform is still used
     */
    void removeApplicationPlatform(java.lang.String platformId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * For each submitted right, the computation is based on matching the submitted right against the specified criteria.
     * If the supplied criteria are valid, an updated right is returned in every case, regardless
     * of whether the new right has context.
     * This is basically a "stateless instance", as no right state is maintained between a call to the
     * method and a subsequent call with the right returned in the first call.
     * 
     * @param rightsToClear
     *            an array of Right to Action/Resource correlations.
     * @param restrictions
     *            an array of CriteriaValuePair with criteria values expressed.
     * 
     * @return an array of cleared Rights per given criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] computeContextDependentRights(com.talraren.corp.base.bdt.entitlement.RightBDT[] rightsToClear,
                                                                                  com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    /**
     * Creates a new action in the entity.
     * 
     * @param actionToCreate
     *            The action to be created.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the id of the action has a syntax error
     * @throws com.talraren.corp.base.exception.DuplicateEntityException
     *             : if the action already exists.
     */
    void createAction(com.talraren.corp.base.bdt.entitlement.ActionBDT actionToCreate)
        throws EntityNotFoundException, DuplicateEntityException;

    /**
     * Creates a restriction definition in the entity.
     * 
     * @param restrictionDefinitionToCreate
     *            the restriction definition to be created
     * 
     * @return the id of the newly created restriction definition
     * 
     * @throws com.talraren.corp.base.exception.DuplicateEntityException
     *             : if the restriction definition already exists.
     */
    java.lang.String createRestrictionDefinition(com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT restrictionDefinitionToCreate)
        throws DuplicateEntityException;

    /**
     * Creates a new right.
     * 
     * @param rightToCreate
     *            the right to be added.
     * 
     * @return the id of the right created
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if action or resource id are invalid.
     */
    java.lang.String createRight(com.talraren.corp.base.bdt.entitlement.RightBDT rightToCreate)
        throws EntityNotFoundException;

    /**
     * Deletes an action.
     * 
     * @param actionId
     *            the id of the action to be deleted.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the entity does not exist.
     */
    void deleteAction(java.lang.String actionId)
        throws EntityNotFoundException;

    /**
     * Deletes a restriction definition.
     * 
     * @param restrictionDefinitionId
     *            the restriction definition id
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : when the restriction definition cannot be found.
     */
    void deleteRestrictionDefinition(java.lang.String restrictionDefinitionId)
        throws EntityNotFoundException;

    /**
     * Deletes a right.
     * 
     * @param rightId
     *            The name of the right to be removed, consisting of a key pair of actionId resourceId.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if action or resource id are invalid.
     */
    void deleteRight(java.lang.String rightId)
        throws EntityNotFoundException;

    /**
     * Gets all account rights.
     * 
     * @param accountId
     *            the account id for which all rights should be retrieved.
     * 
     * @return the rights associated to the account.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRights(java.lang.String accountId);

    /**
     * Gets all rights fo a given action assigned to a user.
     * 
     * @param accountId
     *            The id of the user.
     * @param actionId
     *            The Id of the action.
     * 
     * @return a array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsForAction(java.lang.String accountId,
                                                                              java.lang.String actionId);

    /**
     * It returns all Rights that verifies the restrictions given.
     * 
     * @param accountId
     *            the account id.
     * @param restrictions
     *            An array of CriteriaValuePairBDT with the restrictions that must be fulfilled to authorize a right.
     * 
     * @return the list of right authorized.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsWithRestrictions(java.lang.String accountId,
                                                                                     com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    /**
     * Gets a action from the entity.
     * 
     * @param actionId
     *            the action id.
     * 
     * @return the ActionBDT with the given id
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the action does not exist.
     */
    com.talraren.corp.base.bdt.entitlement.ActionFullBDT getAction(java.lang.String actionId)
        throws EntityNotFoundException;

    /**
     * Get actions.
     * 
     * @param actionIds
     *            the action Ids. No null elements allowed.
     * 
     * @return the actions associated with the ids given.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if any of the actions does not exist.
     */
    com.talraren.corp.base.bdt.entitlement.ActionBDT[] getActions(java.lang.String[] actionIds)
        throws EntityNotFoundException;

    /**
     * Gets all actions.
     * 
     * @return a array of actions.
     */
    com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAllActions();

    /**
     * Retrieve all restriction definitions
     * 
     * @return an array of RestrictionDefinition
     */
    com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT[] getAllRestrictionDefinitions();

    /**
     * Gets all authorizations for a given field/usage assigned to a user.
     * 
     * @param accountId
     *            The id of the user.
     * @param fieldId
     *            The Id of the field.
     * @param usage
     *            over the field.
     * 
     * @return a array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getFieldAuthorizationsForUser(java.lang.String accountId,
                                                                                  java.lang.String fieldId,
                                                                                  java.lang.String usage);

    /**
     * Gets all function authorizations for a user.
     * 
     * @param accountId
     *            The id of the user.
     * @param actionId
     *            The id of the action.
     * @param resourceId
     *            the id of the context.
     * 
     * @return an array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getFunctionAuthorizationsForUser(java.lang.String accountId,
                                                                                     java.lang.String actionId,
                                                                                     java.lang.String resourceId);

    /**
     * Gets restriction definitions by id.
     * 
     * @param restrictionDefinitionIds
     *            the restriction definition ids
     * 
     * @return the restriction definitions
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if one of the restriction definitions cannot be found.
     */
    com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT[] getRestrictionDefinitions(java.lang.String[] restrictionDefinitionIds)
        throws EntityNotFoundException;

    /**
     * Gets a right from the entity.
     * 
     * @param rightId
     *            The name of the right, consisting of a key pair of actionId|resourceId.
     * 
     * @return The found right
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : is action or resource are not found
     */
    com.talraren.corp.base.bdt.entitlement.RightFullBDT getRight(java.lang.String rightId)
        throws EntityNotFoundException;

    /**
     * Gets rights for given ids.
     * 
     * @param rightIds
     *            a list of ids. No null elements allowed.
     * 
     * @return a array of RightBDT.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if any of the rights does not exist.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getRights(java.lang.String[] rightIds)
        throws EntityNotFoundException;

    /**
     * Gets the actions from the rights attached to a role.
     * 
     * @param roleId
     *            The Id of the role.
     * 
     * @return the actions from the rights attached to a role.
     */
    com.talraren.corp.base.bdt.entitlement.ActionBDT[] getRoleActions(java.lang.String roleId);

    /**
     * Gets all rights assigned to a role.
     * 
     * @param roleId
     *            The Id of the role.
     * 
     * @return a array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRights(java.lang.String roleId);

    /**
     * Gets all rights fo a given action assigned to a role.
     * 
     * @param roleId
     *            The id of the role.
     * @param actionId
     *            The Id of the action.
     * 
     * @return a array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRightsForAction(java.lang.String roleId,
                                                                           java.lang.String actionId);

    /**
     * It returns the Rights authorized for a role that verifies the restrictions given.
     * 
     * @param roleId
     *            the role id.
     * @param restrictions
     *            An array of CriteriaValuePairBDT with the restrictions that must be fulfilled to authorize a right.
     * 
     * @return the rights authorized.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleRightsWithRestrictions(java.lang.String roleId,
                                                                                  com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    /**
     * Modifies an existing action.
     * 
     * @param actionToModify
     *            the action to be modified.
     * 
     * @return the id of the modified action.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the action id is invalid or if the action does not exist.
     */
    java.lang.String modifyAction(com.talraren.corp.base.bdt.entitlement.ActionBDT actionToModify)
        throws EntityNotFoundException;

    /**
     * Modifies an existing restriction definition / acquire a lock on the restriction definition to modify.
     * 
     * @param restrictionDefinitionToModify
     *            restriction definition updated values
     * 
     * @return The id of the modified restriction definition.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the restriction definition to be modified does not exist.
     */
    java.lang.String modifyRestrictionDefinition(com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT restrictionDefinitionToModify)
        throws EntityNotFoundException;

    /**
     * Updates the right information.
     * 
     * @param rightToModify
     *            the right to be modified.
     * 
     * @return the name of the right modified
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the right id is invalid or if the right does not exist.
     */
    java.lang.String modifyRight(com.talraren.corp.base.bdt.entitlement.RightBDT rightToModify)
        throws EntityNotFoundException;

    /**
     * Replaces all rights of an account with the rights restricted by the criteria passed in parameter.
     * The behavior of this method is different from the behavior of the others because this method only works with
     * an account of type "profile".
     * 
     * @param subscriptionRights
     *            The set of rights that must be replaced
     * @param accountId
     *            the existing account to update with the restricted rights
     * @param restrictions
     *            An array of CriteriaValuePairBDT with the restrictions that must be fulfilled to add a right.
     * 
     * @throws com.talraren.corp.base.exception.EntityNotFoundException
     *             : if the account does not exist or is not a profile account
     */
    void replaceAccountRightsWithRestrictions(com.talraren.corp.base.bdt.entitlement.RightBDT[] subscriptionRights,
                                              java.lang.String accountId,
                                              com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
        throws EntityNotFoundException;

    /**
     * Gets the list of accounts matching criteria.
     * 
     * @param searchCriteria
     *            : the search criteria
     * 
     * @return the User and Profile accounts found; the list is empty if no account found.
     */
    com.talraren.corp.base.bdt.entitlement.AccountAuditBDT[] searchAccountsForAudit(com.talraren.corp.base.bdt.entitlement.AccountAuditSrchBDT searchCriteria);

    /**
     * Gets the list of actions matching criteria.
     * 
     * @param searchCriteria
     *            : the search criteria
     * 
     * @return the actions found; the list is empty if no action found.
     */
    com.talraren.corp.base.bdt.entitlement.ActionBDT[] searchActions(com.talraren.corp.base.bdt.entitlement.ActionSrchBDT searchCriteria);

    /**
     * Gets all overall underwriting rights for user.
     * 
     * @return the rights or empty array if none
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getUnderwritingProfileRightsForUser();

    /**
     * Gets the delegation profile rights for user.
     * 
     * @param customerId
     *            the customer id
     * @return the customer user profile rights or empty array if none
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getDelegationProfileRightsForUser(java.lang.String customerId);

    /**
     * Retrieves rights for an application
     * 
     * @param accountId
     *            the account id to check
     * @param applicationId
     *            the application to check
     * 
     * @return The list of rights for the application. List is empty when no rights are found.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsForApplication(java.lang.String accountId,
                                                                                   java.lang.String applicationId);

    /**
     * Retrieves rights for an application
     * 
     * @param accountId
     *            the account id to check
     * @param applicationId
     *            the application to check
     * @param restrictions
     *            to be checked for the <b>account rights</b>. Locked account rights are excluded from this list.
     * 
     * @return The list of rights for the application. List is empty when no rights are found.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountRightsForApplicationWithRestrictions(java.lang.String accountId,
                                                                                                   java.lang.String applicationId,
                                                                                                   com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions);

    /**
     * Gets all rights assigned to a role including rights that will become active in the future
     * 
     * @param roleId
     *            The Id of the role.
     * 
     * @return a array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getRoleActiveAndFutureRights(java.lang.String roleId);

    /**
     * Gets all rights assigned to a account including rights that will become active in the future
     * 
     * @param accountId
     *            The Id of the account.
     * 
     * @return a array of right fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.RightBDT[] getAccountActiveAndFutureRights(java.lang.String accountId);

    /**
     * Returns a domain
     * 
     * @param domainId
     *            the Id of the domain
     * @return the domain
     */
    com.talraren.corp.base.bdt.entitlement.DomainBDT getDomain(java.lang.String domainId)
        throws EntityNotFoundException;

    /**
     * Creates a domain in EdRs
     * 
     * @param domain
     *            the domain to be created
     * @return the domain id
     * @throws DuplicateEntityException
     *             : if the domain already exists.
     */
    java.lang.String createDomain(com.talraren.corp.base.bdt.entitlement.DomainBDT domain)
        throws DuplicateEntityException;

    /**
     * Modifies an existing domain in EdRs
     * 
     * @param domain
     *            domain to be modified
     * @throws EntitlementUpdateException
     *             if the modifications are invalid.
     * @throws EntityNotFoundException
     *             if the domain id is invalid.
     */
    void modifyDomain(com.talraren.corp.base.bdt.entitlement.DomainBDT domain)
        throws EntitlementUpdateException, EntityNotFoundException;

    /**
     * Removes a domain from EdRs
     * 
     * @param domainId
     *            the domain id to be removed
     * @throws EntityNotFoundException
     *             if the domain has not been found
     * @throws IllegalOperationException
     *             if the domain is still used
     */
    void removeDomain(java.lang.String domainId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Adds a credential to a business partner.
     * Throws WrongInputValueException if the credential to be added is not a business partner credential
     * 
     * @param businessPartnerId
     *            Business partner id
     * @param credential
     *            (of type BUSINESS_PARTNER_CREDENTIAL) to be added
     */
    void addBusinessPartnerCredential(java.lang.String businessPartnerId,
                                      com.talraren.corp.base.bdt.entitlement.CredentialBDT credential)
        throws EntityNotFoundException;

    /**
     * Adds a credential mapping an external credential (e.g. HR Id) to a CdB subscriber credential
     * 
     * @param credentialMapping
     *            the credential mapping to be added
     */
    void addCredentialMapping(com.talraren.corp.base.bdt.entitlement.CredentialMappingBDT credentialMapping)
        throws EntityNotFoundException;

    /**
     * Creates a business partner in EdRs
     * 
     * @param businessPartner
     *            the business partner to be added
     */
    void createBusinessPartner(com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT businessPartner)
        throws DuplicateEntityException;

    /**
     * Creates a legacy platform in EdRs
     * 
     * @param legacyPlatform
     *            the legacy platform to be created
     */
    void createLegacyPlatform(com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT legacyPlatform)
        throws DuplicateEntityException;

    /**
     * Deletes a business partner from EdRs
     * 
     * @param businessPartnerExternalId
     *            business partner to be deleted
     */
    void deleteBusinessPartner(java.lang.String businessPartnerExternalId)
        throws EntityNotFoundException;

    /**
     * Deletes a credential from a business partner.
     * Throws WrongInputValueException if the credential to be removed is not a business partner credential
     * 
     * @param businessPartnerId
     *            Business partner id
     */
    void deleteBusinessPartnerCredential(java.lang.String businessPartnerId)
        throws EntityNotFoundException;

    /**
     * Detaches a credential mapping from a CdB subscriber credential
     * 
     * @param domainType
     *            the mapping context
     * @param mappingId
     *            the id of the mapping to be detached
     */
    void deleteCredentialMapping(java.lang.String domainType,
                                 java.lang.String mappingId)
        throws EntityNotFoundException;

    /**
     * Removes a legacy platform from EdRs
     * 
     * @param platformId
     *            the legacy platform to be removed
     */
    void deleteLegacyPlatform(java.lang.String platformId)
        throws EntityNotFoundException, EntitlementDeletionException;

    /**
     * Get all defined business partners in EdRs
     * 
     * @return all business partners
     */
    com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT[] getAllBusinessPartners();

    /**
     * Get all defined legacy platforms in EdRs
     * 
     * @return the legacy platforms
     */
    com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT[] getAllLegacyPlatforms();

    /**
     * Get business partner credentials in EdRs
     * 
     * @param businessPartnerCredential
     *            the business partner credential
     * @param businessPartnerId
     *            business partner id
     * @return the business partner credentials
     */
    com.talraren.corp.base.bdt.entitlement.CredentialBDT[] getBusinessPartnerCredentialForContext(java.lang.String businessPartnerId,
                                                                                                java.lang.String businessPartnerCredential)
        throws EntityNotFoundException;

    /**
     * Get business partner credentials in EdRs.
     * 
     * @param businessPartnerId
     *            business partner id
     * 
     * @return the business partner credentials
     */
    com.talraren.corp.base.bdt.entitlement.CredentialBDT[] getBusinessPartnerCredentials(java.lang.String businessPartnerId)
        throws EntityNotFoundException;

    /**
     * Get business partners by id
     * 
     * @param businessPartnerIds
     *            the ids of business partners to retrieve
     * 
     * @return the business partners
     */
    com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT[] getBusinessPartners(java.lang.String[] businessPartnerIds)
        throws EntityNotFoundException;

    /**
     * Return the list of credential mappings found for the credential id.
     * If context is not null, the search is limited to a specific mapping context
     * Else, all the mappings are returned.
     * If the id is not found, returns an empty array.
     * 
     * @param credentialId
     *            credential id
     * @param domainType
     *            the names of the mapping context (e.g. HR credential to CdB subscriber mapping context)
     * @return the list of mappings found for the credential
     */
    com.talraren.corp.base.bdt.entitlement.CredentialMappingBDT[] getCredentialMappings(java.lang.String credentialId,
                                                                                      java.lang.String domainType)
        throws EntityNotFoundException;

    /**
     * Get the list of legacy platforms with given ids
     * @param platformIds array of platform ids
     */
    com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT[] getLegacyPlatforms(java.lang.String[] platformIds)
        throws EntityNotFoundException;

    /**
     * Returns the business partner credential matching external credentialId
     * or null
     * 
     * @param credentialId
     *            the external credential id
     * @param context
     *            the context for mapping
     * 
     * @return the mapped credential
     */
    com.talraren.corp.base.bdt.entitlement.CredentialBDT mapCredential(java.lang.String credentialId,
                                                                     java.lang.String context)
        throws EntityNotFoundException;

    /**
     * Modifies business partner in EdRs.
     * Only the business partner name can be modified.
     * A.k.a external unique id and type cannot be modified through that method (first remove, and then re-create).
     * 
     * @param businessPartner
     *            business partner to be modified
     * 
     * @throws EntityNotFoundException
     *             if the business partner is not searchable or the entityId is invalid (i.e. not empty + not existing entity id)
     */
    void modifyBusinessPartner(com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT businessPartner)
        throws EntityNotFoundException;

    /**
     * Modifies legacy platform (e.g. only the default user id pattern, its name or description can be modified)
     * 
     * @param legacyPlatform
     *            the legacy platform to be modified
     */
    void modifyLegacyPlatform(com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT legacyPlatform)
        throws EntityNotFoundException;

    /**
     * Searches the list of legacy platforms matching criteria.
     * 
     * @param criteria
     *            the search criteria
     * 
     * @return the list of matching platforms
     */
    com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT[] searchLegacyPlatforms(com.talraren.corp.base.bdt.entitlement.LegacyPlatformSrchBDT criteria);

    /**
     * Links a new application to an existing account.
     * This is not allowed in case resource of the application is already assigned.
     * 
     * @param applicationAssignment
     *            The assignment for the application. No roles can be assigned here.
     * @param accountId
     *            Account id to which the application is to be linked
     * 
     * @throws EntityNotFoundException
     *             : if account or application does not exist, or if role tries to be assigned.
     * @throws EntitlementUpdateException
     *             : if applications are already assigned for the resource
     */
    void assignApplicationToAccount(com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT applicationAssignment,
                                    java.lang.String accountId)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Links a new application to an existing account.
     * 
     * This method checks whether adding the intended application does not break the unicity rule.
     * 
     * @param applicationAssignment
     *            the assignment for the application. No roles can be assigned here.
     * @param accountId
     *            AccountId to which the application is to be linked
     * 
     * @throws EntityNotFoundException
     *             if the account or the entity does not exist, or if a role tries to get assigned.
     * @throws IllegalOperationException
     *             if the account has applications that are already assigned to one of the accounts in the domain specified in the application assignment
     */
    void assignApplicationToAccountWithCheck(com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT applicationAssignment,
                                             java.lang.String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * <p>
     * Assigns a role to an account.
     * The role must be within the applications assigned to this account.
     * </p>
     * <p>Example</p>
     * value to startDate and/or endDate means that the assignment period is not continuous (but no gap in this period).<br>
     * here an exemple: <br>
     * - we have: role.validityStartDate=22/05/2013 00:00:00.000 and role.validityEndDate=23/06/2013 23:59:59.999.
     * <br>
     * Case 1:<br>
     * assignRoleToAccount with valueFrom=10/06/2013 00:00:00.000 and valueTo=26/06/2013 23:59:59.999.
     * <br>
     * => role.assignment.validityStartDate = 10/06/2013 00:00:00.000<br>
     * => role.assignment.validityEndDate = 23/06/2013 23:59:59.999<br>
     * <br>
     * This assignment is valid from 10/06/2013 to 23/06/2013. A role assignment outside this period is meaningless.
     * The new proposed assignment period intersect the role validity with the period valueFrom-valueTo.
     * So no rights can be get on behalf of this assignment in the period 24/06/2013-26/06/2013 even so the period valueFrom-valueTo intersects with the role validity.
     * <br>
     * <br>
     * Case 2:<br>
     * assignRoleToAccount with valueFrom=10/06/2013 00:00:00.000 and valueTo=null
     * <br>
     * => role.assignment.validityStartDate = 10/06/2013 00:00:00.000<br>
     * => role.assignment.validityEndDate = 23/06/2013 23:59:59.999<br>
     * <br>
     * Rights associated with this role will be get from 10/06/2013 to 23/06/2013. The assignment period in the proposed period intersect the role validity as well.
     * <br>
     * <br>
     * Case 3:<br>
     * assignRoleToAccount with valueFrom=25/05/2013 00:00:00.000 and valueTo=30/05/2013 23:59:59.999
     * <br>
     * => role.assignment.validityStartDate = 25/05/2013 00:00:00.000<br>
     * => role.assignment.validityEndDate = 30/05/2013 23:59:59.999<br>
     * <br>
     * The assignment period intersect the role validity so this assignment is valid and the future argument given to the role is the same value that passed in parameter of assignRoleToAccount.
     * <br>
     * <br>
     * Case 4:<br>
     * assignRoleToAccount with valueFrom=null and valueTo=null
     * <br>
     * => role.assignment.validityStartDate = 22/05/2013 00:00:00.000<br>
     * => role.assignment.validityEndDate = 23/06/2013 23:59:59.999<br>
     * <br>
     * The assignment period is the same than the role period validity.
     * <br>
     * </p>
     * 
     * @param accountId
     *            The id of the account for which a role is to be assigned
     * @param roleId
     *            The role to be assigned
     * @param startDate
     *            the start date for the assignment
     * @param endDate
     *            the end date for the assignment
     * 
     * @throws EntityNotFoundException
     *             : if the account does not exist, or if the referenced role does not exist.
     * @throws EntitlementUpdateException
     *             if the role can not be assigned, Cases where role cannot be assigned:
     *             <ul>
     *             <li>the account has applications which are already addressed by role(TBI)</li>
     *             <li>the intersection of roles period and assignment period is empty</li>
     *             <li>the role assignment period is illegal. startDate has to to be less than endDate.
     *             </ul>
     */
    void assignRoleToAccount(java.lang.String accountId,
                             java.lang.String roleId,
                             java.util.Date startDate,
                             java.util.Date endDate)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Changes password in the entity.
     * 
     * @param userId
     *            the user id
     * @param oldPassword
     *            The current password as a String
     * @param newPassword
     *            The new password as a String
     * @param oldSecondPassword
     *            The second current password as a String
     * @param newSecondPassword
     *            The second new password as a String
     * 
     * @throws ChangeNotValidatedException
     *             : if the old password is different from the current password
     * @throws EntityNotFoundException
     *             : if userId is invalid
     */
    void changeAllPasswordsWithCheck(java.lang.String userId,
                                     java.lang.String oldPassword,
                                     java.lang.String newPassword,
                                     java.lang.String oldSecondPassword,
                                     java.lang.String newSecondPassword)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Changes password in the entity.
     * 
     * @param userId
     *            the user id
     * @param oldPassword
     *            The current password as a String
     * @param newPassword
     *            The new password as a String
     * @param oldSecondPassword
     *            The second current password as a String
     * @param newSecondPassword
     *            The second new password as a String
     * @param passwordExpirationDate
     *            the expiration date to be set
     * 
     * @throws ChangeNotValidatedException
     *             : if the old password is different from the current password
     * @throws EntityNotFoundException
     *             : if userId is invalid
     */
    void changeAllPasswordsWithCheckAndExpirationDate(java.lang.String userId,
                                                      java.lang.String oldPassword,
                                                      java.lang.String newPassword,
                                                      java.lang.String oldSecondPassword,
                                                      java.lang.String newSecondPassword,
                                                      java.util.Date passwordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Changes password in the entity.
     * 
     * @param userId
     *            the user Id
     * @param password
     *            the new password as a String
     * 
     * @throws ChangeNotValidatedException
     *             when the new password is not compliant to password format policy
     * @throws EntityNotFoundException
     *             if userId is invalid
     */
    void changePassword(java.lang.String userId,
                        java.lang.String password)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Changes password in the entity.
     * 
     * @param userId
     *            The user id
     * @param oldPassword
     *            The current password as a String
     * @param newPassword
     *            The new password as a String
     * 
     * @throws ChangeNotValidatedException
     *             : if the old password is different from the current password
     * @throws EntityNotFoundException
     *             : if userId is invalid
     */
    void changePasswordWithCheck(java.lang.String userId,
                                 java.lang.String oldPassword,
                                 java.lang.String newPassword)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Changes password in the entity.
     * 
     * @param userId
     *            The user id
     * @param oldPassword
     *            The current password as a String
     * @param newPassword
     *            The new password as a String
     * @param passwordExpirationDate
     *            the expiration date to be set
     * 
     * @throws ChangeNotValidatedException
     *             : if the old password is different from the current password
     * @throws EntityNotFoundException
     *             : if userId is invalid
     */
    void changePasswordWithCheckAndExpirationDate(java.lang.String userId,
                                                  java.lang.String oldPassword,
                                                  java.lang.String newPassword,
                                                  java.util.Date passwordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Changes secondPassword in the entity.
     * 
     * @param userId
     *            the user id
     * @param secondPassword
     *            the new password as a String
     * 
     * @throws ChangeNotValidatedException
     *             : when the new secondPassword is not compliant to secondPassword format policy
     * @throws EntityNotFoundException
     *             : if userId is invalid
     */
    void changeSecondPassword(java.lang.String userId,
                              java.lang.String secondPassword)
        throws ChangeNotValidatedException, EntityNotFoundException;

    /**
     * Creates a new account.
     * 
     * @param account
     *            the account to be created
     * 
     * @throws DuplicateEntityException
     *             if the account to be created's id already exists
     */
    void createAccount(com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT account)
        throws DuplicateEntityException;

    /**
     * Creates a new account by alias
     * 
     * @param account
     *            the account to be created
     * 
     * @throws DuplicateEntityException
     *             if the account to be created's id already exists
     */
    void createAccountInformation(com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT account)
        throws DuplicateEntityException;

    /**
     * Deletes an account and all subscribed rights.
     * 
     * @param accountId
     *            Id of the account to delete
     * 
     * @throws EntityNotFoundException
     *             : if the account does not exist.
     * @throws EntitlementDeletionException
     *             : if one of the application of this account is referenced by at least one account
     */
    void deleteAccount(java.lang.String accountId)
        throws EntityNotFoundException, EntitlementDeletionException;

    /**
     * Searches accounts that are assigned a given role.
     * 
     * @param roleId
     *            the role id.
     * 
     * @return the user and profile accounts found; the list is empty if no account found.
     * 
     * @throws EntityNotFoundException
     *             : if the role doesn't exist
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] findAccountsByAssignedRole(java.lang.String roleId)
        throws EntityNotFoundException;

    /**
     * Gets the direct account in a group.
     * 
     * @param groupId
     *            The group id.
     * 
     * @return AccountBDT If the group does not exist or contains no accounts, an empty array will be returned.
     * 
     * @throws EntityNotFoundException
     *             : If groupId is invalid or group is unknown.
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] findAccountsByGroup(java.lang.String groupId)
        throws EntityNotFoundException;

    /**
     * Gets the direct accounts for a given entitlement model id.
     * 
     * @param entitlementModelId
     *            the entitlement model id
     * 
     * @return AccountBDT
     * 
     * @throws EntityNotFoundException
     *             if the entitlement model is not found
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] findAccountsByEntitlementModel(java.lang.String entitlementModelId)
        throws EntityNotFoundException;

    /**
     * Retrieves an account.
     * 
     * @param accountId
     *            the account id
     * 
     * @return the account
     * 
     * @throws EntityNotFoundException
     *             : if no such account exists
     */
    com.talraren.corp.base.bdt.entitlement.AccountFullBDT getAccount(java.lang.String accountId)
        throws EntityNotFoundException;

    /**
     * Gets all role assignment for an account
     * 
     * @param accountId
     *            the account id for which assignments must be retrieved.
     * 
     * @return an array of RoleAssignmentBDT representing the role assignments.
     * 
     * @throws EntityNotFoundException
     *             : if the account does not exist.
     */
    com.talraren.corp.base.bdt.entitlement.RoleAssignmentBDT[] getAccountRoleAssignments(java.lang.String accountId)
        throws EntityNotFoundException;

    /**
     * Retrieves the accounts for the given ids.
     * 
     * @param accountIds
     *            the account ids
     * 
     * @return the accounts found
     * 
     * @throws EntityNotFoundException
     *             : if any of the accounts does not exist.
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] getAccounts(java.lang.String[] accountIds)
        throws EntityNotFoundException;

    /**
     * Retrieves B2B users for the provided b2b partner id
     * 
     * @param businessPartnerId
     *            the business partner id
     * 
     * @return the B2B accounts of the business partner
     * 
     * @throws EntityNotFoundException
     *             : iff BusinessPartnerId doesn't exist
     */
    public com.talraren.corp.base.bdt.entitlement.AccountBDT[] getB2BAccounts(java.lang.String businessPartnerId)
        throws EntityNotFoundException;

    /**
     * Retrieves the accounts of an employee
     * 
     * @param employeeId
     *            the id of the employee
     * 
     * @return the list of user accounts found; an empty list is returned when no accounts hve been found
     * 
     * @throws EntityNotFoundException
     *             if the employeeId is invalid
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] getEmployeeAccounts(java.lang.String employeeId)
        throws EntityNotFoundException;

    /**
     * Retrieves the accounts of the given subscribers.
     * 
     * @param subscriberId
     *            the id of the subscriber
     * 
     * @return the list of accounts found; an empty array is returned when no matching account have been found
     * 
     * @throws EntityNotFoundException
     *             iff subscriberId is invalid
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] getSubscriberAccounts(java.lang.String subscriberId)
        throws EntityNotFoundException;

    /**
     * Modifies an existing account.
     * Modifying login, domain or type will raise a not found exception error.
     * Others parameter will be ignored and won't lead to any error.
     * 
     * @param account
     *            the account to be modified.
     * 
     * @throws EntityNotFoundException
     *             : If a reference in the account could not be found
     * @throws EntitlementUpdateException
     *             : if cannot be updated
     */
    void modifyAccount(com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT account)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Modifies an existing account.
     * Modifying login, domain or type will raise a not found exception error.
     * Others parameter will be ignored and won't lead to any error.
     * 
     * @param account
     *            the account to be modified.
     * 
     * @throws EntityNotFoundException
     *             : If a reference in the account could not be found
     * @throws EntitlementUpdateException
     *             : if cannot be updated
     */
    void modifyAccountInformation(com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT account)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Re-activates a given account (e.g. when the contract is up-to-date again with payment)
     * 
     * @param accountIds
     *            accounts to be reactivated
     * 
     * @throws EntityNotFoundException
     *             : if the account does not exist.
     * @throws EntitlementUpdateException
     *             : if any other error occurs before reactivating account
     */
    void reactivateAccounts(java.lang.String[] accountIds)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Removes an Account.
     * 
     * @param accountId
     *            The account id to remove
     * 
     * @throws EntityNotFoundException
     *             : If a reference to the account could not be found
     */
    void removeAccount(java.lang.String accountId)
        throws EntityNotFoundException;

    /**
     * Gets the list of accounts matching criteria.
     * 
     * @param searchCriteria
     *            the search criteria
     * 
     * @return the accounts found; the list is empty if no account found.
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] searchAccounts(com.talraren.corp.base.bdt.entitlement.AccountSrchBDT searchCriteria);

    /**
     * Unassign an application to an account.
     * If application is linked to an account, account can be unlinked
     * 
     * @param applicationId
     *            the id of the application from the account
     * @param accountId
     *            the id of the account
     * 
     * @throws EntityNotFoundException
     *             If applicationId or account was not found.
     */
    void unassignApplicationFromAccount(java.lang.String applicationId,
                                        java.lang.String accountId)
        throws EntityNotFoundException;

    /**
     * Unassign an application to an account but check for remaining assigmnets of the application to accounts in the domain
     * specified in the application to be removed.
     * 
     * This method checks whether removing the intended application does not break the unicity rule.
     * 
     * @param applicationId
     *            the id of the application to be unassigned
     * @param accountId
     *            the id of the account to remove the application from
     * 
     * @throws EntityNotFoundException
     *             if the account does not exist.
     * 
     * @throws IllegalOperationException
     *             if another application is still assigned to the account for the specified domain
     * 
     */
    void unassignApplicationFromAccountWithCheck(java.lang.String applicationId,
                                                 java.lang.String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Removes roles defined for an application for specific accounts. Depending on the assignment type, the roles are removed from all provided accounts or from
     * the accounts provided that belong to the same group.
     * 
     * @param roleId
     *            The Id of the role to unassign.
     * @param accountId
     *            Account with the role is assigned to.
     * 
     * @throws EntityNotFoundException
     *             if the role or account id is invalid or if the role has not been assigned to the account
     */
    void unassignRoleFromAccount(java.lang.String roleId,
                                 java.lang.String accountId)
        throws EntityNotFoundException;

    /**
     * Create an Entitlement Model
     * 
     * @param entitlementModelToCreate
     *            new Entitlement Model to be created
     * 
     * @throws DuplicateEntityException
     *             : if the Entitlement Model already exists.
     */
    void createEntitlementModel(com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT entitlementModelToCreate)
        throws DuplicateEntityException;

    /**
     * Modify an Entitlement Model
     * 
     * @param entitlementModelToModify
     *            the entitlementModelToModify contain new data
     * 
     * @throws EntityNotFoundException
     *             if the Entitlement Model does not exists.
     * @throws EntitlementUpdateException
     *             if the Entitlement Model cannot be updated
     */
    void modifyEntitlementModel(com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT entitlementModelToModify)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Links an existing Entitlement Model to an existing Account.
     * 
     * @param entitlementModelId
     *            The Entitlement Model id
     * @param accountId
     *            The Account id to which the Entitlement Model is to be linked
     * 
     * @throws EntityNotFoundException
     *             if the Account is not found or if the Entitlement Model is not found.
     * @throws IllegalOperationException
     *             if the Account has applications which are already addressed by the Entitlement Model
     */
    void assignEntitlementModelToAccount(java.lang.String entitlementModelId,
                                         java.lang.String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Unassign an Entitlement Model from an Account.
     * 
     * @param entitlementModelId
     *            the id of the Entitlement Model
     * @param accountId
     *            account
     * 
     * @throws EntityNotFoundException
     *             if the Account does not exist
     * @throws IllegalOperationException
     *             if the Entitlement Model is still assigned to other account
     */
    void unassignEntitlementModelFromAccount(java.lang.String entitlementModelId,
                                             java.lang.String accountId)
        throws EntityNotFoundException, IllegalOperationException;

    /**
     * Get an Entitlement Model from its id
     * 
     * @return an Entitlement Model
     * 
     * @throws EntityNotFoundException
     *             : the Entitlement Model is not found by given id
     */
    com.talraren.corp.base.bdt.entitlement.EntitlementModelFullBDT getEntitlementModel(java.lang.String entitlementModelId)
        throws EntityNotFoundException;

    /**
     * Get an Entitlement Models matching with searchCriteria
     * 
     * @return an array of EntitlementModel Bdt
     */
    com.talraren.corp.base.bdt.entitlement.EntitlementModelBDT[] searchEntitlementModels(com.talraren.corp.base.bdt.entitlement.EntitlementModelSrchBDT searchCriteria);

    /**
     * Add account to a group.
     * If a given account does not have group assignment, the group is dynamically assigned to the account.
     * If an account already belongs to the group, it is ignored.
     * 
     * @param accountIds
     *            the accounts to be added to the group
     * @param groupId
     *            The group id to add to
     * 
     * @throws EntityNotFoundException
     *             : If groupId is invalid or group does not exist
     * @throws EntitlementUpdateException
     *             : If the group cannot be modified due to e.g. dynamic assignments
     */
    void addAccountsToGroup(java.lang.String[] accountIds,
                            java.lang.String groupId)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Adds subgroups to a group.
     * 
     * @param subgroupIds
     *            The list of ids of groups to be added as subgroups
     * @param groupId
     *            The group to which ids are to be added
     * 
     * @throws EntityNotFoundException
     *             If the supplied subgroupIds or groupId are invalid
     */
    void addSubGroupsToGroup(java.lang.String[] subgroupIds,
                             java.lang.String groupId)
        throws EntityNotFoundException;

    /**
     * Assigns a role to a group. This means that all existing accounts in the group will be assigned the role. New accounts in the group will also be assigned the
     * role dynamically.
     * 
     * @param groupId
     *            The id of the group for which a role is to be assigned
     * @param roleId
     *            The role to be assigned
     * @param startDate
     *            the start date for the assignment
     * @param endDate
     *            the end date for the assignment
     * 
     * @throws EntityNotFoundException
     *             : Raised if the account does not exist, or if the referenced role does not exist
     * @throws EntitlementUpdateException
     *             : if the role cannot be assigned (e.g. when account is addressed by other applications)
     */
    void assignRoleToGroup(java.lang.String groupId,
                           java.lang.String roleId,
                           java.util.Date startDate,
                           java.util.Date endDate)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Creates a new group.
     * 
     * @param group
     *            The group to be added
     * 
     * @throws EntityNotFoundException
     *             If the provided start date of endDate are not in the range [today, today + 720 days]
     * @throws DuplicateEntityException
     *             If a group with the same id already exists
     */
    void createGroup(com.talraren.corp.base.bdt.entitlement.GroupUpdtBDT group)
        throws EntityNotFoundException, DuplicateEntityException;

    /**
     * Deletes a group including its associations with its members.
     * This is allowed if roles are dynamically assigned to the group.
     * 
     * @param groupId
     *            Id of the group to delete
     * 
     * @throws EntityNotFoundException
     *             : If groupId is invalid or group does not exist
     * @throws EntitlementDeletionException
     *             : If the group cannot be deleted since other accounts reference it with static rights
     */
    void deleteGroup(java.lang.String groupId)
        throws EntityNotFoundException, EntitlementDeletionException;

    /**
     * Gets all the group in which a role has been assign to.
     * 
     * @param roleId
     *            the role id
     * 
     * @return the groups found; the list is empty if no group found.
     * 
     * @throws EntityNotFoundException
     *             : if the role doesn't exist
     */
    com.talraren.corp.base.bdt.entitlement.GroupBDT[] findGroupsByAssignedRole(java.lang.String roleId)
        throws EntityNotFoundException;

    /**
     * Gets all the groups in which an account is assigned to.
     * If a given account does not have groups assigned returns an empty array.
     * 
     * @param accountId
     *            The account id.
     * 
     * @return GroupBDT[] Group data showing id and description.
     */
    com.talraren.corp.base.bdt.entitlement.GroupBDT[] getAllAccountGroups(java.lang.String accountId);

    /**
     * Gets all first level groups.
     * 
     * @return GroupBDT[] id and description of groups.
     */
    com.talraren.corp.base.bdt.entitlement.GroupBDT[] getAllGroups();

    /**
     * Gets a group.
     * 
     * @param groupId
     *            the group id.
     * 
     * @return the list of group sub groups having the direct account ids.
     * 
     * @throws EntityNotFoundException
     *             : If groupId is invalid
     */
    com.talraren.corp.base.bdt.entitlement.GroupFullBDT getGroup(java.lang.String groupId)
        throws EntityNotFoundException;

    /**
     * Gets the list of groups for the given ids.
     * 
     * @param groupIds
     *            List of group ids.
     * 
     * @return the list of groups with the given id, in the same order.
     * 
     * @throws EntityNotFoundException
     *             : If groupId is invalid
     */
    com.talraren.corp.base.bdt.entitlement.GroupBDT[] getGroups(java.lang.String[] groupIds)
        throws EntityNotFoundException;

    /**
     * Modifies an existing group.
     * 
     * @param group
     *            The group to modify
     * 
     * @throws EntityNotFoundException
     *             : if the group does not exist.
     * @throws EntitlementUpdateException
     *             : If the group entities cannot be modified
     */
    void modifyGroup(com.talraren.corp.base.bdt.entitlement.GroupUpdtBDT group)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Removes account's from a group including its associations with its members.
     * This is allowed if account's roles are only dynamically assigned to the group.
     * If a given account does not have group assignment, the operation is ignored.
     * 
     * @param accountIds
     *            Ids of the accounts to be removed from the group
     * @param groupId
     *            The group id to remove from the group
     * 
     * @throws EntityNotFoundException
     *             : If groupId is invalid or group does not exist
     */
    void removeAccountsFromGroup(java.lang.String[] accountIds,
                                 java.lang.String groupId)
        throws EntityNotFoundException;

    /**
     * Removes subgroups from a group.
     * 
     * @param groupId
     *            The group id for which the removal is to be carried out.
     * @param subgroupIds
     *            The list of ids of groups which should no longer be part of the group
     * 
     * @throws EntityNotFoundException
     *             : If the supplied subgroupIds or groupId are invalid
     */
    void removeSubGroupsFromGroup(java.lang.String groupId,
                                  java.lang.String[] subgroupIds)
        throws EntityNotFoundException;

    /**
     * Gets the list of groups matching criteria.
     * 
     * @param searchCriteria
     *            the search criteria
     * 
     * @return the groups found; the list is empty if no group found.
     */
    com.talraren.corp.base.bdt.entitlement.GroupBDT[] searchGroups(com.talraren.corp.base.bdt.entitlement.GroupSrchBDT searchCriteria);

    /**
     * Removes roles defined for an application for specific accounts. Depending on the assignment type, the roles are removed from all provided accounts or from
     * the accounts provided that belong to the same group.
     * 
     * @param groupId
     *            Id of group for which the role needs to be removed.
     * @param roleId
     *            The Role Id to remove.
     * 
     * @throws EntityNotFoundException
     *             if the role or group id is invalid or if the role has not been assigned to the group
     */
    void unassignRoleFromGroup(java.lang.String groupId,
                               java.lang.String roleId)
        throws EntityNotFoundException;

    /**
     * Gets all accounts allowed for a given action assigned to a user within restrictions given.
     * 
     * @param userId
     *            The id of the user.
     * @param actionId
     *            The Id of the action.
     * @param restrictions
     *            The criteria implied in the authorization. Only account that verifies the criteria will be returned.
     * 
     * @return a array of accounts fulfilling the criteria.
     * 
     * @throws MissingCriterionException
     *             if some parameter of the restrictions passed in parameter is not recognized. The parameter passed in exception is not unexpected parameter.
     */
    com.talraren.corp.base.bdt.entitlement.AccountBDT[] getAllowedAccountsForAction(java.lang.String userId,
                                                                                  java.lang.String actionId,
                                                                                  com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException;

    /**
     * Gets all accounts authorized for a given action assigned to a user with the given criteria.
     * 
     * @param userId
     *            The id of the user.
     * @param actionId
     *            The Id of the action.
     * @param criteria
     *            any specific criteria set at action level e.g. limit amount
     * 
     * @return a array of accounts ids fulfilling the criteria.
     */
    java.lang.String[] getAuthorizedAccountIdsForAction(java.lang.String userId,
                                                        java.lang.String actionId,
                                                        com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria);

    /**
     * Gets all authorizations for a given field/usage assigned to a user.
     * 
     * @param userName
     *            The name of the user.
     * @param fieldId
     *            The Id of the field.
     * @param usage
     *            over the field.
     * 
     * @return a array of Resource fulfilling the criteria.
     */
    com.talraren.corp.base.bdt.entitlement.ResourceBDT[] getAuthorizedFieldsForUserAndUsage(java.lang.String userName,
                                                                                          java.lang.String fieldId,
                                                                                          java.lang.String usage);

    /**
     * Gets all functions authorized for a given user.
     * 
     * @param userId
     *            the user id.
     * 
     * @return A ActionBDT[] with the actions allowed for the user/profile.
     */
    com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAuthorizedFunctionsForUser(java.lang.String userId);

    /**
     * Gets all functions authorized for a given user.
     * 
     * @param userId
     *            The id of the user.
     * @param criteria
     *            the criteria that must match with criteria defined in the rights to be returned.
     * 
     * @return A ActionBDT[] with the actions allowed for the user/profile.
     */
    com.talraren.corp.base.bdt.entitlement.ActionBDT[] getAuthorizedFunctionsForUserAndContext(java.lang.String userId,
                                                                                             com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria)
        throws MissingCriterionException;

    /**
     * Determines whether a given account is allowed for a given action within restrictions given.
     * It's allowed if:
     * 
     * - account is allowed to action in the context or <br>
     * - account is allowed to action in any context (no context) or <br>
     * - account restricts to any action (account has Full Rights to Account entity) or <br>
     * - account restricts to any action in one particular account (account has Full Rights to one particular account).
     * 
     * @param accountId
     *            The id of the account.
     * @param actionId
     *            The Id of the action.
     * @param restrictions
     *            Collection of restrictions to perform the authorization check on.
     * 
     * @return true if user is allowed, false otherwise.
     * 
     * @throws MissingCriterionException
     *             if some parameter of the restrictions passed in parameter is not recognized. The parameter passed in exception is not unexpected parameter.
     */
    boolean isAccountAllowedForAction(java.lang.String accountId,
                                      java.lang.String actionId,
                                      com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException;

    /**
     * Determines if a given account is allowed for a given resource within restrictions given.
     * It's allowed if:
     * 
     * - account is allowed to action in the context or <br>
     * - account is allowed to action in any context (no context) or <br>
     * - account restricts to any action (account has Full Rights to Account entity) or <br>
     * - account restricts to any action in one particular account (account has Full Rights to one particular account).
     * 
     * @param accountId
     *            The id of the account.
     * @param resourceId
     *            The Id of the resource.
     * @param restrictions
     *            Collection of restrictions to perform the authorization check on.
     * 
     * @return true if user is allowed, false otherwise.
     * 
     * @throws MissingCriterionException
     *             if some parameter of the restrictions passed in parameter is not recognized. The parameter passed in exception is not unexpected parameter.
     */
    boolean isAccountAllowedForResource(java.lang.String accountId,
                                        java.lang.String resourceId,
                                        com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException;

    /**
     * Determines whether a given account is authorized for a given action within criteria given.
     * It's authorized if:
     * 
     * - account is authorized to action in the context or <br>
     * - account is authorized to action in any context (no context) or <br>
     * - account restricts to any action (account has Full Rights to Account entity) or <br>
     * - account restricts to any action in one particular account (account has Full Rights to one particular account).
     * 
     * @param accountId
     *            The id of the account.
     * @param actionId
     *            The Id of the action.
     * @param criteria
     *            any specific criteria
     * 
     * @return true if user is authorized, false otherwise.
     */
    boolean isAccountAuthorizedForAction(java.lang.String accountId,
                                         java.lang.String actionId,
                                         com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria);

    /**
     * Determines whether a given account is authorized for a given application within criteria given.
     * 
     * @param accountId
     *            The id of the account.
     * @param applicationId
     *            The application id.
     * 
     * @return true if user is authorized, false otherwise.
     */
    boolean isAccountAuthorizedForApplication(java.lang.String accountId,
                                              java.lang.String applicationId);

    /**
     * Determines whether a given account is allowed for a given action within restrictions given.
     * It's allowed if:
     * 
     * - account is allowed to action in the context or <br>
     * - account is allowed to action in any context (no context) or <br>
     * - account restricts to any action (account has Full Rights to Account entity) or <br>
     * - account restricts to any action in one particular account (account has Full Rights to one particular account).
     * 
     * @param userId
     *            The id of the user.
     * @param restrictions
     *            Collection of restrictions to perform the authorization check on.
     * 
     * @return true if user is allowed, false otherwise.
     * 
     * @throws MissingCriterionException
     *             if some parameter of the restrictions passed in parameter is not recognized. The parameter passed in exception is not unexpected parameter.
     */
    boolean isUserAllowedForAction(java.lang.String userId,
                                   com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException;

    /**
     * Determines whether a given account is allowed for a given resource within restrictions given.
     * It's allowed if:
     * 
     * - account is allowed to action in the context or <br>
     * - account is allowed to action in any context (no context) or <br>
     * - account restricts to any action (account has Full Rights to Account entity) or <br>
     * - account restricts to any action in one particular account (account has Full Rights to one particular account).
     * 
     * @param userId
     *            The id of the account.
     * @param restrictions
     *            Collection of restrictions to perform the authorization check on.
     * 
     * @return true if user is allowed, false otherwise.
     * 
     * @throws MissingCriterionException
     *             if some parameter of the restrictions passed in parameter is not recognized. The parameter passed in exception is not unexpected parameter.
     */
    boolean isUserAllowedForResource(java.lang.String userId,
                                     com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException;

    /**
     * Determines whether a given user is authorized for an application.
     * 
     * @param userId
     *            The id of the user.
     * 
     * @return true if user is authorized, false otherwise.
     */
    boolean isUserAuthorizedForApplication(java.lang.String userId);

    /**
     * Checks if a given field/usage are authorized for a user.
     * 
     * @param userName
     *            The id of the user.
     * @param fieldId
     *            The Id of the field.
     * @param usage
     *            usage of the field.
     * 
     * @return OK if are authorized otherwise returns an TechnicalError error
     */
    com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFieldAndUsage(java.lang.String userName,
                                                                                                 java.lang.String fieldId,
                                                                                                 java.lang.String usage);

    /**
     * Checks if a given function is authorized for a user.
     * 
     * @param userId
     *            The id of the user.
     * @param actionId
     *            The Id of the action.
     * 
     * @return OK if are authorized otherwise returns an Authorization error
     */
    com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFunction(java.lang.String userId,
                                                                                            java.lang.String actionId);

    /**
     * Determines whether a given account is authorized for a given action within criteria given.
     * It's authorized if:
     * 
     * - account is authorized to action in the context or <br>
     * - account is authorized to action in any context (no context) or <br>
     * - account restricts to any action (account has Full Rights to Account entity) or <br>
     * - account restricts to any action in one particular account (account has Full Rights to one particular account).
     * 
     * @param userId
     *            The id of the user.
     * @param actionId
     *            The Id of the action.
     * @param criteria
     *            to restrict the functions
     * 
     * @return the authorization result.
     * 
     * @throws MissingCriterionException
     *             if some criterion passed in parameter is not recognized.
     */
    com.talraren.corp.base.bdt.entitlement.AuthorizationResultBDT isUserAuthorizedForFunctionAndContext(java.lang.String userId,
                                                                                                      java.lang.String actionId,
                                                                                                      com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT[] criteria)
        throws MissingCriterionException;

    /**
     * Get delegated account level
     * 
     * @param accountId
     *            the account id
     * @return the account delegated level
     */
    int getAccountDelegatedLevel(java.lang.String accountId);

    /**
     * will get all actionIds that account is allowed for a given collection of action entervalues
     * 
     * @param accountIds
     *            The Ids of the users.
     * @param actionIds
     *            The Ids of the actions.
     * 
     * @return a <accountId,List<actionId>> fulfilling the criteria.
     */
    java.util.Map<java.lang.String, java.util.List<java.lang.String>> getActionIdsForAccounts(java.util.List<java.lang.String> accountIds,
                                                                                              java.util.List<java.lang.String> actionIds);

    /**
     * Adds a role.
     * 
     * @param role
     *            The role to be added
     * 
     * @throws DuplicateEntityException
     *             : if the role already exists
     * @throws EntitlementCreationException
     *             : if the role could not be created
     * @throws EntityNotFoundException
     *             : if the role args are not found for the country
     */
    void createRole(com.talraren.corp.base.bdt.entitlement.RoleBDT role)
        throws DuplicateEntityException, EntitlementCreationException, EntityNotFoundException;

    /**
     * Deletes a role.
     * 
     * @param roleId
     *            The role to be deleted
     * 
     * @throws EntityNotFoundException
     *             : if the role does not exist
     * @throws EntitlementDeletionException
     *             : If the role is still assigned to at least one account
     */
    void deleteRole(java.lang.String roleId)
        throws EntityNotFoundException, EntitlementDeletionException;

    /**
     * Gets all the roles
     * 
     * @return All the roles
     */
    com.talraren.corp.base.bdt.entitlement.RoleBDT[] getAllRoles();

    /**
     * Gets a full role described by its id. Used for role maintenance.
     * 
     * @param roleId
     *            The role id
     * 
     * @return A full role
     * 
     * @throws EntityNotFoundException
     *             : if no such role exists
     */
    com.talraren.corp.base.bdt.entitlement.RoleFullBDT getFullRole(java.lang.String roleId)
        throws EntityNotFoundException;

    /**
     * Gets all roles assigned with a resource for a user's given profile.
     * 
     * @param userId
     *            The id of the user.
     * 
     * @return a array of profiles fulfilling the criteria or an empty array if none.
     */
    String[] getProfileNamesForUserAndApplication(java.lang.String userId);

    /**
     * Gets a role described by its id.
     * 
     * @param roleId
     *            The role id
     * 
     * @return A role
     * 
     * @throws EntityNotFoundException
     *             : if no such role exists
     */
    com.talraren.corp.base.bdt.entitlement.RoleBDT getRole(java.lang.String roleId)
        throws EntityNotFoundException;

    /**
     * Get the list of roles for the list of role ids
     * 
     * @param roleIds
     *            the role ids
     * @return list of roles for the given role ids
     * @throws EntityNotFoundException
     *             if any of the roles does not exist
     */
    com.talraren.corp.base.bdt.entitlement.RoleBDT[] getRoles(java.lang.String[] roleIds)
        throws EntityNotFoundException;

    /**
     * Gets the user ids for a given profile name.
     * 
     * @param profileName
     *            the given profile name
     * 
     * @return a list of user ids. An empty array if none.
     */
    String[] getUserIdsForProfile(java.lang.String profileName);

    /**
     * Modifies a role. The role definitions of existing role id is changed with the content of roleState BDT.
     * 
     * @param role
     *            the role after modification. No validity check is done.
     * 
     * @throws EntitlementUpdateException
     *             if the modified role values are not valid or if assignments are defined.
     * @throws EntityNotFoundException
     *             if the role does not exist
     */
    void modifyRole(com.talraren.corp.base.bdt.entitlement.RoleBDT role)
        throws EntityNotFoundException, EntitlementUpdateException;

    /**
     * Gets all roles matching to the criteria.
     * 
     * @param searchCriteria
     *            the search criteria. if all fields are null get all Roles.
     * 
     * @return the roles found; the list is empty if no Role found.
     */
    com.talraren.corp.base.bdt.entitlement.RoleBDT[] searchRoles(com.talraren.corp.base.bdt.entitlement.RoleSrchBDT searchCriteria);

    /**
     * Gets all account connections.
     * 
     * @param userId The id of an user.
     * 
     * @return the list of <code>AccountConnectionStatisticsBDT</code> found. Empty array is returned if no elements with the given accountId exist.
     */
    com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsBDT[] getAccountConnectionStatistics(java.lang.String userId);

    /**
     * Gets the last account connection based on criteria.
     * Criteria parameters are chained by the operator "OR".
     * Criteria which are empty are not taken for the search.
     * 
     * @param searchCriteria the search criterias
     * 
     * @return the last Account connection
     */
    com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsBDT getLastAccountConnection(com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsSrchBDT searchCriteria);
}
