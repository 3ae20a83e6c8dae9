/*
 * Tests applications, generic resources, platforms and application assignment on the bean, using
 * try, fail and catch to expect particular exception types. Applications are also resources, so
 * the first test checks reads, renames and name clashes across both APIs. The assignment test
 * depends on the order of its steps, because the checked assign, unassign and delete calls are
 * refused or allowed according to what is assigned at that moment.
 */
package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationPlatformBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceSrchBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceSrchBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IllegalOperationException;

import org.junit.Test;

public class ApplicationsTest extends EntitlementTestCase
{
    /**
     * Creates an application named after its fresh id; the assignment test passes a null platform
     * id.
     */
    private static ApplicationResourceBDT application(String platformId) throws Exception
    {
        ApplicationResourceBDT application = new ApplicationResourceBDT();
        application.setId(id("app"));
        application.setName(application.getId());
        application.setPlatformId(platformId);
        remote().createApplication(application);
        return application;
    }

    private static ApplicationAssignmentUpdtBDT assignment(String applicationId, String domainId)
    {
        ApplicationAssignmentUpdtBDT assignment = new ApplicationAssignmentUpdtBDT();
        assignment.setApplicationId(applicationId);
        assignment.setDomainId(domainId);
        return assignment;
    }

    @Test
    public void applicationsAndResources() throws Exception
    {
        ApplicationResourceBDT application = application(id("pf"));
        // The application is readable as a resource under the same id.
        assertEquals(application.getName(), local().getResource(application.getId()).getName());
        ApplicationResourceSrchBDT criteria = new ApplicationResourceSrchBDT();
        criteria.setPlatformId(application.getPlatformId());
        assertEquals(application.getId(), remote().searchApplicationResources(criteria)[0].getId());
        ResourceUpdtBDT resource = new ResourceUpdtBDT();
        resource.setId(id("res"));
        resource.setName(application.getName().toUpperCase());
        try
        {
            // The name differs from the application's only in case, yet the create must fail with
            // DuplicateEntityException, so names clash without regard to case.
            local().createResource(resource);
            fail();
        }
        catch (DuplicateEntityException expected)
        {
        }
        resource.setName(resource.getId());
        local().createResource(resource);
        application.setName(resource.getId());
        try
        {
            // Renaming the application to a name a resource already holds is refused.
            remote().modifyApplication(application);
            fail();
        }
        catch (EntitlementUpdateException expected)
        {
        }
        ResourceSrchBDT search = new ResourceSrchBDT();
        search.setName(resource.getId());
        assertEquals(1, remote().searchResources(search).length);
        remote().deleteResource(resource.getId());
        resource.setId(application.getId());
        // The resource is deleted first, then its request is reused with the application's id,
        // which renames the application through the resource API.
        remote().modifyResource(resource);
        assertEquals(resource.getName(), local().getApplication(application.getId()).getName());
        local().deleteApplication(application.getId());
        // The application now carries the searched name, so deleting it empties both searches.
        assertEquals(0, remote().searchResources(search).length);
        assertEquals(0, remote().searchApplicationResources(criteria).length);
    }

    @Test
    public void platforms() throws Exception
    {
        ApplicationPlatformBDT platform = new ApplicationPlatformBDT();
        platform.setName("mainframe");
        String id = local().createApplicationPlatform(platform);
        platform.setId(id);
        platform.setName("host");
        remote().modifyApplicationPlatform(platform);
        assertEquals("host", local().getApplicationPlatform(id).getName());
        ApplicationResourceBDT application = application(id);
        try
        {
            // A platform still referenced by an application cannot be removed.
            remote().removeApplicationPlatform(id);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        remote().deleteApplication(application.getId());
        // The count is taken after the application is gone and just before removal, so it must
        // drop by exactly one.
        int all = local().getAllApplicationPlatforms().length;
        remote().removeApplicationPlatform(id);
        assertEquals(all - 1, local().getAllApplicationPlatforms().length);
    }

    @Test
    public void assignment() throws Exception
    {
        String domain = AccountsTest.domain();
        String user = AccountsTest.account(domain, "user").getId();
        String other = AccountsTest.account(domain, "user").getId();
        String a = application(null).getId();
        String b = application(null).getId();
        // Before any assignment the user is not authorized for any application.
        assertFalse(remote().isUserAuthorizedForApplication(user));
        local().assignApplicationToAccount(assignment(a, domain), user);
        assertTrue(remote().isAccountAuthorizedForApplication(user, a));
        assertTrue(local().isUserAuthorizedForApplication(user));
        try
        {
            // Assigning the same application to the same account twice is refused.
            remote().assignApplicationToAccount(assignment(a, domain), user);
            fail();
        }
        catch (EntitlementUpdateException expected)
        {
        }
        ApplicationAssignmentUpdtBDT withRole = assignment(b, domain);
        // An unknown role id in the assignment fails with EntityNotFound.
        withRole.setRoleIds(new String[] {"role"});
        try
        {
            remote().assignApplicationToAccount(withRole, user);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
        try
        {
            // The checked assign refuses a for a second account of the same domain, and on the
            // next line it also refuses a domain id that was never created.
            local().assignApplicationToAccountWithCheck(assignment(a, domain), other);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        RolesTest.fails("IllegalOperation", "assignApplicationToAccountWithCheck", assignment(a, id("dom")), user);
        // b is assigned to no one yet, so the checked assign for user succeeds.
        remote().assignApplicationToAccountWithCheck(assignment(b, domain), user);
        try
        {
            // While user holds both a and b, the checked unassign of a and the checked delete of a
            // are both refused.
            local().unassignApplicationFromAccountWithCheck(a, user);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        try
        {
            remote().deleteApplicationWithCheck(a);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        // Once b is removed without a check, the checked unassign of a succeeds and leaves the
        // user with no application, after which a can be deleted with a check.
        local().unassignApplicationFromAccount(b, user);
        remote().unassignApplicationFromAccountWithCheck(a, user);
        assertFalse(remote().isUserAuthorizedForApplication(user));
        local().deleteApplicationWithCheck(a);
    }
}
