/*
 * Exercises the entitlement bean's account-right queries through its local and remote views. It
 * builds accounts, rights and roles with the RolesTest helpers and compares results as the
 * comma-joined id strings that ids produces. Rights reach an account directly through roles,
 * through entitlement models, under restrictions on criterion value pairs, and through the
 * caller's login identity. Each test makes fresh ids, so its assertions see only the data it
 * created.
 */
package com.talraren.corp.entitlement;

import static com.talraren.corp.entitlement.RolesTest.account;
import static com.talraren.corp.entitlement.RolesTest.ids;
import static com.talraren.corp.entitlement.RolesTest.pair;
import static com.talraren.corp.entitlement.RolesTest.right;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;

import java.util.Arrays;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

public class AccountRightsTest extends EntitlementTestCase
{
    /**
     * Wraps the given right ids in a new role and assigns it to the account, passing null for both
     * trailing arguments; other test classes import it for the same setup.
     */
    static void grant(String accountId, String... rightIds) throws Exception
    {
        remote().assignRoleToAccount(accountId, RolesTest.role(null, null, rightIds).getId(), null, null);
    }

    @Test
    public void accountRightsThroughRolesAndModels() throws Exception
    {
        // Only direct uses action and only modelled uses resource, so the filtered queries below
        // each narrow to a single right.
        String account = account("user"), action = id("a"), resource = id("r"), direct = right(action, id("r"), null, null, false);
        String future = right(id("a"), id("r"), RolesTest.day(3), null, false), modelled = right(id("a"), resource, null, null, false), later = right();
        // The third right passes true as its last flag and is expected in no result below, not
        // even the active-and-future list.
        grant(account, direct, future, right(id("a"), id("r"), null, null, true));
        // This role is assigned with day(2) as the third argument. Its right later appears only in
        // the active-and-future list, and its second right, built with day(1) in the fourth slot,
        // appears in neither list.
        remote().assignRoleToAccount(account, RolesTest.role(null, null, later, right(id("a"), id("r"), null, RolesTest.day(1), false)).getId(), RolesTest.day(2), null);
        EntitlementModelUpdtBDT model = new EntitlementModelUpdtBDT();
        model.setId(id("m"));
        model.setRoleIds(new String[] {RolesTest.role(null, null, modelled).getId()});
        remote().createEntitlementModel(model);
        remote().assignEntitlementModelToAccount(model.getId(), account);
        // Current rights hold direct from the role and modelled from the model; future, though
        // granted in the same role, is expected only in the active-and-future query.
        assertEquals(direct + "," + modelled, ids(remote().getAccountRights(account)));
        assertEquals(direct + "," + future + "," + later + "," + modelled, ids(local().getAccountActiveAndFutureRights(account)));
        // The two id strings are joined with no separator. The action filter matches direct and
        // the application filter matches modelled, so together they read direct then modelled.
        assertEquals(direct + modelled, ids(remote().getAccountRightsForAction(account, action)) + ids(local().getAccountRightsForApplication(account, resource)));
        ResourceUpdtBDT field = new ResourceUpdtBDT();
        field.setId(id("f"));
        field.setName(field.getId());
        field.setApplicationId(resource);
        local().createResource(field);
        RightBDT onField = new RightBDT();
        onField.setActionId(action);
        onField.setResourceId(field.getId());
        // The field resource belongs to application resource, so a right on it counts for that
        // application even though its resource id differs.
        String other = account("user"), fieldRight = remote().createRight(onField);
        grant(other, direct, fieldRight);
        // direct names an unrelated resource, so only fieldRight is returned for this application.
        assertEquals(fieldRight, ids(local().getAccountRightsForApplication(other, resource)));
    }

    @Test
    public void profileAccountRightsReplaced() throws Exception
    {
        String criterion = RolesTest.criterion();
        String kept = right(id("a"), id("r"), null, null, false, pair(criterion, "v1"));
        RightBDT[] rights = remote().getRights(new String[] {kept, right(id("a"), id("r"), null, null, false, pair(criterion, "v2"))});
        String profile = account("profile");
        // The two rights differ only in criterion value, so the v1 restriction keeps kept and
        // drops the v2 one.
        local().replaceAccountRightsWithRestrictions(rights, profile, pair(criterion, "v1"));
        assertEquals(kept, ids(remote().getAccountRights(profile)));
        // An empty array with no restriction clears every right the profile held.
        remote().replaceAccountRightsWithRestrictions(new RightBDT[0], profile, null);
        assertEquals("", ids(remote().getAccountRights(profile)));
        // The same replace on an account made with account("user") is expected to fail with
        // EntityNotFound.
        RolesTest.fails("EntityNotFound", "replaceAccountRightsWithRestrictions", rights, account("user"), null);
    }

