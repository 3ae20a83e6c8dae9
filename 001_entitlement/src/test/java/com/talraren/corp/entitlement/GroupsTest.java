/*
 * Covers group upkeep and membership, role inheritance through nested groups, and entitlement
 * models that serve as named profiles. Rights from a role assigned to a group reach accounts in
 * its subgroups, including accounts added after the assignment, and vanish when the role is
 * unassigned. The group helper can return a request it has not created, so that failing creates
 * can be tried.
 */
package com.talraren.corp.entitlement;

import static com.talraren.corp.entitlement.RolesTest.account;
import static com.talraren.corp.entitlement.RolesTest.fails;
import static com.talraren.corp.entitlement.RolesTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talraren.corp.base.bdt.entitlement.ApplicationAssignmentUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelSrchBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.GroupSrchBDT;
import com.talraren.corp.base.bdt.entitlement.GroupUpdtBDT;

import java.util.Date;

import org.junit.Test;

public class GroupsTest extends EntitlementTestCase
{
    /**
     * Builds a group with a fresh id and the given dates, creating it only when create is true.
     */
    static GroupUpdtBDT group(Date start, Date end, boolean create) throws Exception
    {
        GroupUpdtBDT group = new GroupUpdtBDT();
        group.setId(id("grp"));
        group.setStartDate(start);
        group.setEndDate(end);
        if (create)
        {
            local().createGroup(group);
        }
        return group;
    }

    @Test
    public void groupMaintenanceAndMembership() throws Exception
    {
        GroupUpdtBDT group = group(RolesTest.day(1), RolesTest.day(700), true);
        String g = group.getId();
        String sub = group(null, null, true).getId();
        String account = account("user");
        // A start date two days back is refused, with EntityNotFound as the expected error.
        fails("EntityNotFound", "createGroup", group(RolesTest.day(-2), null, false));
        group.setDescription("Changed " + g);
        remote().modifyGroup(group);
        GroupSrchBDT criteria = new GroupSrchBDT();
        // Description search ignores case: the upper-case criterion still finds the group.
        criteria.setDescription("CHANGED " + g);
        assertEquals(g, ids(remote().searchGroups(criteria)));
        group.setEndDate(RolesTest.day(-1));
        // An end date before the start date makes the modification fail.
        fails("EntitlementUpdate", "modifyGroup", group);
        remote().addSubGroupsToGroup(new String[] {sub}, g);
        // Adding the same account twice leaves a single membership.
        remote().addAccountsToGroup(new String[] {account, account}, g);
        assertEquals(sub + account, ids(remote().getGroup(g).getSubGroups()) + ids(remote().getGroup(g).getAccountIds()));
        assertEquals(account, ids(local().findAccountsByGroup(g)));
        assertEquals(g, ids(remote().getAllAccountGroups(account)));
        String all = ids(remote().getAllGroups());
        // A group added as a subgroup is expected to be absent from the full group list, while its
        // parent appears.
        assertTrue(all.contains(g) && !all.contains(sub));
        remote().removeAccountsFromGroup(new String[] {account}, g);
        remote().removeSubGroupsFromGroup(g, new String[] {sub});
        assertEquals("", ids(remote().getGroup(g).getSubGroups()) + ids(remote().getAllAccountGroups(account)));
        remote().deleteGroup(g);
        fails("EntityNotFound", "getGroup", g);
    }

    @Test
    public void rolesThroughGroups() throws Exception
    {
        String right = RolesTest.right();
        String role = RolesTest.role(null, null, right).getId();
        String top = group(null, null, true).getId(), sub = group(null, null, true).getId(), account = account("user"), later = account("user");
        local().addSubGroupsToGroup(new String[] {sub}, top);
        local().addAccountsToGroup(new String[] {account}, sub);
        remote().assignRoleToGroup(top, role, null, null);
        // later joins sub only after the role is assigned to top, and still gets the right.
        local().addAccountsToGroup(new String[] {later}, sub);
        assertEquals(right + right, ids(remote().getAccountRights(account)) + ids(local().getAccountRights(later)));
        assertEquals(top, ids(remote().findGroupsByAssignedRole(role)));
        // The assignment record names top as the group the role came through.
        assertEquals(top, local().getAccountRoleAssignments(later)[0].getGroupId());
        assertEquals(account + "," + later, ids(remote().findAccountsByAssignedRole(role)));
        remote().unassignRoleFromGroup(top, role);
        // Unassigning the role removes the inherited right and empties both reverse lookups.
        assertEquals("", ids(remote().getAccountRights(account)) + ids(remote().findGroupsByAssignedRole(role)) + ids(remote().findAccountsByAssignedRole(role)));
    }

    @Test
    public void entitlementModelsAndProfiles() throws Exception
    {
        String right = RolesTest.right();
        String role = RolesTest.role(null, null, right).getId();
        EntitlementModelUpdtBDT model = new EntitlementModelUpdtBDT();
        model.setId(id("m"));
        model.setName("Profile " + model.getId());
        model.setRoleIds(new String[] {role});
        remote().createEntitlementModel(model);
        String m = model.getId();
        EntitlementModelSrchBDT criteria = new EntitlementModelSrchBDT();
        // Name search ignores case, so the lower-cased name finds the model.
        criteria.setName(model.getName().toLowerCase());
        assertEquals(m, ids(remote().searchEntitlementModels(criteria)));
        assertEquals(role, ids(remote().getEntitlementModel(m).getRoles()));
        String account = account("user"), other = account("user"), holder = account("user");
        ApplicationAssignmentUpdtBDT application = new ApplicationAssignmentUpdtBDT();
        application.setApplicationId(right.split("\\|")[1]);
        local().assignApplicationToAccount(application, holder);
        // holder differs from account only in having the right's application assigned, and
        // assigning the model to it is refused.
        fails("IllegalOperation", "assignEntitlementModelToAccount", m, holder);
        remote().assignEntitlementModelToAccount(m, account);
        assertEquals(account + model.getName(), ids(remote().findAccountsByEntitlementModel(m)) + ids(local().getProfileNamesForUserAndApplication(account)));
        remote().unassignEntitlementModelFromAccount(m, account);
        // Profiles are looked up by model name rather than by model id.
        assertEquals("", ids(remote().getUserIdsForProfile(model.getName())));
        remote().assignEntitlementModelToAccount(m, account);
        local().assignEntitlementModelToAccount(m, other);
        assertEquals(account + "," + other, ids(remote().getUserIdsForProfile(model.getName())));
        // With the model on two accounts, unassigning it from account is expected to fail with
        // IllegalOperation.
        fails("IllegalOperation", "unassignEntitlementModelFromAccount", m, account);
        model.setRoleIds(new String[] {id("none")});
        // Pointing the model at a role id that was never created is refused.
        fails("EntitlementUpdate", "modifyEntitlementModel", model);
    }
}
