/*
 * Implements the entitlement service as a stateless session bean over an in-memory store. Static
 * LinkedHashMaps, keyed by id, kept in insertion order and shared by every bean instance, hold the
 * accounts, domains, resources and applications, actions, rights, restriction definitions, roles,
 * groups, entitlement models, business partners, legacy platforms, and the links between them.
 * Lookups go through found and allFound, which turn an unknown id into EntityNotFoundException;
 * creations go through fresh, which refuses a taken id. Authorization queries rebuild an account's
 * rights on each call in accountRights: its own rights, the rights of roles assigned to it or to a
 * group holding it or above one, and the rights of its entitlement models. The result is then
 * filtered by action, resource, application or context. Sessions made by login and the connection
 * log sit in static collections as well.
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
import com.talraren.corp.base.exception.WrongInputValueException;
import com.talraren.corp.framework.classpath.ClasspathResponse;
import com.talraren.corp.framework.exception.PreconditionException;
import com.talraren.corp.framework.ping.PingResponse;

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
 * The stateless session bean of the 'Entitlement' service.
 */
public class EntitlementBean implements SessionBean, Entitlement
{
    private static final long serialVersionUID = 1L;

    /**
     * Set by the container through setSessionContext. The two caller-based rights queries read the
     * caller principal's name from it and use that name as the account id.
     */
    private SessionContext sessionContext;

    // The repository: static maps keyed by id, in insertion order, for the life of the container.

    private static final Map<String, AccountUpdtBDT> ACCOUNTS = new LinkedHashMap<String, AccountUpdtBDT>();

    /**
     * Domains by id. create requires an account's domain to be a key here, and removeDomain
     * refuses while an account still names the domain.
     */
    private static final Map<String, DomainBDT> DOMAINS = new LinkedHashMap<String, DomainBDT>();

    /**
     * Every resource by id, applications included. createApplication and modifyApplication put the
     * same object into this map and into APPLICATIONS, so the name checks in nameTaken span
     * applications too.
     */
    private static final Map<String, ResourceBDT> RESOURCES = new LinkedHashMap<String, ResourceBDT>();

    /**
     * Actions by id. A right must name one of these when it is created, and actions() and
     * ofApplication look up a right's action here.
     */
    private static final Map<String, ActionBDT> ACTIONS = new LinkedHashMap<String, ActionBDT>();

    /**
     * The criteria that a context may use: matching refuses any context pair whose criteria is not
     * a key of this map.
     */
    private static final Map<String, RestrictionDefinitionBDT> RESTRICTION_DEFINITIONS = new LinkedHashMap<String, RestrictionDefinitionBDT>();

    /**
     * Rights keyed by "actionId|resourceId", as createRight builds the key. A second right created
     * for the same action and resource therefore replaces the first.
     */
    private static final Map<String, RightBDT> RIGHTS = new LinkedHashMap<String, RightBDT>();

    /** An id that is null or blank: the syntax error that the Javadoc names. */
    private static boolean blank(String id)
    {
        // trim() makes an id of only whitespace count as blank. For example, "  " is blank, while
        // " a " is not.
        return id == null || id.trim().length() == 0;
    }

    /** A search criterion: unset matches all, else equality ignoring case. */
    private static boolean like(String criterion, String value)
    {
        // A null criterion matches even a null value. A set criterion never matches a null value,
        // because equalsIgnoreCase(null) returns false.
        return criterion == null || criterion.equalsIgnoreCase(value);
    }

    /**
     * Container lifecycle callbacks. Every field but the session context is static, so creating,
     * removing, activating or passivating an instance has nothing to set up or release.
     */
    public void ejbCreate()
    {
    }

    public void setSessionContext(SessionContext sessionContext)
    {
        this.sessionContext = sessionContext;
    }

    public void ejbRemove()
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public PingResponse ping()
    {
        return PingResponse.of("Entitlement", getClass());
    }

    public ClasspathResponse classpath(String inputString, boolean outputRequired)
        throws PreconditionException
    {
        return ClasspathResponse.of(inputString, outputRequired);
    }

    /** The sessions: the authentication information of each logged-in user. */
    private static final Map<String, AuthenticationInformationBDT> SESSIONS = new LinkedHashMap<String, AuthenticationInformationBDT>();

    public boolean checkLogin(LoginBDT userCredentials)
    {
        // The login is used as the account id. An unknown login, an inactive account or a stored
        // null password each give false. The password comparison is exact and case-sensitive.
        AccountUpdtBDT account = ACCOUNTS.get(userCredentials.getLogin());
        return account != null && account.isActive() && account.getPassword() != null
            && account.getPassword().equals(userCredentials.getPassword());
    }

    public boolean checkSecondPassword(LoginBDT userCredentials)
    {
        AccountUpdtBDT account = ACCOUNTS.get(userCredentials.getLogin());
        // Only the login is read from the credentials. The result tells whether that account has a
        // non-blank second password; it does not depend on the account being active.
        return account != null && !blank(account.getSecondPassword());
    }

    public AuthenticationInformationBDT login(LoginBDT userCredentials)
        throws AuthenticationFailedException
    {
        // checkLogin guards the session, so only a known, active account with the matching
        // password gets one. Sessions are keyed by login, giving one per user: a second login puts
        // a fresh object in place of the first and drops any delegation that loginAs had set.
        if (!checkLogin(userCredentials))
        {
            throw new AuthenticationFailedException("Wrong login or password for " + userCredentials.getLogin());
        }
        AuthenticationInformationBDT information = new AuthenticationInformationBDT();
        information.setUserId(userCredentials.getLogin());
        SESSIONS.put(information.getUserId(), information);
        return information;
    }

    public AuthenticationInformationBDT loginAs(String originalUserId, String newUserId)
        throws AuthenticationFailedException
    {
        // Needs a session for the original user and an active target account. The session object
        // is changed in place and returned, so later validateIdentity calls for the original user
        // see the on-behalf-of id.
        AuthenticationInformationBDT information = SESSIONS.get(originalUserId);
        AccountUpdtBDT account = ACCOUNTS.get(newUserId);
        if (information == null || account == null || !account.isActive())
        {
            throw new AuthenticationFailedException(originalUserId + " cannot act on behalf of " + newUserId);
        }
        // Acting as oneself clears the delegation. For example, loginAs("u1", "u1") sets
        // on-behalf-of to null, while loginAs("u1", "u2") sets it to u2.
        information.setOnBehalfOfUserId(originalUserId.equals(newUserId) ? null : newUserId);
        return information;
    }

    public void logout(String userId)
    {
        // Logging out a user with no session changes nothing.
        SESSIONS.remove(userId);
    }

    public AuthenticationInformationBDT validateIdentity(String userId)
        throws IdentityValidationException
    {
        // Only checks that a session exists for the id. The stored object itself is returned, so
        // changes the caller makes to it also change the session.
        AuthenticationInformationBDT information = SESSIONS.get(userId);
        if (information == null)
        {
            throw new IdentityValidationException("No session for " + userId);
        }
        return information;
    }

