/*
 * Drives the bean's account and domain operations end to end. It covers creation, modification,
 * deactivation and reactivation, and deletion that references either block or allow. It also
 * covers lookups by employee, subscriber and id list, searches, and domain removal. The domain and
 * account helpers are shared with other test classes, and calls alternate between the local and
 * remote views. One test creates accounts from four threads at once and checks that none are lost.
 */
package com.talraren.corp.entitlement;

import static com.talraren.corp.entitlement.AccountRightsTest.grant;
import static com.talraren.corp.entitlement.RolesTest.fails;
import static com.talraren.corp.entitlement.RolesTest.right;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talraren.corp.base.bdt.entitlement.AccountBDT;
import com.talraren.corp.base.bdt.entitlement.AccountFullBDT;
import com.talraren.corp.base.bdt.entitlement.AccountSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.DomainBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AccountsTest extends EntitlementTestCase
{
    /**
     * Each call creates a new domain named corp and returns the id the bean assigns; the tests
     * rely on these ids being distinct despite the shared name.
     */
    static String domain() throws Exception
    {
        DomainBDT domain = new DomainBDT();
        domain.setName("corp");
        return remote().createDomain(domain);
    }

    /**
     * Builds and creates an account with a fresh id and a password, then returns the request
     * object so callers can change and resubmit it.
     */
    static AccountUpdtBDT account(String domainId, String type) throws Exception
    {
        AccountUpdtBDT account = new AccountUpdtBDT();
        account.setId(id("acc"));
        account.setType(type);
        account.setDomainId(domainId);
        account.setPassword("secret123");
        local().createAccount(account);
        return account;
    }

    @Test
    public void accountLifecycle() throws Exception
    {
        AccountUpdtBDT account = account(domain(), "profile");
        // The application id is taken as the second '|'-separated part of the right id.
        String a = account.getId(), other = account(domain(), "user").getId(), right = right(), app = right.split("\\|")[1];
        account.setBusinessPartnerId("bp-1");
        account.setDelegatedLevel(3);
        remote().modifyAccount(account);
        AccountFullBDT read = remote().getAccount(a);
        assertEquals("bp-1", read.getBusinessPartnerId());
        assertEquals("profile", read.getType());
        assertTrue(read.isActive());
        assertEquals(3, local().getAccountDelegatedLevel(a));
        // Creating a second account with the same id must fail with DuplicateEntity.
        fails("DuplicateEntity", "createAccount", account);
        // removeAccount only deactivates: the account stays readable, with isActive false, until
        // it is reactivated.
        local().removeAccount(a);
        assertFalse(remote().getAccount(a).isActive());
        remote().reactivateAccounts(new String[] {a});
        assertTrue(local().getAccount(a).isActive());
        ApplicationAssignmentUpdtBDT assignment = new ApplicationAssignmentUpdtBDT();
        assignment.setApplicationId(app);
        local().assignApplicationToAccount(assignment, a);
        local().assignApplicationToAccount(assignment, other);
        grant(a, right);
        local().replaceAccountRightsWithRestrictions(local().getRights(new String[] {right}), a, null);
        String g = GroupsTest.group(null, null, true).getId();
        remote().addAccountsToGroup(new String[] {a}, g);
        EntitlementModelUpdtBDT model = new EntitlementModelUpdtBDT();
        model.setId(id("m"));
        remote().createEntitlementModel(model);
        remote().assignEntitlementModelToAccount(model.getId(), a);
        // With an application, rights, a group and a model attached, deletion is expected to fail;
        // once the application is unassigned from other on the next line, deletion succeeds.
        fails("EntitlementDeletion", "deleteAccount", a);
        remote().unassignApplicationFromAccount(app, other);
        local().deleteAccount(a);
        fails("EntityNotFound", "getAccount", a);
        // Deletion also takes the account out of the group and the model, so both member lists are
        // empty.
        assertEquals(0, remote().getGroup(g).getAccountIds().length + local().getEntitlementModel(model.getId()).getAccountIds().length);
        remote().deleteApplicationWithCheck(app);
        // Recreating the same id starts with no rights, so deletion removed the old grants.
        local().createAccount(account);
        assertEquals(0, remote().getAccountRights(a).length);
    }

    @Test
    public void lookUpsAndSearch() throws Exception
    {
        String domainId = domain();
        String employee = id("emp");
        String subscriber = id("sub");
        AccountUpdtBDT user = account(domainId, "user");
        user.setEmployeeId(employee);
        user.setSubscriberId(subscriber);
        local().modifyAccount(user);
        AccountUpdtBDT profile = new AccountUpdtBDT();
        profile.setId(id("acc"));
        profile.setType("profile");
        profile.setDomainId(domainId);
        profile.setAlias(id("alias"));
        // createAccountInformation creates the profile without a password being set.
        remote().createAccountInformation(profile);
        profile.setId(user.getId());
        // Giving the profile-type request the user's id is refused with EntityNotFound.
        fails("EntityNotFound", "modifyAccountInformation", profile);
        profile.setId(null);
        profile.setSubscriberId(subscriber);
        // With the id cleared the alias is the identifying value left, and the call is expected to
        // succeed and attach the subscriber.
        local().modifyAccountInformation(profile);
        assertEquals(user.getId(), remote().getEmployeeAccounts(employee)[0].getId());
        AccountBDT[] subscribed = local().getSubscriberAccounts(subscriber);
        // Both accounts share the subscriber, and the user comes first, the profile second.
        assertEquals(2, subscribed.length);
        assertEquals(profile.getAlias(), subscribed[1].getAlias());
        // Results follow the order of the requested ids, not the order of creation.
        AccountBDT[] both = remote().getAccounts(new String[] {subscribed[1].getId(), user.getId()});
        assertEquals("profile", both[0].getType());
        assertEquals("user", both[1].getType());
        // One unknown id fails the whole lookup. The cast keeps the String array as one argument
        // instead of letting it spread into the variable arguments.
        fails("EntityNotFound", "getAccounts", (Object) new String[] {user.getId(), id("unknown")});
        AccountSrchBDT criteria = new AccountSrchBDT();
        criteria.setDomainId(domainId);
        // Type matching ignores case: PROFILE finds the profile-type account.
        criteria.setType("PROFILE");
        assertEquals(subscribed[1].getId(), remote().searchAccounts(criteria)[0].getId());
        criteria.setActive(Boolean.FALSE);
        assertEquals(0, local().searchAccounts(criteria).length);
        final String crowded = domain();
        // Worker threads append failures here, hence the synchronized list; the assertion below
        // prints any errors collected.
        final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
        Thread[] clients = new Thread[4];
        for (int t = 0; t < clients.length; t++)
        {
            clients[t] = new Thread()
            {
                public void run()
                {
                    try
                    {
                        // Four threads times 250 iterations give the 1000 accounts expected in the
                        // crowded domain, each iteration pairing a create with an unfiltered
                        // search.
                        for (int i = 0; i < 250; i++)
                        {
                            account(crowded, "user");
                            remote().searchAccounts(new AccountSrchBDT());
                        }
                    }
                    catch (Throwable e)
                    {
                        errors.add(e);
                    }
                }
            };
            clients[t].start();
        }
        for (Thread client : clients)
        {
            // Joining every thread before the assertions makes the error list and the account
            // count final.
            client.join();
        }
        assertEquals("[]", errors.toString());
        criteria = new AccountSrchBDT();
        criteria.setDomainId(crowded);
        assertEquals(1000, local().searchAccounts(criteria).length);
    }

    @Test
    public void modifyRefusesAnotherDomainTypeOrAlias() throws Exception
    {
        String domainId = domain();
        AccountUpdtBDT first = account(domainId, "user");
        AccountUpdtBDT second = account(domainId, "user");
        second.setAlias(id("alias"));
        remote().modifyAccount(second);
        first.setAlias(second.getAlias());
        // An alias already held by another account is refused with EntitlementUpdate.
        fails("EntitlementUpdate", "modifyAccount", first);
        first.setAlias(null);
        first.setType("profile");
        // After the type is changed the account no longer matches, so the modification fails with
        // EntityNotFound.
        fails("EntityNotFound", "modifyAccount", first);
    }

    @Test
    public void domains() throws Exception
    {
        String domainId = domain();
        DomainBDT domain = local().getDomain(domainId);
        assertEquals("corp", domain.getName());
        domain.setName("retail");
        remote().modifyDomain(domain);
        assertEquals("retail", remote().getDomain(domainId).getName());
        AccountUpdtBDT account = account(domainId, "user");
        // A domain that still holds an account cannot be removed; once the account is deleted,
        // removal succeeds.
        fails("IllegalOperation", "removeDomain", domainId);
        remote().deleteAccount(account.getId());
        local().removeDomain(domainId);
        fails("EntityNotFound", "getDomain", domainId);
    }
}
