package com.talraren.corp.entitlement;

import static com.talraren.corp.entitlement.RolesTest.*;
import static org.junit.Assert.*;

import com.talraren.corp.base.bdt.entitlement.*;

import java.util.Arrays;

import org.junit.Test;

public class AccountRightsTest extends EntitlementTestCase
{
    @Test
    public void accountRightsThroughRolesGroupsAndModels() throws Exception
    {
        String account = account("user"), action = id("a"), resource = id("r"), direct = right(), grouped = right(action, id("r"), null, null, false);
        String future = right(id("a"), id("r"), day(3), null, false), modelled = right(id("a"), resource, null, null, false), later = right();
        grant(account, direct, future, right(id("a"), id("r"), null, null, true));
        remote().assignRoleToAccount(account, role(null, null, later).getId(), day(2), null);
        GroupBDT group = GroupsTest.group(null, null, true);
        local().addAccountsToGroup(new String[] {account}, group.getId());
        local().assignRoleToGroup(group.getId(), role(null, null, grouped).getId(), null, null);
        EntitlementModelUpdtBDT model = new EntitlementModelUpdtBDT();
        model.setId(id("m"));
        model.setRoleIds(new String[] {role(null, null, modelled).getId()});
        remote().createEntitlementModel(model);
        remote().assignEntitlementModelToAccount(model.getId(), account);
        assertEquals(direct + "," + grouped + "," + modelled, ids(remote().getAccountRights(account)));
        assertEquals(direct + "," + future + "," + later + "," + grouped + "," + modelled, ids(local().getAccountActiveAndFutureRights(account)));
        assertEquals(grouped + modelled, ids(remote().getAccountRightsForAction(account, action)) + ids(local().getAccountRightsForApplication(account, resource)));
    }

    @Test
    public void profileAccountRightsReplaced() throws Exception
    {
        String criterion = criterion();
        String kept = right(id("a"), id("r"), null, null, false, pair(criterion, "v1"));
        RightBDT[] rights = remote().getRights(new String[] {kept, right(id("a"), id("r"), null, null, false, pair(criterion, "v2"))});
        String profile = account("profile");
        local().replaceAccountRightsWithRestrictions(rights, profile, pair(criterion, "v1"));
        assertEquals(kept, ids(remote().getAccountRights(profile)));
        remote().replaceAccountRightsWithRestrictions(new RightBDT[0], profile, null);
        assertEquals("", ids(remote().getAccountRights(profile)));
        fails("EntityNotFound", "replaceAccountRightsWithRestrictions", rights, account("user"), null);
    }

    @Test
    public void fieldAndFunctionAuthorizations() throws Exception
    {
        String criterion = criterion();
        String usage = id("u"), field = id("fd"), function = id("f"), resource = id("r"), account = account("user");
        String fieldRight = right(usage, field, null, null, false), functionRight = right(function, resource, null, null, false, pair(criterion, "v1"));
        grant(account, fieldRight, functionRight);
        assertEquals(fieldRight + field, ids(remote().getFieldAuthorizationsForUser(account, field, usage)) + ids(local().getAuthorizedFieldsForUserAndUsage(account, field, usage)));
        assertTrue(remote().isUserAuthorizedForFieldAndUsage(account, field, usage).isAuthorized());
        assertEquals("TechnicalError", remote().isUserAuthorizedForFieldAndUsage(account, field, function).getError());
        assertEquals(functionRight, ids(remote().getFunctionAuthorizationsForUser(account, function, resource)));
        assertEquals(usage + "," + function, ids(remote().getAuthorizedFunctionsForUser(account)));
        assertEquals(usage, ids(local().getAuthorizedFunctionsForUserAndContext(account, pair(criterion, "v2"))));
        assertEquals("AuthorizationError", remote().isUserAuthorizedForFunctionAndContext(account, function, pair(criterion, "v2")).getError());
    }

    @Test
    public void allowedAndAuthorizedChecks() throws Exception
    {
        String criterion = criterion();
        String user = account("user"), reached = account("user"), action = id("a");
        CriteriaValuePairBDT[] v1 = pair(criterion, "v1"), unknown = pair(id("x"), "v");
        grant(user, right(action, reached, null, null, false, v1));
        assertTrue(remote().isAccountAllowedForAction(user, action, v1));
        assertFalse(local().isAccountAllowedForAction(user, action, pair(criterion, "v2")));
        assertFalse(remote().isAccountAuthorizedForAction(user, action, unknown));
        fails("MissingCriterion", "isAccountAllowedForAction", user, action, unknown);
        assertEquals(reached + reached, ids(remote().getAllowedAccountsForAction(user, action, v1)) + ids(local().getAuthorizedAccountIdsForAction(user, action, v1)));
        assertEquals("{" + user + "=[" + action + "], " + reached + "=[]}",
            remote().getActionIdsForAccounts(Arrays.asList(user, reached), Arrays.asList(action, id("b"))).toString());
    }

    @Test
    public void callerProfileRights() throws Exception
    {
        AccountUpdtBDT guest = new AccountUpdtBDT();
        guest.setId("guest");
        guest.setType("user");
        guest.setDomainId(AccountsTest.domain());
        if (!Arrays.asList(ids(remote().searchAccounts(new AccountSrchBDT())).split(",")).contains("guest"))
        {
            local().createAccount(guest);
        }
        String customer = id("c"), right = right(id("a"), customer, null, null, false);
        grant("guest", right);
        assertTrue(ids(remote().getUnderwritingProfileRightsForUser()).contains(right));
        assertEquals(right, ids(local().getDelegationProfileRightsForUser(customer)));
    }
}