    @Test
    public void fieldAndFunctionAuthorizations() throws Exception
    {
        String criterion = RolesTest.criterion();
        String usage = id("u"), field = id("fd"), function = id("f"), resource = id("r"), account = account("user");
        String fieldRight = right(usage, field, null, null, false), functionRight = right(function, resource, null, null, false, pair(criterion, "v1"));
        grant(account, fieldRight, functionRight);
        // The authorization query returns the right, while the usage query returns the field id
        // itself.
        assertEquals(fieldRight + field, ids(remote().getFieldAuthorizationsForUser(account, field, usage)) + ids(local().getAuthorizedFieldsForUserAndUsage(account, field, usage)));
        assertTrue(remote().isUserAuthorizedForFieldAndUsage(account, field, usage).isAuthorized());
        // Passing function as the usage gives a TechnicalError result rather than an exception.
        assertEquals("TechnicalError", remote().isUserAuthorizedForFieldAndUsage(account, field, function).getError());
        assertEquals(functionRight, ids(remote().getFunctionAuthorizationsForUser(account, function, resource)));
        // Authorized functions come back as action ids, one for each granted right.
        assertEquals(usage + "," + function, ids(remote().getAuthorizedFunctionsForUser(account)));
        // Under context v2, the v1-restricted functionRight drops out while the unrestricted
        // fieldRight stays.
        assertEquals(usage, ids(local().getAuthorizedFunctionsForUserAndContext(account, pair(criterion, "v2"))));
        assertEquals("AuthorizationError", remote().isUserAuthorizedForFunctionAndContext(account, function, pair(criterion, "v2")).getError());
    }

    @Test
    public void allowedAndAuthorizedChecks() throws Exception
    {
        String criterion = RolesTest.criterion();
        String user = account("user"), reached = account("user"), action = id("a");
        CriteriaValuePairBDT[] v1 = pair(criterion, "v1"), unknown = pair(id("x"), "v");
        // The right's resource is the account reached, so the account queries below return
        // reached.
        grant(user, right(action, reached, null, null, false, v1));
        assertTrue(remote().isAccountAllowedForAction(user, action, v1));
        assertTrue(local().isAccountAuthorizedForAction(user, action, v1));
        assertFalse(local().isAccountAllowedForAction(user, action, pair(criterion, "v2")));
        // An unknown criterion makes the authorized check return false, while the allowed check on
        // the next line throws MissingCriterion instead.
        assertFalse(remote().isAccountAuthorizedForAction(user, action, unknown));
        RolesTest.fails("MissingCriterion", "isAccountAllowedForAction", user, action, unknown);
        RolesTest.fails("MissingCriterion", "isUserAllowedForAction", reached, unknown);
        assertEquals(reached + reached, ids(remote().getAllowedAccountsForAction(user, action, v1)) + ids(local().getAuthorizedAccountIdsForAction(user, action, v1)));
        // Each listed account maps to the requested action ids it holds; reached holds none and b
        // is never granted, so reached gets an empty list.
        assertEquals("{" + user + "=[" + action + "], " + reached + "=[]}",
            remote().getActionIdsForAccounts(Arrays.asList(user, reached), Arrays.asList(action, id("b"))).toString());
    }

    @Test
    public void callerProfileRights() throws Exception
    {
        AccountUpdtBDT caller = new AccountUpdtBDT();
        // A fixed account id, which the login context below uses as its security principal.
        caller.setId("jonathan");
        caller.setType("user");
        caller.setDomainId(AccountsTest.domain());
        local().createAccount(caller);
        String customer = id("c"), right = right(id("a"), customer, null, null, false);
        grant("jonathan", right);
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        p.put(Context.SECURITY_PRINCIPAL, "jonathan");
        p.put(Context.SECURITY_CREDENTIALS, "secret");
        Context login = new InitialContext(p);
        try
        {
            EntitlementRemote entitlement = ((EntitlementRemoteHome) login.lookup("EntitlementRemoteHome")).create();
            // Neither profile call takes an account id, so the bean resolves the caller from the
            // logged-in principal; each returns the one right granted to it.
            assertEquals(right + right, ids(entitlement.getUnderwritingProfileRightsForUser()) + ids(entitlement.getDelegationProfileRightsForUser(customer)));
        }
        finally
        {
            // Closing in finally ends the login context even when the lookup or an assertion
            // fails.
            login.close();
        }
    }
}