    public boolean checkPasswordValidityFormat(String password)
    {
        // Each character is scanned once to record whether any letter and any digit occur; then a
        // length of at least 8 is required. Character.isLetter also accepts letters outside ASCII.
        // For example, "abcdefg1" passes, "abcdefgh" fails for want of a digit, and "a1b2" fails
        // on length.
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; password != null && i < password.length(); i++)
        {
            letter |= Character.isLetter(password.charAt(i));
            digit |= Character.isDigit(password.charAt(i));
        }
        // A null password skips the loop and leaves letter false, so the && short-circuits and the
        // method returns false before length() is called.
        return letter && digit && password.length() >= 8;
    }

    /** The connection log, oldest first. */
    private static final List<AccountConnectionStatisticsBDT> CONNECTIONS = new ArrayList<AccountConnectionStatisticsBDT>();

    /**
     * Appends a record stamped with the current time. Neither id is checked against stored
     * accounts or applications. Records are only ever removed by deleteAccount, for that account.
     */
    public void logConnection(String accountId, String applicationId)
    {
        AccountConnectionStatisticsBDT connection = new AccountConnectionStatisticsBDT();
        connection.setAccountId(accountId);
        connection.setApplicationId(applicationId);
        connection.setConnectionDate(new Date());
        CONNECTIONS.add(connection);
    }

    /** Whether a resource other than the one of the given id already has the name, ignoring case. */
    private static boolean nameTaken(String name, String id)
    {
        // The create methods pass a null id, so every resource is checked, since equals(null) is
        // false for each. A null name is never taken, because equalsIgnoreCase(null) is false. For
        // example, "Doc" clashes with a resource named "DOC".
        for (ResourceBDT resource : RESOURCES.values())
        {
            if (!resource.getId().equals(id) && resource.getName() != null && resource.getName().equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Applications by id. Each one is also in RESOURCES under the same id, and both maps are
     * written when an application is created or deleted.
     */
    private static final Map<String, ApplicationResourceBDT> APPLICATIONS = new LinkedHashMap<String, ApplicationResourceBDT>();

    /** Refuses a null or blank id: the syntax error. */
    private static void syntax(String id, String kind)
        throws EntityNotFoundException
    {
        if (blank(id))
        {
            throw new EntityNotFoundException("The " + kind + " id is null or blank");
        }
    }

    /** Refuses an id already in the map. */
    private static void fresh(Map<String, ?> map, String id, String kind)
        throws DuplicateEntityException
    {
        // Only the key is tested. A new id with a name already in use passes here; names are
        // checked separately by nameTaken.
        if (map.containsKey(id))
        {
            throw new DuplicateEntityException("The " + kind + " '" + id + "' exists already");
        }
    }

    /**
     * The checks run in order: id syntax, not yet an application, not yet a resource, then name
     * unused among all resources. The object is stored only after every check passes, so a refusal
     * leaves both maps unchanged.
     */
    public void createApplication(ApplicationResourceBDT applicationToCreate)
        throws DuplicateEntityException, EntityNotFoundException
    {
        syntax(applicationToCreate.getId(), "application");
        if (APPLICATIONS.containsKey(applicationToCreate.getId()))
        {
            throw new EntityNotFoundException("The application '" + applicationToCreate.getId() + "' exists already");
        }
        fresh(RESOURCES, applicationToCreate.getId(), "resource");
        if (nameTaken(applicationToCreate.getName(), null))
        {
            throw new DuplicateEntityException("An application or resource is named '" + applicationToCreate.getName() + "' already");
        }
        // The same object goes into both maps, so a change made to it through one map shows
        // through the other.
        APPLICATIONS.put(applicationToCreate.getId(), applicationToCreate);
        RESOURCES.put(applicationToCreate.getId(), applicationToCreate);
    }

    /**
     * The same checks as createApplication, without the application map: id syntax, unused
     * resource id, then a name unused by any resource, ignoring case. The object passed in is the
     * one stored.
     */
    public void createResource(ResourceUpdtBDT resourceToCreate)
        throws DuplicateEntityException, EntityNotFoundException
    {
        syntax(resourceToCreate.getId(), "resource");
        fresh(RESOURCES, resourceToCreate.getId(), "resource");
        if (nameTaken(resourceToCreate.getName(), null))
        {
            throw new DuplicateEntityException("A resource is named '" + resourceToCreate.getName() + "' already");
        }
        RESOURCES.put(resourceToCreate.getId(), resourceToCreate);
    }

    /** The entity of the map with the given id; EntityNotFoundException when the id is null, blank or unknown. */
    private static <T> T found(Map<String, T> map, String id, String kind)
        throws EntityNotFoundException
    {
        T entity = map.get(id);
        if (entity == null)
        {
            throw new EntityNotFoundException("No " + kind + " with id '" + id + "'");
        }
        return entity;
    }

    /** The applications assigned to each account, by account id. */
    private static final Map<String, List<ApplicationAssignmentUpdtBDT>> APPLICATION_ASSIGNMENTS = new LinkedHashMap<String, List<ApplicationAssignmentUpdtBDT>>();

    /**
     * Removes the application from both maps, then takes its assignment out of each account's
     * list.
     */
    public void deleteApplication(String resourceId)
        throws EntityNotFoundException
    {
        found(APPLICATIONS, resourceId, "application");
        APPLICATIONS.remove(resourceId);
        RESOURCES.remove(resourceId);
        for (List<ApplicationAssignmentUpdtBDT> assignments : APPLICATION_ASSIGNMENTS.values())
        {
            // When an account lacks the application, assignment() returns null and
            // List.remove(null) removes nothing. The lists hold no nulls, because assignable reads
            // the application id of every assignment before it is added.
            assignments.remove(assignment(assignments, resourceId));
        }
    }

    /** The assignment of the application among the given ones, null when there is none. */
    private static ApplicationAssignmentUpdtBDT assignment(List<ApplicationAssignmentUpdtBDT> assignments, String applicationId)
    {
        // Uses equals on the stored assignment's id, so a null application id never matches. The
        // first match in list order is returned. The assign methods keep at most one assignment
        // per application for each account.
        for (ApplicationAssignmentUpdtBDT assignment : assignments)
        {
            if (assignment.getApplicationId().equals(applicationId))
            {
                return assignment;
            }
        }
        return null;
    }

    /**
     * Refuses while any account holds an assignment of the application, naming the first such
     * account in map order. Otherwise it does the same as deleteApplication, whose assignment
     * sweep then finds nothing.
     */
    public void deleteApplicationWithCheck(String resourceId)
        throws EntityNotFoundException, IllegalOperationException
    {
        found(APPLICATIONS, resourceId, "application");
        for (Map.Entry<String, List<ApplicationAssignmentUpdtBDT>> entry : APPLICATION_ASSIGNMENTS.entrySet())
        {
            if (assignment(entry.getValue(), resourceId) != null)
            {
                throw new IllegalOperationException("The application '" + resourceId + "' is assigned to the account '" + entry.getKey() + "'");
            }
        }
        deleteApplication(resourceId);
    }

    /**
     * found checks that the resource exists and supplies the id to remove. If the resource is also
     * an application, deleteApplication runs after it has left RESOURCES. Its check is on
     * APPLICATIONS, so it still succeeds, removes the application and clears its assignments.
     */
    public void deleteResource(String resourceId)
        throws EntityNotFoundException
    {
        RESOURCES.remove(found(RESOURCES, resourceId, "resource").getId());
        if (APPLICATIONS.containsKey(resourceId))
        {
            deleteApplication(resourceId);
        }
    }

    /**
     * Application platforms by id. Applications refer to a platform by its id, and
     * removeApplicationPlatform refuses while any application does.
     */
    private static final Map<String, ApplicationPlatformBDT> PLATFORMS = new LinkedHashMap<String, ApplicationPlatformBDT>();

    public ApplicationPlatformBDT[] getAllApplicationPlatforms()
    {
        // The getAll methods return snapshots in insertion order. Each array is new, but its
        // elements are the stored objects themselves.
        return PLATFORMS.values().toArray(new ApplicationPlatformBDT[0]);
    }

    public ApplicationResourceBDT[] getAllApplications()
    {
        return APPLICATIONS.values().toArray(new ApplicationResourceBDT[0]);
    }

    public ResourceBDT[] getAllResources()
    {
        return RESOURCES.values().toArray(new ResourceBDT[0]);
    }

    public ApplicationResourceBDT getApplication(String resourceId)
        throws EntityNotFoundException
    {
        return found(APPLICATIONS, resourceId, "application");
    }

    public ApplicationPlatformBDT getApplicationPlatform(String platformId)
        throws EntityNotFoundException
    {
        return found(PLATFORMS, platformId, "platform");
    }

    public ResourceBDT getResource(String resourceId)
        throws EntityNotFoundException
    {
        return found(RESOURCES, resourceId, "resource");
    }

    /** Refuses a new name that is blank or taken by another resource. */
    private static void rename(String name, String id)
        throws EntitlementUpdateException
    {
        // Passing the resource's own id lets it keep or recase its own name. For example, renaming
        // resource r1 from "Doc" to "DOC" passes, because nameTaken skips r1.
        if (blank(name) || nameTaken(name, id))
        {
            throw new EntitlementUpdateException("The name '" + name + "' is blank or taken");
        }
    }

    /**
     * The application must exist, and the new name must be non-blank and unused by any other
     * resource. The passed object then wholly replaces the stored one in both maps, platform id
     * included.
     */
    public void modifyApplication(ApplicationResourceBDT resourceToModify)
        throws EntitlementUpdateException, EntityNotFoundException
    {
        found(APPLICATIONS, resourceToModify.getId(), "application");
        rename(resourceToModify.getName(), resourceToModify.getId());
        APPLICATIONS.put(resourceToModify.getId(), resourceToModify);
        RESOURCES.put(resourceToModify.getId(), resourceToModify);
    }

    /**
     * The passed object replaces the stored resource in RESOURCES. If the id is also an
     * application, only the new name is copied onto the object held in APPLICATIONS.
     */
    public void modifyResource(ResourceUpdtBDT resourceToModify)
        throws EntitlementUpdateException, EntityNotFoundException
    {
        found(RESOURCES, resourceToModify.getId(), "resource");
        rename(resourceToModify.getName(), resourceToModify.getId());
        RESOURCES.put(resourceToModify.getId(), resourceToModify);
        if (APPLICATIONS.containsKey(resourceToModify.getId()))
        {
            APPLICATIONS.get(resourceToModify.getId()).setName(resourceToModify.getName());
        }
    }

    /**
     * Filters by name and by platform id, each ignoring case, and a null criterion lets every
     * value through. For example, name "crm" with a null platform returns every application named
     * CRM, in any case, on any platform.
     */
    public ApplicationResourceBDT[] searchApplicationResources(ApplicationResourceSrchBDT searchCriteria)
    {
        List<ApplicationResourceBDT> applications = new ArrayList<ApplicationResourceBDT>();
        for (ApplicationResourceBDT application : APPLICATIONS.values())
        {
            if (like(searchCriteria.getName(), application.getName()) && like(searchCriteria.getPlatformId(), application.getPlatformId()))
            {
                applications.add(application);
            }
        }
        return applications.toArray(new ApplicationResourceBDT[0]);
    }

    /**
     * Searches RESOURCES, so applications are returned as well, since they are stored there too.
     */
    public ResourceBDT[] searchResources(ResourceSrchBDT searchCriteria)
    {
        List<ResourceBDT> resources = new ArrayList<ResourceBDT>();
        for (ResourceBDT resource : RESOURCES.values())
        {
            if (like(searchCriteria.getName(), resource.getName()))
            {
                resources.add(resource);
            }
        }
        return resources.toArray(new ResourceBDT[0]);
    }

    /**
     * A blank id is replaced by a random UUID written into the passed object, so the id returned
     * and platform.getId() agree. An id supplied by the caller must be unused. The name is not
     * checked on creation, only by modifyApplicationPlatform.
     */
    public String createApplicationPlatform(ApplicationPlatformBDT platform)
        throws DuplicateEntityException
    {
        if (blank(platform.getId()))
        {
            platform.setId(UUID.randomUUID().toString());
        }
        fresh(PLATFORMS, platform.getId(), "platform");
        PLATFORMS.put(platform.getId(), platform);
        return platform.getId();
    }

    /**
     * Checks that the platform exists and that the new name is not blank, then wholly replaces the
     * stored platform.
     */
    public void modifyApplicationPlatform(ApplicationPlatformBDT platform)
        throws EntitlementUpdateException, EntityNotFoundException
    {
        found(PLATFORMS, platform.getId(), "platform");
        if (blank(platform.getName()))
        {
            throw new EntitlementUpdateException("The platform '" + platform.getId() + "' needs a name");
        }
        PLATFORMS.put(platform.getId(), platform);
    }

    /**
     * Looks for an application whose platform id equals the given id exactly. The first such
     * application in insertion order is named in the refusal, and nothing is removed.
     */
    public void removeApplicationPlatform(String platformId)
        throws EntityNotFoundException, IllegalOperationException
    {
        found(PLATFORMS, platformId, "platform");
        for (ApplicationResourceBDT application : APPLICATIONS.values())
        {
            if (platformId.equals(application.getPlatformId()))
            {
                throw new IllegalOperationException("The platform '" + platformId + "' is used by the application '" + application.getId() + "'");
            }
        }
        PLATFORMS.remove(platformId);
    }

    /** Copies the fields of a right into another one. */
    private static <T extends RightBDT> T copy(RightBDT right, T to)
    {
        // The restrictions array is shared, not cloned. That is why computeContextDependentRights
        // sets a new empty array on its copy instead of clearing the array in place.
        to.setId(right.getId());
        to.setActionId(right.getActionId());
        to.setResourceId(right.getResourceId());
        to.setRestrictions(right.getRestrictions());
        to.setStartDate(right.getStartDate());
        to.setEndDate(right.getEndDate());
        to.setLocked(right.isLocked());
        return to;
    }

    /**
     * Returns a copy of each given right, in the given order. A copy's restrictions are emptied
     * when the context meets all of them; the other copies keep theirs. For example, with country
     * a restriction definition, a right restricted to (country, FR) comes back unrestricted for
     * the context [(country, FR)] and keeps its restriction for [(country, DE)]. A context with an
     * unknown criterion makes fitting return nothing, so every copy keeps its restrictions.
     */
    public RightBDT[] computeContextDependentRights(RightBDT[] rightsToClear, CriteriaValuePairBDT[] restrictions)
    {
        List<RightBDT> met = fitting(Arrays.asList(rightsToClear), restrictions);
        RightBDT[] cleared = new RightBDT[rightsToClear.length];
        for (int i = 0; i < rightsToClear.length; i++)
        {
            cleared[i] = copy(rightsToClear[i], new RightBDT());
            if (met.contains(rightsToClear[i]))
            {
                cleared[i].setRestrictions(new CriteriaValuePairBDT[0]);
            }
        }
        return cleared;
    }

    /**
     * Only the id is checked, for syntax and uniqueness. The application id is stored as given.
     */
    public void createAction(ActionBDT actionToCreate)
        throws EntityNotFoundException, DuplicateEntityException
    {
        syntax(actionToCreate.getId(), "action");
        fresh(ACTIONS, actionToCreate.getId(), "action");
        ACTIONS.put(actionToCreate.getId(), actionToCreate);
    }

    /**
     * Like createDomain: a blank id becomes a random UUID set on the passed object, which is then
     * stored, and its id is returned.
     */
    public String createRestrictionDefinition(RestrictionDefinitionBDT restrictionDefinitionToCreate)
        throws DuplicateEntityException
    {
        if (blank(restrictionDefinitionToCreate.getId()))
        {
            restrictionDefinitionToCreate.setId(UUID.randomUUID().toString());
        }
        fresh(RESTRICTION_DEFINITIONS, restrictionDefinitionToCreate.getId(), "restriction definition");
        RESTRICTION_DEFINITIONS.put(restrictionDefinitionToCreate.getId(), restrictionDefinitionToCreate);
        return restrictionDefinitionToCreate.getId();
    }

    /** Whether two texts are equal, null being equal to null. */
    private static boolean same(String a, String b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Whether each restriction of the right is met by a pair of the context with the same criteria and value
     * (a right with no restriction matches any context).
     */
    private static boolean matches(RightBDT right, CriteriaValuePairBDT[] context)
    {
        // A null context and null restrictions both count as empty. A right with restrictions
        // therefore never matches a null context, while a right without restrictions matches any
        // context.
        CriteriaValuePairBDT[] pairs = context == null ? new CriteriaValuePairBDT[0] : context;
        CriteriaValuePairBDT[] restrictions = right.getRestrictions() == null ? new CriteriaValuePairBDT[0] : right.getRestrictions();
        // Each restriction needs one context pair equal to it in both criteria and value, compared
        // case-sensitively; extra context pairs are ignored. For example, restrictions [(country,
        // FR), (unit, 7)] match the context [(country, FR), (unit, 7), (lang, en)] but not
        // [(country, FR)].
        for (CriteriaValuePairBDT restriction : restrictions)
        {
            boolean met = false;
            for (CriteriaValuePairBDT pair : pairs)
            {
                met = met || same(restriction.getCriteria(), pair.getCriteria()) && same(restriction.getValue(), pair.getValue());
            }
            if (!met)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * The action and the resource must both be stored. Any id the caller set is overwritten.
     */
    public String createRight(RightBDT rightToCreate)
        throws EntityNotFoundException
    {
        found(ACTIONS, rightToCreate.getActionId(), "action");
        found(RESOURCES, rightToCreate.getResourceId(), "resource");
        // For example, action "read" on resource "r1" gets the id "read|r1". Creating that pair
        // again replaces the stored right.
        rightToCreate.setId(rightToCreate.getActionId() + "|" + rightToCreate.getResourceId());
        RIGHTS.put(rightToCreate.getId(), rightToCreate);
        return rightToCreate.getId();
    }

    /**
     * Only the action map changes; rights that name the action stay in RIGHTS.
     */
    public void deleteAction(String actionId)
        throws EntityNotFoundException
    {
        ACTIONS.remove(found(ACTIONS, actionId, "action").getId());
    }

    public void deleteRestrictionDefinition(String restrictionDefinitionId)
        throws EntityNotFoundException
    {
        RESTRICTION_DEFINITIONS.remove(found(RESTRICTION_DEFINITIONS, restrictionDefinitionId, "restriction definition").getId());
    }

    /**
     * Roles keep the deleted id in their right id lists. known() skips it when their rights are
     * computed.
     */
    public void deleteRight(String rightId)
        throws EntityNotFoundException
    {
        RIGHTS.remove(found(RIGHTS, rightId, "right").getId());
    }

    /**
     * Roles by id. Each lists right ids and may carry its own validity period, which assignRole
     * uses to bound an assignment.
     */
    private static final Map<String, RoleBDT> ROLES = new LinkedHashMap<String, RoleBDT>();

    /** The role assignments, to an account or to a group, keyed by role, account and group id. */
    private static final Map<String, RoleAssignmentBDT> ROLE_ASSIGNMENTS = new LinkedHashMap<String, RoleAssignmentBDT>();

    /**
     * Groups by id. createGroup also creates empty entries for the group in GROUP_ACCOUNTS and
     * GROUP_SUBGROUPS, which later code reads with get() and expects to find.
     */
    private static final Map<String, GroupUpdtBDT> GROUPS = new LinkedHashMap<String, GroupUpdtBDT>();

    /** The direct account ids of each group. */
    private static final Map<String, List<String>> GROUP_ACCOUNTS = new LinkedHashMap<String, List<String>>();

    /** The subgroup ids of each group. */
    private static final Map<String, List<String>> GROUP_SUBGROUPS = new LinkedHashMap<String, List<String>>();

    /**
     * Entitlement models by id. Each gets an entry in MODEL_ACCOUNTS when created, and
     * accountRights reads that entry for every model.
     */
    private static final Map<String, EntitlementModelUpdtBDT> MODELS = new LinkedHashMap<String, EntitlementModelUpdtBDT>();

    /** The account ids of each entitlement model. */
    private static final Map<String, List<String>> MODEL_ACCOUNTS = new LinkedHashMap<String, List<String>>();

    /** The own rights of each profile account, those that replaceAccountRightsWithRestrictions gives it. */
    private static final Map<String, RightBDT[]> ACCOUNT_RIGHTS = new LinkedHashMap<String, RightBDT[]>();

    /** Whether a period is live in the window from..to (a null to is open): active at some date of it. */
    private static boolean live(Date startDate, Date endDate, Date from, Date to)
    {
        // An overlap test of the period with the window, with bounds included and null meaning
        // open. For example, the period day 10..day 20 is live in the window day 20..day 25 but
        // not in day 21..day 25. With a null to, a period that starts next year is live.
        return (startDate == null || to == null || !startDate.after(to)) && (endDate == null || !endDate.before(from));
    }

    /** The window from..to cut to a period: the later start and the earlier end. */
    private static Date[] cut(Date from, Date to, Date startDate, Date endDate)
    {
        // For example, the window day 5..day 30 cut to the period day 10..day 20 gives day 10..day
        // 20, and cut to the period null..day 40 gives day 5..day 30. A null to stays null unless
        // the period has an end.
        return new Date[] {startDate != null && startDate.after(from) ? startDate : from,
            endDate != null && (to == null || endDate.before(to)) ? endDate : to};
    }

    /** Adds to the rights, keyed by action and resource, the candidates live in the window and not locked. */
    private static void addRights(Map<String, RightBDT> rights, RightBDT[] candidates, Date from, Date to)
    {
        // The key has the same action|resource form as a right id. When two sources give a right
        // for the same pair, the one added last wins. Null entries and locked rights are skipped.
        for (RightBDT right : candidates)
        {
            if (right != null && !right.isLocked() && live(right.getStartDate(), right.getEndDate(), from, to))
            {
                rights.put(right.getActionId() + "|" + right.getResourceId(), right);
            }
        }
    }

    /** Adds to the rights those of a role (if it exists) held over a period (null: open), live in the part of the window that the period covers. */
    private static void addRoleRights(Map<String, RightBDT> rights, String roleId, Date startDate, Date endDate, Date from, Date to)
    {
        // The holding period must overlap the window. The role's known rights are then tested
        // against the window narrowed to that period, so a right counts only if it is live while
        // the role is held. A missing role and unknown right ids are skipped without error.
        RoleBDT role = ROLES.get(roleId);
        if (role != null && live(startDate, endDate, from, to))
        {
            Date[] window = cut(from, to, startDate, endDate);
            addRights(rights, known(RIGHTS, role.getRightIds()).toArray(new RightBDT[0]), window[0], window[1]);
        }
    }

    /** The entities of the map with the given ids, leaving out the unknown ones. */
    private static <T> List<T> known(Map<String, T> map, String[] ids)
    {
        // Unknown ids are dropped rather than refused, and the order of the ids is kept. An id
        // given twice yields its entity twice.
        List<T> entities = new ArrayList<T>();
        for (String id : ids)
        {
            if (map.containsKey(id))
            {
                entities.add(map.get(id));
            }
        }
        return entities;
    }

    /** The rights of a role live now, or (future) also those to come. */
    private static List<RightBDT> roleRights(String roleId, boolean future)
    {
        // Uses an open holding period with the window now..now, or now..open when future is set.
        // The result is the role's rights whose own periods are live then, once for each action
        // and resource pair.
        Map<String, RightBDT> rights = new LinkedHashMap<String, RightBDT>();
        Date now = new Date();
        addRoleRights(rights, roleId, null, null, now, future ? null : now);
        return new ArrayList<RightBDT>(rights.values());
    }

    /** The rights of a list that belong to an application: on the application itself, or on a resource or an action of it. */
    private static List<RightBDT> ofApplication(List<RightBDT> rights, String applicationId)
    {
        // A right belongs to the application when its resource id is the application id, when its
        // resource's application id is, or when its action's application id is. For example, for
        // application A, a right on resource R counts when R's application id is A, whatever the
        // action. A null application id matches nothing.
        List<RightBDT> found = new ArrayList<RightBDT>();
        for (RightBDT right : rights)
        {
            ResourceBDT resource = RESOURCES.get(right.getResourceId());
            ActionBDT action = ACTIONS.get(right.getActionId());
            if (applicationId != null && (applicationId.equals(right.getResourceId())
                || resource != null && applicationId.equals(resource.getApplicationId()) || action != null && applicationId.equals(action.getApplicationId())))
            {
                found.add(right);
            }
        }
        return found;
    }

    /** The rights of a list on the action and on the resource given, a null id meaning any. */
    private static List<RightBDT> select(List<RightBDT> rights, String actionId, String resourceId)
    {
        // Both filters use exact, case-sensitive equality on the right's ids. With two null ids,
        // the whole list is returned as a new list.
        List<RightBDT> selected = new ArrayList<RightBDT>();
        for (RightBDT right : rights)
        {
            if ((actionId == null || actionId.equals(right.getActionId())) && (resourceId == null || resourceId.equals(right.getResourceId())))
            {
                selected.add(right);
            }
        }
        return selected;
    }

    /** The rights of a list that match the context; a context pair whose criteria is no restriction definition is refused. */
    private static List<RightBDT> matching(List<RightBDT> rights, CriteriaValuePairBDT[] context)
        throws MissingCriterionException
    {
        // The context is validated before any right is looked at, so an unknown criterion fails
        // even when the list of rights is empty. A null context counts as empty, and then only
        // rights without restrictions pass.
        for (CriteriaValuePairBDT pair : context == null ? new CriteriaValuePairBDT[0] : context)
        {
            if (!RESTRICTION_DEFINITIONS.containsKey(pair.getCriteria()))
            {
                throw new MissingCriterionException("No restriction definition '" + pair.getCriteria() + "'");
            }
        }
        List<RightBDT> selected = new ArrayList<RightBDT>();
        for (RightBDT right : rights)
        {
            if (matches(right, context))
            {
                selected.add(right);
            }
        }
        return selected;
    }

    /** As matching, for the operations that declare no MissingCriterionException: a context with an unknown criterion matches nothing. */
    private static List<RightBDT> fitting(List<RightBDT> rights, CriteriaValuePairBDT[] context)
    {
        // For example, a context [(foo, 1)] with no restriction definition foo gives an empty
        // list. getAccountRightsWithRestrictions then returns no rights, and
        // isAccountAuthorizedForAction returns false.
        try
        {
            return matching(rights, context);
        }
        catch (MissingCriterionException e)
        {
            return new ArrayList<RightBDT>();
        }
    }

    /** The actions of the rights, once each. */
    private static ActionBDT[] actions(List<RightBDT> rights)
    {
        // Keyed by action id, so several rights on one action yield it once, in first-seen order.
        // Rights whose action is no longer stored are skipped.
        Map<String, ActionBDT> actions = new LinkedHashMap<String, ActionBDT>();
        for (RightBDT right : rights)
        {
            if (ACTIONS.containsKey(right.getActionId()))
            {
                actions.put(right.getActionId(), ACTIONS.get(right.getActionId()));
            }
        }
        return actions.values().toArray(new ActionBDT[0]);
    }

    /** The groups that hold an account, and every group above them. */
    private static List<String> accountGroups(String accountId)
    {
        // First collects the groups that list the account directly, then climbs to the groups
        // above them.
        List<String> groups = new ArrayList<String>();
        for (Map.Entry<String, List<String>> entry : GROUP_ACCOUNTS.entrySet())
        {
            if (entry.getValue().contains(accountId))
            {
                groups.add(entry.getKey());
            }
        }
        // The loop runs over a list that grows as parents are appended, so each added group is
        // itself searched for parents. The contains check prevents repeats, which also ends the
        // climb when subgroup links form a cycle. For example, if account a is in G3, G2 holds G3
        // and G1 holds G2, the result is [G3, G2, G1].
        for (int i = 0; i < groups.size(); i++)
        {
            for (Map.Entry<String, List<String>> entry : GROUP_SUBGROUPS.entrySet())
            {
                if (entry.getValue().contains(groups.get(i)) && !groups.contains(entry.getKey()))
                {
                    groups.add(entry.getKey());
                }
            }
        }
        return groups;
    }

    /** The role assignments of an account: its own, and those of a group that holds it or of a group above that group. */
    private static List<RoleAssignmentBDT> accountAssignments(String accountId)
    {
        // An assignment counts when its group is one of the account's groups, found directly or by
        // climbing, or when its account id equals the given id.
        List<String> groups = accountGroups(accountId);
        List<RoleAssignmentBDT> found = new ArrayList<RoleAssignmentBDT>();
        for (RoleAssignmentBDT assignment : ROLE_ASSIGNMENTS.values())
        {
            if (groups.contains(assignment.getGroupId()) || assignment.getAccountId() != null && assignment.getAccountId().equals(accountId))
            {
                found.add(assignment);
            }
        }
        return found;
    }

    /**
     * The rights of an account at a date: its own rights, those of each role assigned to it, to a group that holds it or to a
     * group above that group, and of the roles of its entitlement models; only assignments, roles and rights live at the date
     * (or, future, also those to come), and no locked right.
     */
    private static List<RightBDT> accountRights(String accountId, Date at, boolean future)
    {
        // Fills one map keyed by action|resource in this order: own rights, then role assignments,
        // then entitlement models. For the same pair, a right from a later source replaces an
        // earlier one. With future false the window is the single instant at; with future true it
        // is at..open, so rights that start later count too.
        Map<String, RightBDT> rights = new LinkedHashMap<String, RightBDT>();
        Date to = future ? null : at;
        if (ACCOUNT_RIGHTS.containsKey(accountId))
        {
            addRights(rights, ACCOUNT_RIGHTS.get(accountId), at, to);
        }
        for (RoleAssignmentBDT assignment : accountAssignments(accountId))
        {
            addRoleRights(rights, assignment.getRoleId(), assignment.getStartDate(), assignment.getEndDate(), at, to);
        }
        for (EntitlementModelUpdtBDT model : MODELS.values())
        {
            // Every model has a MODEL_ACCOUNTS entry from createEntitlementModel, and a model not
            // assigned to the account contributes an empty id array. Here the role's own period
            // takes the place of a holding period.
            for (RoleBDT role : known(ROLES, MODEL_ACCOUNTS.get(model.getId()).contains(accountId) ? model.getRoleIds() : new String[0]))
            {
                addRoleRights(rights, role.getId(), role.getStartDate(), role.getEndDate(), at, to);
            }
        }
        return new ArrayList<RightBDT>(rights.values());
    }

    /** The rights of an account now. */
    private static List<RightBDT> rightsNow(String accountId)
    {
        // Every query about current rights comes through here, so each call recomputes the rights
        // from the maps; nothing is cached.
        return accountRights(accountId, new Date(), false);
    }

    public RightBDT[] getAccountRights(String accountId)
    {
        // An unknown account has no own rights, assignments, groups or models, so it gets an empty
        // array rather than an exception.
        return rightsNow(accountId).toArray(new RightBDT[0]);
    }

    public RightBDT[] getAccountRightsForAction(String accountId, String actionId)
    {
        // Filters the current rights by action id only; the resource may be any.
        return select(rightsNow(accountId), actionId, null).toArray(new RightBDT[0]);
    }

    public RightBDT[] getAccountRightsWithRestrictions(String accountId, CriteriaValuePairBDT[] restrictions)
    {
        // An unknown criterion gives an empty array here instead of MissingCriterionException,
        // because fitting catches it.
        return fitting(rightsNow(accountId), restrictions).toArray(new RightBDT[0]);
    }

    public ActionFullBDT getAction(String actionId)
        throws EntityNotFoundException
    {
        // The rights listed are every stored right on the action, taken directly from RIGHTS.
        // Locked rights and rights out of their period are included, unlike in the account
        // queries.
        ActionBDT action = found(ACTIONS, actionId, "action");
        ActionFullBDT full = new ActionFullBDT();
        full.setId(action.getId());
        full.setName(action.getName());
        full.setApplicationId(action.getApplicationId());
        full.setRights(select(new ArrayList<RightBDT>(RIGHTS.values()), actionId, null).toArray(new RightBDT[0]));
        return full;
    }

    /** The entities of the map with the given ids, in the order given; EntityNotFoundException for one unknown id. */
    private static <T> List<T> allFound(Map<String, T> map, String[] ids, String kind)
        throws EntityNotFoundException
    {
        // Stops at the first unknown id, so the exception names that id. An id given twice is
        // returned twice.
        List<T> entities = new ArrayList<T>();
        for (String id : ids)
        {
            entities.add(found(map, id, kind));
        }
        return entities;
    }

    public ActionBDT[] getActions(String[] actionIds)
        throws EntityNotFoundException
    {
        return allFound(ACTIONS, actionIds, "action").toArray(new ActionBDT[0]);
    }

    public ActionBDT[] getAllActions()
    {
        return ACTIONS.values().toArray(new ActionBDT[0]);
    }

    public RestrictionDefinitionBDT[] getAllRestrictionDefinitions()
    {
        return RESTRICTION_DEFINITIONS.values().toArray(new RestrictionDefinitionBDT[0]);
    }

    public RightBDT[] getFieldAuthorizationsForUser(String accountId, String fieldId, String usage)
    {
        // The usage is matched as the action id and the field id as the resource id; a null for
        // either matches any.
        return select(rightsNow(accountId), usage, fieldId).toArray(new RightBDT[0]);
    }

    public RightBDT[] getFunctionAuthorizationsForUser(String accountId, String actionId, String resourceId)
    {
        // A null action id or resource id widens the match to any action or resource.
        return select(rightsNow(accountId), actionId, resourceId).toArray(new RightBDT[0]);
    }

    public RestrictionDefinitionBDT[] getRestrictionDefinitions(String[] restrictionDefinitionIds)
        throws EntityNotFoundException
    {
        return allFound(RESTRICTION_DEFINITIONS, restrictionDefinitionIds, "restriction definition").toArray(new RestrictionDefinitionBDT[0]);
    }

    public RightFullBDT getRight(String rightId)
        throws EntityNotFoundException
    {
        // A fresh RightFullBDT receives the right's fields. The action and resource are looked up
        // again, so the call throws EntityNotFoundException when either is no longer stored, even
        // though the right is.
        RightBDT right = found(RIGHTS, rightId, "right");
        RightFullBDT full = copy(right, new RightFullBDT());
        full.setAction(found(ACTIONS, right.getActionId(), "action"));
        full.setResource(found(RESOURCES, right.getResourceId(), "resource"));
        return full;
    }

    public RightBDT[] getRights(String[] rightIds)
        throws EntityNotFoundException
    {
        return allFound(RIGHTS, rightIds, "right").toArray(new RightBDT[0]);
    }

    public ActionBDT[] getRoleActions(String roleId)
    {
        // Each role query works on the role's rights live now. An unknown role yields an empty
        // result rather than an exception, because addRoleRights skips a missing role.
        return actions(roleRights(roleId, false));
    }

    public RightBDT[] getRoleRights(String roleId)
    {
        return roleRights(roleId, false).toArray(new RightBDT[0]);
    }

    public RightBDT[] getRoleRightsForAction(String roleId, String actionId)
    {
        return select(roleRights(roleId, false), actionId, null).toArray(new RightBDT[0]);
    }

    public RightBDT[] getRoleRightsWithRestrictions(String roleId, CriteriaValuePairBDT[] restrictions)
    {
        return fitting(roleRights(roleId, false), restrictions).toArray(new RightBDT[0]);
    }

    public String modifyAction(ActionBDT actionToModify)
        throws EntityNotFoundException
    {
        found(ACTIONS, actionToModify.getId(), "action");
        ACTIONS.put(actionToModify.getId(), actionToModify);
        return actionToModify.getId();
    }

    public String modifyRestrictionDefinition(RestrictionDefinitionBDT restrictionDefinitionToModify)
        throws EntityNotFoundException
    {
        found(RESTRICTION_DEFINITIONS, restrictionDefinitionToModify.getId(), "restriction definition");
        RESTRICTION_DEFINITIONS.put(restrictionDefinitionToModify.getId(), restrictionDefinitionToModify);
        return restrictionDefinitionToModify.getId();
    }

    public String modifyRight(RightBDT rightToModify)
        throws EntityNotFoundException
    {
        // Unlike in createRight, the id is kept as given, and the new action and resource are not
        // looked up in the maps.
        found(RIGHTS, rightToModify.getId(), "right");
        RIGHTS.put(rightToModify.getId(), rightToModify);
        return rightToModify.getId();
    }

    public void replaceAccountRightsWithRestrictions(RightBDT[] subscriptionRights, String accountId, CriteriaValuePairBDT[] restrictions)
        throws EntityNotFoundException
    {
        // Only an account whose type is exactly "profile" accepts own rights, and the account must
        // exist.
        if (!"profile".equals(account(accountId).getType()))
        {
            throw new EntityNotFoundException("Account " + accountId + " is no profile account");
        }
        // The rights are filtered by the context, and an unknown criterion leaves none. The result
        // replaces any own rights the account had. The rights need not be stored in RIGHTS.
        ACCOUNT_RIGHTS.put(accountId, fitting(Arrays.asList(subscriptionRights), restrictions).toArray(new RightBDT[0]));
    }

    public AccountAuditBDT[] searchAccountsForAudit(AccountAuditSrchBDT searchCriteria)
    {
        // The audit criteria go to searchAccounts as account criteria. Each answer is then a
        // password-free copy with the date of the account's last logged connection, or null when
        // none is logged.
        AccountBDT[] accounts = searchAccounts(searchCriteria);
        AccountAuditBDT[] answer = new AccountAuditBDT[accounts.length];
        for (int i = 0; i < accounts.length; i++)
        {
            AccountConnectionStatisticsSrchBDT criteria = new AccountConnectionStatisticsSrchBDT();
            criteria.setAccountId(accounts[i].getId());
            AccountConnectionStatisticsBDT last = getLastAccountConnection(criteria);
            answer[i] = copy(accounts[i], new AccountAuditBDT());
            answer[i].setLastConnectionDate(last == null ? null : last.getConnectionDate());
        }
        return answer;
    }

    public ActionBDT[] searchActions(ActionSrchBDT searchCriteria)
    {
        List<ActionBDT> actions = new ArrayList<ActionBDT>();
        for (ActionBDT action : ACTIONS.values())
        {
            // Matches names ignoring case; a null name returns every action, in insertion order.
            if (like(searchCriteria.getName(), action.getName()))
            {
                actions.add(action);
            }
        }
        return actions.toArray(new ActionBDT[0]);
    }

    public RightBDT[] getUnderwritingProfileRightsForUser()
    {
        // The caller principal's name from the session context is used as the account id, so the
        // result is that account's current rights.
        return rightsNow(sessionContext.getCallerPrincipal().getName()).toArray(new RightBDT[0]);
    }

    public RightBDT[] getDelegationProfileRightsForUser(String customerId)
    {
        // Filters the caller's current rights by resource id, with the customer id standing as the
        // resource id. A null customer id keeps them all.
        return select(rightsNow(sessionContext.getCallerPrincipal().getName()), null, customerId).toArray(new RightBDT[0]);
    }

    public RightBDT[] getAccountRightsForApplication(String accountId, String applicationId)
    {
        // Keeps the current rights that ofApplication ties to the application, through the
        // resource id, the resource's application or the action's application.
        return ofApplication(rightsNow(accountId), applicationId).toArray(new RightBDT[0]);
    }

    public RightBDT[] getAccountRightsForApplicationWithRestrictions(String accountId, String applicationId, CriteriaValuePairBDT[] restrictions)
    {
        // The application filter runs first, then the context filter. An unknown criterion yields
        // an empty array.
        return fitting(ofApplication(rightsNow(accountId), applicationId), restrictions).toArray(new RightBDT[0]);
    }

    public RightBDT[] getRoleActiveAndFutureRights(String roleId)
    {
        // Uses the window now..open, so rights that start later are included, while rights that
        // have already ended are not.
        return roleRights(roleId, true).toArray(new RightBDT[0]);
    }

    public RightBDT[] getAccountActiveAndFutureRights(String accountId)
    {
        // As getAccountRights, but the window is now..open. Rights and role assignments that start
        // later count, while those already ended do not.
        return accountRights(accountId, new Date(), true).toArray(new RightBDT[0]);
    }

    /** The stored domain of an id, or EntityNotFoundException. */
    private static DomainBDT domain(String domainId)
        throws EntityNotFoundException
    {
        return found(DOMAINS, domainId, "domain");
    }

    public DomainBDT getDomain(String domainId)
        throws EntityNotFoundException
    {
        return domain(domainId);
    }

    public String createDomain(DomainBDT domain)
        throws DuplicateEntityException
    {
        // A blank id becomes a random UUID set on the passed object. A blank name is not refused
        // on creation, only by modifyDomain.
        if (blank(domain.getId()))
        {
            domain.setId(UUID.randomUUID().toString());
        }
        fresh(DOMAINS, domain.getId(), "domain");
        DOMAINS.put(domain.getId(), domain);
        return domain.getId();
    }

    public void modifyDomain(DomainBDT domain)
        throws EntitlementUpdateException, EntityNotFoundException
    {
        domain(domain.getId());
        // After the existence and name checks, the passed object wholly replaces the stored
        // domain.
        if (blank(domain.getName()))
        {
            throw new EntitlementUpdateException("Domain " + domain.getId() + " needs a name");
        }
        DOMAINS.put(domain.getId(), domain);
    }

    public void removeDomain(String domainId)
        throws EntityNotFoundException, IllegalOperationException
    {
        domain(domainId);
        // Refuses while any account, active or not, still names the domain; only the first such
        // account in insertion order is reported.
        for (AccountBDT account : ACCOUNTS.values())
        {
            if (domainId.equals(account.getDomainId()))
            {
                throw new IllegalOperationException("Domain " + domainId + " holds account " + account.getId());
            }
        }
        DOMAINS.remove(domainId);
    }

    /**
     * Partners by id. Each gets an entry in BUSINESS_PARTNER_CREDENTIALS when created, and that
     * entry is removed together with the partner.
     */
    private static final Map<String, BusinessPartnerBDT> BUSINESS_PARTNERS = new LinkedHashMap<String, BusinessPartnerBDT>();

    /** The credentials of each business partner, keyed by business partner id. */
    private static final Map<String, List<CredentialBDT>> BUSINESS_PARTNER_CREDENTIALS = new LinkedHashMap<String, List<CredentialBDT>>();

    /**
     * Legacy platforms by id. Partner credentials and the credentials inside mappings refer to one
     * by its id.
     */
    private static final Map<String, LegacyPlatformBDT> LEGACY_PLATFORMS = new LinkedHashMap<String, LegacyPlatformBDT>();

    /** The only credential type that the business partner calls accept. */
    private static final String BUSINESS_PARTNER_CREDENTIAL = "BUSINESS_PARTNER_CREDENTIAL";

    private static BusinessPartnerBDT businessPartner(String id)
        throws EntityNotFoundException
    {
        return found(BUSINESS_PARTNERS, id, "business partner");
    }

    /** The credentials that a known business partner holds. */
    private static List<CredentialBDT> credentials(String businessPartnerId)
        throws EntityNotFoundException
    {
        // The partner is checked first, so the get below finds the list that createBusinessPartner
        // stored. The live list is returned, so callers that add to it or clear it change the
        // stored credentials.
        businessPartner(businessPartnerId);
        return BUSINESS_PARTNER_CREDENTIALS.get(businessPartnerId);
    }

    private static LegacyPlatformBDT legacyPlatform(String id)
        throws EntityNotFoundException
    {
        return found(LEGACY_PLATFORMS, id, "legacy platform");
    }

    public void addBusinessPartnerCredential(String businessPartnerId, CredentialBDT credential)
        throws EntityNotFoundException
    {
        // The checks run in order: the partner must exist, the type must be
        // BUSINESS_PARTNER_CREDENTIAL (otherwise the unchecked WrongInputValueException is
        // thrown), and the legacy platform must exist. Only then is the credential appended to the
        // partner's live list.
        List<CredentialBDT> credentials = credentials(businessPartnerId);
        if (!BUSINESS_PARTNER_CREDENTIAL.equals(credential.getType()))
        {
            throw new WrongInputValueException("Not a business partner credential: " + credential.getType());
        }
        legacyPlatform(credential.getLegacyPlatformId());
        credentials.add(credential);
    }

    /**
     * Mappings by mapping id. Each wraps a credential whose legacy platform must exist, and
     * mappings are found by credential id and domain type.
     */
    private static final Map<String, CredentialMappingBDT> CREDENTIAL_MAPPINGS = new LinkedHashMap<String, CredentialMappingBDT>();

    public void addCredentialMapping(CredentialMappingBDT credentialMapping)
        throws EntityNotFoundException
    {
        // Only the mapped credential's legacy platform is checked. put() replaces a mapping that
        // has the same id.
        legacyPlatform(credentialMapping.getCredential().getLegacyPlatformId());
        CREDENTIAL_MAPPINGS.put(credentialMapping.getId(), credentialMapping);
    }

    public void createBusinessPartner(BusinessPartnerBDT businessPartner)
        throws DuplicateEntityException
    {
        // The id is only checked against existing ones. A new empty credential list is registered
        // with the partner, and credentials() relies on it.
        fresh(BUSINESS_PARTNERS, businessPartner.getId(), "business partner");
        BUSINESS_PARTNERS.put(businessPartner.getId(), businessPartner);
        BUSINESS_PARTNER_CREDENTIALS.put(businessPartner.getId(), new ArrayList<CredentialBDT>());
    }

    public void createLegacyPlatform(LegacyPlatformBDT legacyPlatform)
        throws DuplicateEntityException
    {
        fresh(LEGACY_PLATFORMS, legacyPlatform.getId(), "legacy platform");
        LEGACY_PLATFORMS.put(legacyPlatform.getId(), legacyPlatform);
    }

    public void deleteBusinessPartner(String businessPartnerExternalId)
        throws EntityNotFoundException
    {
        // Drops the partner and its credential list together.
        businessPartner(businessPartnerExternalId);
        BUSINESS_PARTNERS.remove(businessPartnerExternalId);
        BUSINESS_PARTNER_CREDENTIALS.remove(businessPartnerExternalId);
    }

    public void deleteBusinessPartnerCredential(String businessPartnerId)
        throws EntityNotFoundException
    {
        // Clears all of the partner's credentials at once. A partner with none is refused with
        // EntityNotFoundException.
        List<CredentialBDT> credentials = credentials(businessPartnerId);
        if (credentials.isEmpty())
        {
            throw new EntityNotFoundException("Business partner " + businessPartnerId + " has no credential");
        }
        credentials.clear();
    }

    public void deleteCredentialMapping(String domainType, String mappingId)
        throws EntityNotFoundException
    {
        CredentialMappingBDT mapping = CREDENTIAL_MAPPINGS.get(mappingId);
        // The domain type acts as a filter: null accepts any mapping; otherwise the mapping's
        // domain type must equal it, ignoring case. For example, a mapping of type "T1" is deleted
        // for "t1" or null, but not for "T2".
        if (mapping == null || !like(domainType, mapping.getDomainType()))
        {
            throw new EntityNotFoundException("No credential mapping " + mappingId + " in " + domainType);
        }
        CREDENTIAL_MAPPINGS.remove(mappingId);
    }

    public void deleteLegacyPlatform(String platformId)
        throws EntityNotFoundException, EntitlementDeletionException
    {
        // Gathers every credential in use, the partner credentials and the credentials inside
        // mappings. If any names the platform, the first is reported and nothing is removed.
        legacyPlatform(platformId);
        List<CredentialBDT> used = new ArrayList<CredentialBDT>();
        for (List<CredentialBDT> credentials : BUSINESS_PARTNER_CREDENTIALS.values())
        {
            used.addAll(credentials);
        }
        for (CredentialMappingBDT mapping : CREDENTIAL_MAPPINGS.values())
        {
            used.add(mapping.getCredential());
        }
        for (CredentialBDT credential : used)
        {
            if (platformId.equals(credential.getLegacyPlatformId()))
            {
                throw new EntitlementDeletionException("Legacy platform " + platformId + " is used by credential " + credential.getId());
            }
        }
        LEGACY_PLATFORMS.remove(platformId);
    }

    public BusinessPartnerBDT[] getAllBusinessPartners()
    {
        return BUSINESS_PARTNERS.values().toArray(new BusinessPartnerBDT[0]);
    }

    public LegacyPlatformBDT[] getAllLegacyPlatforms()
    {
        return LEGACY_PLATFORMS.values().toArray(new LegacyPlatformBDT[0]);
    }

    public CredentialBDT[] getBusinessPartnerCredentialForContext(String businessPartnerId, String businessPartnerCredential)
        throws EntityNotFoundException
    {
        // The context of a credential is its legacy platform.
        List<CredentialBDT> found = new ArrayList<CredentialBDT>();
        for (CredentialBDT credential : credentials(businessPartnerId))
        {
            // The context is compared with the credential's legacy platform id, ignoring case. A
            // null context returns all of the partner's credentials.
            if (like(businessPartnerCredential, credential.getLegacyPlatformId()))
            {
                found.add(credential);
            }
        }
        return found.toArray(new CredentialBDT[0]);
    }

    public CredentialBDT[] getBusinessPartnerCredentials(String businessPartnerId)
        throws EntityNotFoundException
    {
        // Returns a new array over the live list; the credential objects themselves are shared.
        return credentials(businessPartnerId).toArray(new CredentialBDT[0]);
    }

    public BusinessPartnerBDT[] getBusinessPartners(String[] businessPartnerIds)
        throws EntityNotFoundException
    {
        return allFound(BUSINESS_PARTNERS, businessPartnerIds, "business partner").toArray(new BusinessPartnerBDT[0]);
    }

    public CredentialMappingBDT[] getCredentialMappings(String credentialId, String domainType)
        throws EntityNotFoundException
    {
        List<CredentialMappingBDT> found = new ArrayList<CredentialMappingBDT>();
        for (CredentialMappingBDT mapping : CREDENTIAL_MAPPINGS.values())
        {
            // The credential id must be equal exactly, and null matches only a mapping with a null
            // credential id. The domain type matches ignoring case, and null matches any. No match
            // gives an empty array, not an exception.
            if (same(mapping.getCredentialId(), credentialId) && like(domainType, mapping.getDomainType()))
            {
                found.add(mapping);
            }
        }
        return found.toArray(new CredentialMappingBDT[0]);
    }

    public LegacyPlatformBDT[] getLegacyPlatforms(String[] platformIds)
        throws EntityNotFoundException
    {
        return allFound(LEGACY_PLATFORMS, platformIds, "legacy platform").toArray(new LegacyPlatformBDT[0]);
    }

    public CredentialBDT mapCredential(String credentialId, String context)
        throws EntityNotFoundException
    {
        CredentialMappingBDT[] mappings = getCredentialMappings(credentialId, context);
        // Takes the first mapping, in insertion order, for the credential and the context used as
        // domain type, or null when there is none; later matches are ignored.
        return mappings.length == 0 ? null : mappings[0].getCredential();
    }

    public void modifyBusinessPartner(BusinessPartnerBDT businessPartner)
        throws EntityNotFoundException
    {
        // Only the name is copied onto the stored partner; the given type is not used.
        businessPartner(businessPartner.getId()).setName(businessPartner.getName());
    }

    public void modifyLegacyPlatform(LegacyPlatformBDT legacyPlatform)
        throws EntityNotFoundException
    {
        // After the existence check, the passed object wholly replaces the stored platform.
        legacyPlatform(legacyPlatform.getId());
        LEGACY_PLATFORMS.put(legacyPlatform.getId(), legacyPlatform);
    }

    public LegacyPlatformBDT[] searchLegacyPlatforms(LegacyPlatformSrchBDT criteria)
    {
        List<LegacyPlatformBDT> found = new ArrayList<LegacyPlatformBDT>();
        for (LegacyPlatformBDT legacyPlatform : LEGACY_PLATFORMS.values())
        {
            // The three criteria are combined with AND, each ignoring case, with null matching any
            // value. An empty criteria object therefore returns every platform.
            if (like(criteria.getName(), legacyPlatform.getName()) && like(criteria.getDescription(), legacyPlatform.getDescription())
                && like(criteria.getDefaultUserIdPattern(), legacyPlatform.getDefaultUserIdPattern()))
            {
                found.add(legacyPlatform);
            }
        }
        return found.toArray(new LegacyPlatformBDT[0]);
    }

    /** The assignments of an account, an empty list when it has none. */
    private static List<ApplicationAssignmentUpdtBDT> assignments(String accountId)
    {
        // The empty list returned for an account without assignments is not stored. A caller that
        // adds to it must put it into APPLICATION_ASSIGNMENTS, as assignable does.
        List<ApplicationAssignmentUpdtBDT> assignments = APPLICATION_ASSIGNMENTS.get(accountId);
        return assignments == null ? new ArrayList<ApplicationAssignmentUpdtBDT>() : assignments;
    }

    /** The assignments of an existing account, refusing an unknown application and an assignment that gives roles. */
    private static List<ApplicationAssignmentUpdtBDT> assignable(ApplicationAssignmentUpdtBDT applicationAssignment, String accountId)
        throws EntityNotFoundException
    {
        // Checks the account, then the application, then that no role ids come with the
        // assignment. The list is put back into the map before it is returned, so an add by the
        // caller persists. The put creates an entry for an account that had none, even when the
        // caller then refuses.
        account(accountId);
        found(APPLICATIONS, applicationAssignment.getApplicationId(), "application");
        if (applicationAssignment.getRoleIds() != null && applicationAssignment.getRoleIds().length > 0)
        {
            throw new EntityNotFoundException("No role can be assigned with the application '" + applicationAssignment.getApplicationId() + "'");
        }
        List<ApplicationAssignmentUpdtBDT> assignments = assignments(accountId);
        APPLICATION_ASSIGNMENTS.put(accountId, assignments);
        return assignments;
    }

    public void assignApplicationToAccount(ApplicationAssignmentUpdtBDT applicationAssignment, String accountId)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        // Refuses a second assignment of the same application to the same account; other accounts
        // may hold the application as well.
        List<ApplicationAssignmentUpdtBDT> assignments = assignable(applicationAssignment, accountId);
        if (assignment(assignments, applicationAssignment.getApplicationId()) != null)
        {
            throw new EntitlementUpdateException("The application '" + applicationAssignment.getApplicationId() + "' is assigned to '" + accountId + "' already");
        }
        assignments.add(applicationAssignment);
    }

    public void assignApplicationToAccountWithCheck(ApplicationAssignmentUpdtBDT applicationAssignment, String accountId)
        throws EntityNotFoundException, IllegalOperationException
    {
        List<ApplicationAssignmentUpdtBDT> assignments = assignable(applicationAssignment, accountId);
        // Scans every account's assignments, the target's included. The assignment is refused when
        // the same account already has the application, or when any account has it with the same
        // domain id, null being equal to null. For example, if application A is assigned to u1 in
        // domain D, assigning A to u2 in D is refused and in domain E is accepted.
        for (Map.Entry<String, List<ApplicationAssignmentUpdtBDT>> entry : APPLICATION_ASSIGNMENTS.entrySet())
        {
            ApplicationAssignmentUpdtBDT assigned = assignment(entry.getValue(), applicationAssignment.getApplicationId());
            if (assigned != null && (same(applicationAssignment.getDomainId(), assigned.getDomainId()) || entry.getKey().equals(accountId)))
            {
                throw new IllegalOperationException("The application '" + assigned.getApplicationId() + "' is assigned to '" + entry.getKey() + "' in the domain already");
            }
        }
        assignments.add(applicationAssignment);
    }

    /**
     * Assigns a role to an account or a group over the given period, a null end taking the role's, cut to the role's
     * validity; an empty cut or a start after the end is refused.
     */
    private static void assignRole(String roleId, String accountId, String groupId, Date startDate, Date endDate)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        // The stored period is the overlap of the requested period with the role's: the later
        // start and the earlier end, a null request taking the role's bound. For example, a role
        // valid day 10..day 40 with a request for day 5..day 20 gives day 10..day 20. A request
        // for day 50..null gives day 50..day 40, which reversed refuses.
        RoleBDT role = found(ROLES, roleId, "role");
        RoleAssignmentBDT assignment = new RoleAssignmentBDT();
        assignment.setRoleId(roleId);
        assignment.setAccountId(accountId);
        assignment.setGroupId(groupId);
        assignment.setStartDate(startDate == null || role.getStartDate() != null && role.getStartDate().after(startDate) ? role.getStartDate() : startDate);
        assignment.setEndDate(endDate == null || role.getEndDate() != null && role.getEndDate().before(endDate) ? role.getEndDate() : endDate);
        if (reversed(assignment.getStartDate(), assignment.getEndDate()))
        {
            throw new EntitlementUpdateException("The period given for role " + roleId + " is illegal or outside the role's validity");
        }
        // The key role|account|group writes a null as "null" and allows one assignment per role
        // and holder. Assigning the same role to the same holder again replaces the earlier
        // period.
        ROLE_ASSIGNMENTS.put(roleId + "|" + accountId + "|" + groupId, assignment);
    }

    /** Whether a start is after its end. */
    private static boolean reversed(Date startDate, Date endDate)
    {
        return startDate != null && endDate != null && startDate.after(endDate);
    }

    public void assignRoleToAccount(String accountId, String roleId, Date startDate, Date endDate)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        account(accountId);
        assignRole(roleId, accountId, null, startDate, endDate);
    }

    /** A new password out of the format policy is a ChangeNotValidatedException. */
    private void requireFormat(String password)
        throws ChangeNotValidatedException
    {
        if (!checkPasswordValidityFormat(password))
        {
            throw new ChangeNotValidatedException("A password needs at least 8 characters, with a letter and a digit");
        }
    }

    /** An old password that is not the current one is a ChangeNotValidatedException. */
    private static void requireOld(String oldPassword, String currentPassword)
        throws ChangeNotValidatedException
    {
        // same() treats two nulls as equal, so an account without a second password accepts a null
        // old one.
        if (!same(oldPassword, currentPassword))
        {
            throw new ChangeNotValidatedException("The old password is wrong");
        }
    }

    public void changeAllPasswordsWithCheck(String userId, String oldPassword, String newPassword, String oldSecondPassword, String newSecondPassword)
        throws ChangeNotValidatedException, EntityNotFoundException
    {
        // Passes on the current expiration date, so the date stays unchanged.
        changeAllPasswordsWithCheckAndExpirationDate(userId, oldPassword, newPassword, oldSecondPassword, newSecondPassword,
            account(userId).getPasswordExpirationDate());
    }

    public void changeAllPasswordsWithCheckAndExpirationDate(String userId, String oldPassword, String newPassword, String oldSecondPassword, String newSecondPassword, Date passwordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException
    {
        // Every check, on both passwords, runs before either password is written, so a refusal
        // leaves both as they were.
        AccountUpdtBDT account = account(userId);
        requireOld(oldSecondPassword, account.getSecondPassword());
        requireFormat(newSecondPassword);
        changePasswordWithCheckAndExpirationDate(userId, oldPassword, newPassword, passwordExpirationDate);
        account.setSecondPassword(newSecondPassword);
    }

    public void changePassword(String userId, String password)
        throws ChangeNotValidatedException, EntityNotFoundException
    {
        // Sets the password without asking for the old one. Only the format is checked, and the
        // expiration date is left alone.
        AccountUpdtBDT account = account(userId);
        requireFormat(password);
        account.setPassword(password);
    }

    public void changePasswordWithCheck(String userId, String oldPassword, String newPassword)
        throws ChangeNotValidatedException, EntityNotFoundException
    {
        // Passes on the current expiration date, so only the password changes.
        changePasswordWithCheckAndExpirationDate(userId, oldPassword, newPassword, account(userId).getPasswordExpirationDate());
    }

    public void changePasswordWithCheckAndExpirationDate(String userId, String oldPassword, String newPassword, Date passwordExpirationDate)
        throws ChangeNotValidatedException, EntityNotFoundException
    {
        // The old password must equal the stored one exactly, with null matching null. The given
        // expiration date, even null, replaces the stored one.
        AccountUpdtBDT account = account(userId);
        requireOld(oldPassword, account.getPassword());
        requireFormat(newPassword);
        account.setPassword(newPassword);
        account.setPasswordExpirationDate(passwordExpirationDate);
    }

    public void changeSecondPassword(String userId, String secondPassword)
        throws ChangeNotValidatedException, EntityNotFoundException
    {
        AccountUpdtBDT account = account(userId);
        requireFormat(secondPassword);
        account.setSecondPassword(secondPassword);
    }

    /** The stored account of an id, or EntityNotFoundException. */
    private static AccountUpdtBDT account(String accountId)
        throws EntityNotFoundException
    {
        return found(ACCOUNTS, accountId, "account");
    }

    /** The stored account of an alias, or null. */
    private static AccountUpdtBDT byAlias(String alias)
    {
        // A blank alias never matches, so accounts without an alias are never found by alias. The
        // first account in insertion order with an equal, case-sensitive alias wins.
        for (AccountUpdtBDT account : ACCOUNTS.values())
        {
            if (!blank(alias) && alias.equals(account.getAlias()))
            {
                return account;
            }
        }
        return null;
    }

    /** Copies the fields of an account, never its passwords, into an answer or the store. */
    private static <T extends AccountBDT> T copy(AccountBDT from, T to)
    {
        // Serves both for password-free answers and, in modify, for writing onto the stored
        // AccountUpdtBDT. In both cases the target's passwords are not touched.
        to.setId(from.getId());
        to.setType(from.getType());
        to.setDomainId(from.getDomainId());
        to.setActive(from.isActive());
        to.setAlias(from.getAlias());
        to.setEmployeeId(from.getEmployeeId());
        to.setSubscriberId(from.getSubscriberId());
        to.setDelegatedLevel(from.getDelegatedLevel());
        to.setBusinessPartnerId(from.getBusinessPartnerId());
        return to;
    }

    /** Stores a new, active account: an id, a type user or profile, an existing domain; id and alias unused. */
    private static void create(AccountUpdtBDT account)
        throws DuplicateEntityException
    {
        // Throws the unchecked IllegalArgumentException for a blank id, a domain that is not
        // stored, or a type other than exactly "user" or "profile". After that, the id and any
        // non-blank alias must be unused.
        if (blank(account.getId()) || !DOMAINS.containsKey(account.getDomainId())
            || !("user".equals(account.getType()) || "profile".equals(account.getType())))
        {
            throw new IllegalArgumentException("An account needs an id, the type user or profile and an existing domain");
        }
        fresh(ACCOUNTS, account.getId(), "account");
        if (byAlias(account.getAlias()) != null)
        {
            throw new DuplicateEntityException("The alias '" + account.getAlias() + "' exists already");
        }
        // A fresh object is stored, always active, with the passwords and the expiration date
        // added, so later changes to the caller's object do not reach the store.
        AccountUpdtBDT stored = copy(account, new AccountUpdtBDT());
        stored.setActive(true);
        stored.setPassword(account.getPassword());
        stored.setSecondPassword(account.getSecondPassword());
        stored.setPasswordExpirationDate(account.getPasswordExpirationDate());
        ACCOUNTS.put(stored.getId(), stored);
    }

    public void createAccount(AccountUpdtBDT account)
        throws DuplicateEntityException
    {
        create(account);
    }

    public void createAccountInformation(AccountUpdtBDT account)
        throws DuplicateEntityException
    {
        // Same as createAccount, but an alias is required; modifyAccountInformation finds the
        // account by that alias.
        if (blank(account.getAlias()))
        {
            throw new IllegalArgumentException("An account created by alias needs an alias");
        }
        create(account);
    }

    public void deleteAccount(String accountId)
        throws EntityNotFoundException, EntitlementDeletionException
    {
        // Refuses while any application of the account is also assigned to another account.
        // Otherwise it removes the account and everything tied to it: its session, connection
        // records, application and role assignments, own rights, and its id in every group and
        // model.
        account(accountId);
        for (ApplicationAssignmentUpdtBDT assigned : assignments(accountId))
        {
            for (Map.Entry<String, List<ApplicationAssignmentUpdtBDT>> entry : APPLICATION_ASSIGNMENTS.entrySet())
            {
                if (!entry.getKey().equals(accountId) && assignment(entry.getValue(), assigned.getApplicationId()) != null)
                {
                    throw new EntitlementDeletionException("The application '" + assigned.getApplicationId() + "' of '" + accountId + "' is assigned to '" + entry.getKey() + "'");
                }
            }
        }
        ACCOUNTS.remove(accountId);
        SESSIONS.remove(accountId);
        // The records found by getAccountConnectionStatistics are the elements of CONNECTIONS
        // themselves, so removeAll takes out the account's records.
        CONNECTIONS.removeAll(Arrays.asList(getAccountConnectionStatistics(accountId)));
        APPLICATION_ASSIGNMENTS.remove(accountId);
        // Removing through the values view deletes the matching map entries. Only assignments that
        // name this account are removed; group assignments stay.
        ROLE_ASSIGNMENTS.values().removeAll(roleAssignments(null, accountId, null));
        ACCOUNT_RIGHTS.remove(accountId);
        // The group and model account lists are gathered into one list so that the id can be
        // dropped from each.
        List<List<String>> holders = new ArrayList<List<String>>(GROUP_ACCOUNTS.values());
        holders.addAll(MODEL_ACCOUNTS.values());
        for (List<String> holder : holders)
        {
            holder.remove(accountId);
        }
    }

    /** The role assignments of a role (null: any), an account (null: any) and a group (null: any). */
    private static List<RoleAssignmentBDT> roleAssignments(String roleId, String accountId, String groupId)
    {
        // Each null argument widens the filter; with all three null, every assignment is listed.
        List<RoleAssignmentBDT> found = new ArrayList<RoleAssignmentBDT>();
        for (RoleAssignmentBDT assignment : ROLE_ASSIGNMENTS.values())
        {
            if ((roleId == null || roleId.equals(assignment.getRoleId())) && (accountId == null || accountId.equals(assignment.getAccountId()))
                && (groupId == null || groupId.equals(assignment.getGroupId())))
            {
                found.add(assignment);
            }
        }
        return found;
    }

    /** The accounts of the given ids that exist, without their passwords. */
    private static AccountBDT[] accounts(List<String> accountIds)
    {
        // Unknown ids are skipped rather than refused, and each answer is a password-free copy.
        List<AccountBDT> accounts = new ArrayList<AccountBDT>();
        for (AccountUpdtBDT account : known(ACCOUNTS, accountIds.toArray(new String[0])))
        {
            accounts.add(copy(account, new AccountBDT()));
        }
        return accounts.toArray(new AccountBDT[0]);
    }

    public AccountBDT[] findAccountsByAssignedRole(String roleId)
        throws EntityNotFoundException
    {
        // Checks each stored account's assignments, direct ones and those inherited through
        // groups, so an account counts when a group above its group has the role. Each account
        // appears once, in account insertion order, and assignment periods are not considered.
        found(ROLES, roleId, "role");
        List<String> accountIds = new ArrayList<String>();
        for (String accountId : ACCOUNTS.keySet())
        {
            for (RoleAssignmentBDT assignment : accountAssignments(accountId))
            {
                if (assignment.getRoleId().equals(roleId) && !accountIds.contains(accountId))
                {
                    accountIds.add(accountId);
                }
            }
        }
        return accounts(accountIds);
    }

    /** Adds to a list the ids it misses, or (add false) takes them out. */
    private static void link(List<String> list, String[] ids, boolean add)
    {
        // With add set, the list stays free of repeats. Without it, List.remove drops the first
        // occurrence of each id, and ids that are absent are ignored.
        for (String id : ids)
        {
            if (!add)
            {
                list.remove(id);
            }
            else if (!list.contains(id))
            {
                list.add(id);
            }
        }
    }

    public AccountBDT[] findAccountsByGroup(String groupId)
        throws EntityNotFoundException
    {
        // Lists only the accounts the group holds directly, not those of its subgroups; unknown
        // ids in its list are skipped.
        return accounts(GROUP_ACCOUNTS.get(found(GROUPS, groupId, "group").getId()));
    }

    public AccountBDT[] findAccountsByEntitlementModel(String entitlementModelId)
        throws EntityNotFoundException
    {
        return accounts(MODEL_ACCOUNTS.get(found(MODELS, entitlementModelId, "entitlement model").getId()));
    }

    public AccountFullBDT getAccount(String accountId)
        throws EntityNotFoundException
    {
        AccountUpdtBDT account = account(accountId);
        // The answer carries the password expiration date but never the passwords.
        AccountFullBDT answer = copy(account, new AccountFullBDT());
        answer.setPasswordExpirationDate(account.getPasswordExpirationDate());
        return answer;
    }

    public RoleAssignmentBDT[] getAccountRoleAssignments(String accountId)
        throws EntityNotFoundException
    {
        // Includes the assignments inherited through groups, not only the account's own.
        account(accountId);
        return accountAssignments(accountId).toArray(new RoleAssignmentBDT[0]);
    }

    public AccountBDT[] getAccounts(String[] accountIds)
        throws EntityNotFoundException
    {
        // Unlike accounts(), an unknown id throws, and an id given twice gives two answers, in the
        // given order.
        AccountBDT[] answer = new AccountBDT[accountIds.length];
        for (int i = 0; i < accountIds.length; i++)
        {
            answer[i] = copy(account(accountIds[i]), new AccountBDT());
        }
        return answer;
    }

    public AccountBDT[] getB2BAccounts(String businessPartnerId)
        throws EntityNotFoundException
    {
        // The partner must exist. All accounts naming it are then returned, active or not, as
        // password-free copies.
        businessPartner(businessPartnerId);
        List<AccountBDT> found = new ArrayList<AccountBDT>();
        for (AccountUpdtBDT account : ACCOUNTS.values())
        {
            if (businessPartnerId.equals(account.getBusinessPartnerId()))
            {
                found.add(copy(account, new AccountBDT()));
            }
        }
        return found.toArray(new AccountBDT[0]);
    }

    public AccountBDT[] getEmployeeAccounts(String employeeId)
        throws EntityNotFoundException
    {
        // Reuses searchAccounts with only the employee id set, so matching ignores case and
        // includes inactive accounts.
        if (blank(employeeId))
        {
            throw new EntityNotFoundException("No employee id");
        }
        AccountSrchBDT criteria = new AccountSrchBDT();
        criteria.setEmployeeId(employeeId);
        return searchAccounts(criteria);
    }

    public AccountBDT[] getSubscriberAccounts(String subscriberId)
        throws EntityNotFoundException
    {
        if (blank(subscriberId))
        {
            throw new EntityNotFoundException("No subscriber id");
        }
        AccountSrchBDT criteria = new AccountSrchBDT();
        criteria.setSubscriberId(subscriberId);
        return searchAccounts(criteria);
    }

    /** Modifies a stored account but for its id, active flag and passwords; its domain and type cannot change. */
    private static void modify(AccountUpdtBDT stored, AccountUpdtBDT account)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        // The domain and type must equal the stored ones, compared case-sensitively, and a given
        // id must equal the stored id. A null id passes, which lets modifyAccountInformation work
        // by alias. An alias held by another account is refused.
        if (!stored.getDomainId().equals(account.getDomainId()) || !stored.getType().equals(account.getType())
            || account.getId() != null && !account.getId().equals(stored.getId()))
        {
            throw new EntityNotFoundException("The login, domain and type of account " + stored.getId() + " cannot change");
        }
        AccountUpdtBDT holder = byAlias(account.getAlias());
        if (holder != null && holder != stored)
        {
            throw new EntitlementUpdateException("Alias " + account.getAlias() + " belongs to account " + holder.getId());
        }
        // copy overwrites every copied field, so the id and the active flag are saved first and
        // put back. The passwords are not copied and stay as stored.
        String id = stored.getId();
        boolean active = stored.isActive();
        copy(account, stored);
        stored.setId(id);
        stored.setActive(active);
    }

    public void modifyAccount(AccountUpdtBDT account)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        modify(account(account.getId()), account);
    }

    public void modifyAccountInformation(AccountUpdtBDT account)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        // Finds the stored account by alias, so this path cannot change the alias. A blank alias
        // finds nothing.
        AccountUpdtBDT stored = byAlias(account.getAlias());
        if (stored == null)
        {
            throw new EntityNotFoundException("No account of alias " + account.getAlias());
        }
        modify(stored, account);
    }

    public void reactivateAccounts(String[] accountIds)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        // allFound completes every lookup before the loop starts, so one unknown id leaves every
        // account unchanged.
        for (AccountUpdtBDT account : allFound(ACCOUNTS, accountIds, "account"))
        {
            account.setActive(true);
        }
    }

    public void removeAccount(String accountId)
        throws EntityNotFoundException
    {
        // Deactivates rather than deletes: the account stays stored and searchable, checkLogin and
        // loginAs refuse it, and its session ends.
        account(accountId).setActive(false);
        SESSIONS.remove(accountId);
    }

    public AccountBDT[] searchAccounts(AccountSrchBDT searchCriteria)
    {
        List<AccountBDT> found = new ArrayList<AccountBDT>();
        for (AccountUpdtBDT account : ACCOUNTS.values())
        {
            // Every set criterion must match, the text criteria ignoring case. The active
            // criterion is a Boolean, so null means either state. For example, type "USER" with
            // active false returns the inactive user accounts.
            if (like(searchCriteria.getId(), account.getId()) && like(searchCriteria.getAlias(), account.getAlias())
                && like(searchCriteria.getType(), account.getType()) && like(searchCriteria.getDomainId(), account.getDomainId())
                && like(searchCriteria.getEmployeeId(), account.getEmployeeId())
                && like(searchCriteria.getSubscriberId(), account.getSubscriberId())
                && (searchCriteria.getActive() == null || searchCriteria.getActive().booleanValue() == account.isActive()))
            {
                found.add(copy(account, new AccountBDT()));
            }
        }
        return found.toArray(new AccountBDT[found.size()]);
    }

    public void unassignApplicationFromAccount(String applicationId, String accountId)
        throws EntityNotFoundException
    {
        // The account and the application must exist. A missing assignment makes the call do
        // nothing, without error.
        account(accountId);
        found(APPLICATIONS, applicationId, "application");
        List<ApplicationAssignmentUpdtBDT> assignments = assignments(accountId);
        assignments.remove(assignment(assignments, applicationId));
    }

    public void unassignApplicationFromAccountWithCheck(String applicationId, String accountId)
        throws EntityNotFoundException, IllegalOperationException
    {
        account(accountId);
        // Refused while the account holds another application with the same domain id as the one
        // removed. When the account does not hold the application, removed is null and the call
        // does nothing.
        List<ApplicationAssignmentUpdtBDT> assignments = assignments(accountId);
        ApplicationAssignmentUpdtBDT removed = assignment(assignments, applicationId);
        for (ApplicationAssignmentUpdtBDT other : assignments)
        {
            if (removed != null && other != removed && same(removed.getDomainId(), other.getDomainId()))
            {
                throw new IllegalOperationException("The application '" + other.getApplicationId() + "' is still assigned to '" + accountId + "' in the domain");
            }
        }
        assignments.remove(removed);
    }

    /** Takes a role assignment away; EntityNotFoundException when there is none. */
    private static void unassignRole(String roleId, String accountId, String groupId)
        throws EntityNotFoundException
    {
        found(ROLES, roleId, "role");
        // The removal and the existence test are one step: remove returns null when no assignment
        // has that exact role|account|group key.
        if (ROLE_ASSIGNMENTS.remove(roleId + "|" + accountId + "|" + groupId) == null)
        {
            throw new EntityNotFoundException("Role " + roleId + " is not assigned to " + (accountId == null ? "group " + groupId : "account " + accountId));
        }
    }

    public void unassignRoleFromAccount(String roleId, String accountId)
        throws EntityNotFoundException
    {
        account(accountId);
        unassignRole(roleId, accountId, null);
    }

    public void createEntitlementModel(EntitlementModelUpdtBDT entitlementModelToCreate)
        throws DuplicateEntityException
    {
        // A null role list becomes empty, so later loops over it need no null check. The role ids
        // are not checked here, and known() skips unknown ones when rights are computed.
        fresh(MODELS, entitlementModelToCreate.getId(), "entitlement model");
        if (entitlementModelToCreate.getRoleIds() == null)
        {
            entitlementModelToCreate.setRoleIds(new String[0]);
        }
        MODELS.put(entitlementModelToCreate.getId(), entitlementModelToCreate);
        MODEL_ACCOUNTS.put(entitlementModelToCreate.getId(), new ArrayList<String>());
    }

    public void modifyEntitlementModel(EntitlementModelUpdtBDT entitlementModelToModify)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        found(MODELS, entitlementModelToModify.getId(), "entitlement model");
        if (entitlementModelToModify.getRoleIds() == null)
        {
            entitlementModelToModify.setRoleIds(new String[0]);
        }
        // known() drops unknown roles, so a shorter result means at least one role id is not
        // stored. Only the model object is replaced; its account list stays.
        if (known(ROLES, entitlementModelToModify.getRoleIds()).size() < entitlementModelToModify.getRoleIds().length)
        {
            throw new EntitlementUpdateException("Entitlement model " + entitlementModelToModify.getId() + " names an unknown role");
        }
        MODELS.put(entitlementModelToModify.getId(), entitlementModelToModify);
    }

    public void assignEntitlementModelToAccount(String entitlementModelId, String accountId)
        throws EntityNotFoundException, IllegalOperationException
    {
        // Collects the rights of the model's roles that are live now or later. The assignment is
        // refused if any application already assigned to the account is tied to one of those
        // rights by ofApplication.
        EntitlementModelUpdtBDT model = found(MODELS, entitlementModelId, "entitlement model");
        account(accountId);
        List<RightBDT> modelRights = new ArrayList<RightBDT>();
        for (String roleId : model.getRoleIds())
        {
            modelRights.addAll(roleRights(roleId, true));
        }
        // For example, if a model role gives a right on resource R of application A and the
        // account holds A, the assignment is refused. Assigning the same model twice adds the
        // account id only once.
        for (ApplicationAssignmentUpdtBDT assignment : assignments(accountId))
        {
            if (!ofApplication(modelRights, assignment.getApplicationId()).isEmpty())
            {
                throw new IllegalOperationException("Account " + accountId + " has application " + assignment.getApplicationId() + " that entitlement model " + entitlementModelId + " addresses");
            }
        }
        link(MODEL_ACCOUNTS.get(entitlementModelId), new String[] {accountId}, true);
    }

    public void unassignEntitlementModelFromAccount(String entitlementModelId, String accountId)
        throws EntityNotFoundException, IllegalOperationException
    {
        // Refused while any other account still holds the model, so a model can only be taken from
        // its last account. If the account does not hold the model either, nothing changes.
        account(accountId);
        List<String> accountIds = MODEL_ACCOUNTS.get(found(MODELS, entitlementModelId, "entitlement model").getId());
        for (String other : accountIds)
        {
            if (!other.equals(accountId))
            {
                throw new IllegalOperationException("Entitlement model " + entitlementModelId + " is still assigned to account " + other);
            }
        }
        accountIds.remove(accountId);
    }

    public EntitlementModelFullBDT getEntitlementModel(String entitlementModelId)
        throws EntityNotFoundException
    {
        EntitlementModelUpdtBDT model = found(MODELS, entitlementModelId, "entitlement model");
        EntitlementModelFullBDT full = new EntitlementModelFullBDT();
        full.setId(model.getId());
        full.setName(model.getName());
        // The role ids are returned as stored, unknown ones included, while roles lists only the
        // roles that exist.
        full.setRoleIds(model.getRoleIds());
        full.setRoles(known(ROLES, model.getRoleIds()).toArray(new RoleBDT[0]));
        full.setAccountIds(MODEL_ACCOUNTS.get(entitlementModelId).toArray(new String[0]));
        return full;
    }

    public EntitlementModelBDT[] searchEntitlementModels(EntitlementModelSrchBDT searchCriteria)
    {
        List<EntitlementModelBDT> models = new ArrayList<EntitlementModelBDT>();
        for (EntitlementModelUpdtBDT model : MODELS.values())
        {
            if (like(searchCriteria.getName(), model.getName()))
            {
                models.add(model);
            }
        }
        return models.toArray(new EntitlementModelBDT[0]);
    }

    public void addAccountsToGroup(String[] accountIds, String groupId)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        // All ids are checked first, so one unknown account means none is added. Ids already in
        // the group are not added again.
        found(GROUPS, groupId, "group");
        allFound(ACCOUNTS, accountIds, "account");
        link(GROUP_ACCOUNTS.get(groupId), accountIds, true);
    }

    public void addSubGroupsToGroup(String[] subgroupIds, String groupId)
        throws EntityNotFoundException
    {
        found(GROUPS, groupId, "group");
        allFound(GROUPS, subgroupIds, "group");
        link(GROUP_SUBGROUPS.get(groupId), subgroupIds, true);
    }

    public void assignRoleToGroup(String groupId, String roleId, Date startDate, Date endDate)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        found(GROUPS, groupId, "group");
        assignRole(roleId, null, groupId, startDate, endDate);
    }

    /** Whether the dates given (null: none) are within the range [today, today + 720 days]. */
    private static boolean inRange(Date... dates)
    {
        // today is local midnight. The limit, 721 days later, is excluded, so a date passes from
        // midnight today through the last instant of day 720. A time earlier today than now still
        // passes.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date today = day.getTime();
        day.add(Calendar.DATE, 721);
        for (Date date : dates)
        {
            if (date != null && (date.before(today) || !date.before(day.getTime())))
            {
                return false;
            }
        }
        return true;
    }

    public void createGroup(GroupUpdtBDT group)
        throws EntityNotFoundException, DuplicateEntityException
    {
        // The checks run in order: id syntax, both dates in range, then an unused id. Only then is
        // the group stored with its empty account and subgroup lists.
        syntax(group.getId(), "group");
        if (!inRange(group.getStartDate(), group.getEndDate()))
        {
            throw new EntityNotFoundException("The period of group " + group.getId() + " is not within today and today + 720 days");
        }
        fresh(GROUPS, group.getId(), "group");
        GROUPS.put(group.getId(), group);
        GROUP_ACCOUNTS.put(group.getId(), new ArrayList<String>());
        GROUP_SUBGROUPS.put(group.getId(), new ArrayList<String>());
    }

    public void deleteGroup(String groupId)
        throws EntityNotFoundException, EntitlementDeletionException
    {
        found(GROUPS, groupId, "group");
        // Removes the group's role assignments and unlinks it from every parent, then drops its
        // own entries. Its subgroups stay as groups in their own right, and accounts are
        // untouched.
        ROLE_ASSIGNMENTS.values().removeAll(roleAssignments(null, null, groupId));
        for (List<String> subgroupIds : GROUP_SUBGROUPS.values())
        {
            subgroupIds.remove(groupId);
        }
        GROUPS.remove(groupId);
        GROUP_ACCOUNTS.remove(groupId);
        GROUP_SUBGROUPS.remove(groupId);
    }

    public GroupBDT[] findGroupsByAssignedRole(String roleId)
        throws EntityNotFoundException
    {
        found(ROLES, roleId, "role");
        List<GroupBDT> groups = new ArrayList<GroupBDT>();
        // Only direct assignments to groups count. The key allows one assignment per role and
        // group, so each group appears at most once.
        for (RoleAssignmentBDT assignment : roleAssignments(roleId, null, null))
        {
            if (assignment.getGroupId() != null)
            {
                groups.add(GROUPS.get(assignment.getGroupId()));
            }
        }
        return groups.toArray(new GroupBDT[0]);
    }

    public GroupBDT[] getAllAccountGroups(String accountId)
    {
        List<GroupBDT> groups = new ArrayList<GroupBDT>();
        // Only the groups that hold the account directly, unlike accountGroups, which also climbs
        // to parent groups.
        for (GroupUpdtBDT group : GROUPS.values())
        {
            if (GROUP_ACCOUNTS.get(group.getId()).contains(accountId))
            {
                groups.add(group);
            }
        }
        return groups.toArray(new GroupBDT[0]);
    }

    public GroupBDT[] getAllGroups()
    {
        // Returns the top-level groups: every group that some group lists as a subgroup is
        // removed. When groups form a cycle, each member is a subgroup, so none of them is
        // returned.
        List<GroupBDT> groups = new ArrayList<GroupBDT>(GROUPS.values());
        for (List<String> subgroupIds : GROUP_SUBGROUPS.values())
        {
            groups.removeAll(known(GROUPS, subgroupIds.toArray(new String[0])));
        }
        return groups.toArray(new GroupBDT[0]);
    }

    public GroupFullBDT getGroup(String groupId)
        throws EntityNotFoundException
    {
        GroupBDT group = found(GROUPS, groupId, "group");
        GroupFullBDT full = new GroupFullBDT();
        full.setId(group.getId());
        full.setDescription(group.getDescription());
        full.setStartDate(group.getStartDate());
        full.setEndDate(group.getEndDate());
        full.setSubGroups(known(GROUPS, GROUP_SUBGROUPS.get(groupId).toArray(new String[0])).toArray(new GroupBDT[0]));
        full.setAccountIds(GROUP_ACCOUNTS.get(groupId).toArray(new String[0]));
        return full;
    }

    public GroupBDT[] getGroups(String[] groupIds)
        throws EntityNotFoundException
    {
        return allFound(GROUPS, groupIds, "group").toArray(new GroupBDT[0]);
    }

    public void modifyGroup(GroupUpdtBDT group)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        found(GROUPS, group.getId(), "group");
        // Checks the same date range as createGroup, refusing with EntitlementUpdateException. The
        // account and subgroup lists stay.
        if (!inRange(group.getStartDate(), group.getEndDate()))
        {
            throw new EntitlementUpdateException("The period of group " + group.getId() + " is not within today and today + 720 days");
        }
        GROUPS.put(group.getId(), group);
    }

    public void removeAccountsFromGroup(String[] accountIds, String groupId)
        throws EntityNotFoundException
    {
        found(GROUPS, groupId, "group");
        // The account ids are not checked, so unknown ones are ignored.
        link(GROUP_ACCOUNTS.get(groupId), accountIds, false);
    }

    public void removeSubGroupsFromGroup(String groupId, String[] subgroupIds)
        throws EntityNotFoundException
    {
        found(GROUPS, groupId, "group");
        // Each subgroup id must be a stored group, though it need not be linked under this group.
        allFound(GROUPS, subgroupIds, "group");
        link(GROUP_SUBGROUPS.get(groupId), subgroupIds, false);
    }

    public GroupBDT[] searchGroups(GroupSrchBDT searchCriteria)
    {
        List<GroupBDT> groups = new ArrayList<GroupBDT>();
        for (GroupUpdtBDT group : GROUPS.values())
        {
            if (like(searchCriteria.getId(), group.getId()) && like(searchCriteria.getDescription(), group.getDescription()))
            {
                groups.add(group);
            }
        }
        return groups.toArray(new GroupBDT[0]);
    }

    public void unassignRoleFromGroup(String groupId, String roleId)
        throws EntityNotFoundException
    {
        found(GROUPS, groupId, "group");
        unassignRole(roleId, null, groupId);
    }

    /** The resource ids of the rights, once each. */
    private static List<String> resourceIds(List<RightBDT> rights)
    {
        // Keeps first-seen order without repeats, through link.
        List<String> resourceIds = new ArrayList<String>();
        for (RightBDT right : rights)
        {
            link(resourceIds, new String[] {right.getResourceId()}, true);
        }
        return resourceIds;
    }

    public AccountBDT[] getAllowedAccountsForAction(String userId, String actionId, CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException
    {
        // Reads the rights' resource ids as account ids. The user's current rights on the action
        // that match the context name resources, and those that are stored account ids are
        // returned as password-free accounts. An unknown criterion throws
        // MissingCriterionException.
        return accounts(resourceIds(matching(select(rightsNow(userId), actionId, null), restrictions)));
    }

    public String[] getAuthorizedAccountIdsForAction(String userId, String actionId, CriteriaValuePairBDT[] criteria)
    {
        // Same idea, returning ids. An unknown criterion gives an empty array, and retainAll drops
        // resource ids that are not account ids.
        List<String> accountIds = resourceIds(fitting(select(rightsNow(userId), actionId, null), criteria));
        accountIds.retainAll(ACCOUNTS.keySet());
        return accountIds.toArray(new String[0]);
    }

    public ResourceBDT[] getAuthorizedFieldsForUserAndUsage(String userName, String fieldId, String usage)
    {
        // The usage acts as the action id and the field as the resource id. The resulting resource
        // ids are looked up in RESOURCES, and unknown ones are dropped.
        return known(RESOURCES, resourceIds(select(rightsNow(userName), usage, fieldId)).toArray(new String[0])).toArray(new ResourceBDT[0]);
    }

    public ActionBDT[] getAuthorizedFunctionsForUser(String userId)
    {
        return actions(rightsNow(userId));
    }

    public ActionBDT[] getAuthorizedFunctionsForUserAndContext(String userId, CriteriaValuePairBDT[] criteria)
        throws MissingCriterionException
    {
        // The context filter runs first, then the distinct actions of the remaining rights are
        // listed. An unknown criterion throws.
        return actions(matching(rightsNow(userId), criteria));
    }

    public boolean isAccountAllowedForAction(String accountId, String actionId, CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException
    {
        // True when at least one current right on the action satisfies the context.
        return !matching(select(rightsNow(accountId), actionId, null), restrictions).isEmpty();
    }

    public boolean isAccountAllowedForResource(String accountId, String resourceId, CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException
    {
        // True when at least one current right on the resource satisfies the context.
        return !matching(select(rightsNow(accountId), null, resourceId), restrictions).isEmpty();
    }

    public boolean isAccountAuthorizedForAction(String accountId, String actionId, CriteriaValuePairBDT[] criteria)
    {
        // Like isAccountAllowedForAction, but an unknown criterion yields false instead of
        // throwing.
        return !fitting(select(rightsNow(accountId), actionId, null), criteria).isEmpty();
    }

    public boolean isAccountAuthorizedForApplication(String accountId, String applicationId)
    {
        // Looks only at application assignments, not at rights.
        return assignment(assignments(accountId), applicationId) != null;
    }

    public boolean isUserAllowedForAction(String userId, CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException
    {
        // Ignores actions and resources: true when any current right matches the context.
        return !matching(rightsNow(userId), restrictions).isEmpty();
    }

    public boolean isUserAllowedForResource(String userId, CriteriaValuePairBDT[] restrictions)
        throws MissingCriterionException
    {
        return isUserAllowedForAction(userId, restrictions);
    }

    public boolean isUserAuthorizedForApplication(String userId)
    {
        // True when the user has any application assignment at all.
        return !assignments(userId).isEmpty();
    }

    /** An authorization result: authorized, or not with the error given. */
    private static AuthorizationResultBDT result(boolean authorized, String error)
    {
        AuthorizationResultBDT result = new AuthorizationResultBDT();
        result.setAuthorized(authorized);
        // The error is kept only for a refusal and is null when authorized.
        result.setError(authorized ? null : error);
        return result;
    }

    public AuthorizationResultBDT isUserAuthorizedForFieldAndUsage(String userName, String fieldId, String usage)
    {
        // The usage acts as the action id and the field as the resource id. Here a refusal carries
        // the TechnicalError label.
        return result(!select(rightsNow(userName), usage, fieldId).isEmpty(), "TechnicalError");
    }

    public AuthorizationResultBDT isUserAuthorizedForFunction(String userId, String actionId)
    {
        return result(!select(rightsNow(userId), actionId, null).isEmpty(), "AuthorizationError");
    }

    public AuthorizationResultBDT isUserAuthorizedForFunctionAndContext(String userId, String actionId, CriteriaValuePairBDT[] criteria)
        throws MissingCriterionException
    {
        return result(!matching(select(rightsNow(userId), actionId, null), criteria).isEmpty(), "AuthorizationError");
    }

    public int getAccountDelegatedLevel(String accountId)
    {
        // An unknown account gives 0.
        AccountUpdtBDT account = ACCOUNTS.get(accountId);
        return account == null ? 0 : account.getDelegatedLevel();
    }

    public Map<String, List<String>> getActionIdsForAccounts(List<String> accountIds, List<String> actionIds)
    {
        Map<String, List<String>> actionIdsForAccounts = new LinkedHashMap<String, List<String>>();
        // Computes each account's current rights once and tests every action id against them. Each
        // requested account gets an entry, possibly an empty list, in the given order; a repeated
        // account id keeps a single entry.
        for (String accountId : accountIds)
        {
            List<RightBDT> rights = rightsNow(accountId);
            List<String> allowed = new ArrayList<String>();
            for (String actionId : actionIds)
            {
                if (!select(rights, actionId, null).isEmpty())
                {
                    allowed.add(actionId);
                }
            }
            actionIdsForAccounts.put(accountId, allowed);
        }
        return actionIdsForAccounts;
    }

    public void createRole(RoleBDT role)
        throws DuplicateEntityException, EntitlementCreationException, EntityNotFoundException
    {
        // The checks run in order: id syntax, unused id, every right id stored
        // (EntityNotFoundException for the first unknown one), then a start not after the end.
        syntax(role.getId(), "role");
        fresh(ROLES, role.getId(), "role");
        if (role.getRightIds() == null)
        {
            role.setRightIds(new String[0]);
        }
        allFound(RIGHTS, role.getRightIds(), "right");
        if (reversed(role.getStartDate(), role.getEndDate()))
        {
            throw new EntitlementCreationException("Role " + role.getId() + " starts after its end");
        }
        ROLES.put(role.getId(), role);
    }

    public void deleteRole(String roleId)
        throws EntityNotFoundException, EntitlementDeletionException
    {
        found(ROLES, roleId, "role");
        // Refused while any account or group assignment names the role.
        if (!roleAssignments(roleId, null, null).isEmpty())
        {
            throw new EntitlementDeletionException("Role " + roleId + " is still assigned");
        }
        ROLES.remove(roleId);
    }

    public RoleBDT[] getAllRoles()
    {
        return ROLES.values().toArray(new RoleBDT[0]);
    }

    public RoleFullBDT getFullRole(String roleId)
        throws EntityNotFoundException
    {
        RoleBDT role = found(ROLES, roleId, "role");
        RoleFullBDT full = new RoleFullBDT();
        full.setId(role.getId());
        full.setName(role.getName());
        full.setStartDate(role.getStartDate());
        full.setEndDate(role.getEndDate());
        full.setRightIds(role.getRightIds());
        full.setRights(known(RIGHTS, role.getRightIds()).toArray(new RightBDT[0]));
        full.setAssignments(roleAssignments(roleId, null, null).toArray(new RoleAssignmentBDT[0]));
        return full;
    }

    public String[] getProfileNamesForUserAndApplication(String userId)
    {
        List<String> names = new ArrayList<String>();
        // Names of the models assigned to the user, in model order; models that share a name give
        // that name more than once.
        for (EntitlementModelUpdtBDT model : MODELS.values())
        {
            if (MODEL_ACCOUNTS.get(model.getId()).contains(userId))
            {
                names.add(model.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    public RoleBDT getRole(String roleId)
        throws EntityNotFoundException
    {
        return found(ROLES, roleId, "role");
    }

    public RoleBDT[] getRoles(String[] roleIds)
        throws EntityNotFoundException
    {
        return allFound(ROLES, roleIds, "role").toArray(new RoleBDT[0]);
    }

    public String[] getUserIdsForProfile(String profileName)
    {
        List<String> userIds = new ArrayList<String>();
        // Several models may share the name, matched ignoring case, and their account ids are
        // merged without repeats.
        for (EntitlementModelUpdtBDT model : MODELS.values())
        {
            if (profileName != null && profileName.equalsIgnoreCase(model.getName()))
            {
                link(userIds, MODEL_ACCOUNTS.get(model.getId()).toArray(new String[0]), true);
            }
        }
        return userIds.toArray(new String[0]);
    }

    public void modifyRole(RoleBDT role)
        throws EntityNotFoundException, EntitlementUpdateException
    {
        found(ROLES, role.getId(), "role");
        if (role.getRightIds() == null)
        {
            role.setRightIds(new String[0]);
        }
        // A role with any assignment cannot change. Otherwise the period must be in order and
        // every right id stored; known() drops unknown ids, so a shorter list means a right is
        // missing.
        if (!roleAssignments(role.getId(), null, null).isEmpty() || reversed(role.getStartDate(), role.getEndDate())
            || known(RIGHTS, role.getRightIds()).size() < role.getRightIds().length)
        {
            throw new EntitlementUpdateException("Role " + role.getId() + " is assigned, or its period or rights are not valid");
        }
        ROLES.put(role.getId(), role);
    }

    public RoleBDT[] searchRoles(RoleSrchBDT searchCriteria)
    {
        List<RoleBDT> roles = new ArrayList<RoleBDT>();
        for (RoleBDT role : ROLES.values())
        {
            if (like(searchCriteria.getId(), role.getId()) && like(searchCriteria.getName(), role.getName()))
            {
                roles.add(role);
            }
        }
        return roles.toArray(new RoleBDT[0]);
    }

    public AccountConnectionStatisticsBDT[] getAccountConnectionStatistics(String userId)
    {
        List<AccountConnectionStatisticsBDT> found = new ArrayList<AccountConnectionStatisticsBDT>();
        // Matches the account id exactly and case-sensitively, in logging order, oldest first.
        for (AccountConnectionStatisticsBDT connection : CONNECTIONS)
        {
            if (connection.getAccountId() != null && connection.getAccountId().equals(userId))
            {
                found.add(connection);
            }
        }
        return found.toArray(new AccountConnectionStatisticsBDT[found.size()]);
    }

    public AccountConnectionStatisticsBDT getLastAccountConnection(AccountConnectionStatisticsSrchBDT searchCriteria)
    {
        String accountId = searchCriteria.getAccountId();
        String applicationId = searchCriteria.getApplicationId();
        AccountConnectionStatisticsBDT last = null;
        for (AccountConnectionStatisticsBDT connection : CONNECTIONS)
        {
            // The criteria are combined with OR: a record matches when both are blank, when its
            // account id equals the given one ignoring case, or when its application id does. The
            // last match is kept, which is the newest, since CONNECTIONS is in logging order. For
            // example, account u1 with application A returns the latest record of u1 or of A.
            if ((blank(accountId) && blank(applicationId)) || (!blank(accountId) && like(accountId, connection.getAccountId()))
                || (!blank(applicationId) && like(applicationId, connection.getApplicationId())))
            {
                last = connection;
            }
        }
        return last;
    }
}
