package com.talraren.corp.entitlement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.EntitlementModelSrchBDT;
import com.talraren.corp.base.bdt.entitlement.EntitlementModelUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.GroupBDT;
import com.talraren.corp.base.bdt.entitlement.GroupFullBDT;
import com.talraren.corp.base.bdt.entitlement.GroupSrchBDT;
import com.talraren.corp.base.bdt.entitlement.GroupUpdtBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IllegalOperationException;

import java.util.Date;

import org.junit.Test;

public class GroupsTest extends EntitlementTestCase
{
    static GroupUpdtBDT group(Date start, Date end) throws Exception
    {
        GroupUpdtBDT group = new GroupUpdtBDT();
        group.setId(id("grp"));
        group.setDescription("Desc " + group.getId());
        group.setStartDate(start);
        group.setEndDate(end);
        local().createGroup(group);
        return group;
    }

    static String account() throws Exception
    {
        return AccountsTest.account(AccountsTest.domain(), "user").getId();
    }

    @Test
    public void groupMaintenanceAndMembership() throws Exception
    {
        GroupUpdtBDT group = group(RolesTest.day(1), RolesTest.day(700));
        String sub = group(null, null).getId();
        String account = account();
        for (Date[] period : new Date[][] {{RolesTest.day(-2), null}, {null, RolesTest.day(730)}})
        {
            try
            {
                group(period[0], period[1]);
                fail();
            }
            catch (EntityNotFoundException expected)
            {
            }
        }
        try
        {
            remote().createGroup(group);
            fail();
        }
        catch (DuplicateEntityException expected)
        {
        }
        GroupSrchBDT criteria = new GroupSrchBDT();
        criteria.setDescription(group.getDescription().toUpperCase());
        assertEquals(group.getId(), remote().searchGroups(criteria)[0].getId());
        group.setDescription("changed");
        remote().modifyGroup(group);
        assertEquals("changed", local().getGroups(new String[] {sub, group.getId()})[1].getDescription());
        group.setEndDate(RolesTest.day(-1));
        try
        {
            remote().modifyGroup(group);
            fail();
        }
        catch (EntitlementUpdateException expected)
        {
        }
        remote().addSubGroupsToGroup(new String[] {sub}, group.getId());
        remote().addAccountsToGroup(new String[] {account, account}, group.getId());
        GroupFullBDT full = remote().getGroup(group.getId());
        assertEquals(sub, full.getSubGroups()[0].getId());
        assertArrayEquals(new String[] {account}, full.getAccountIds());
        assertEquals(account, local().findAccountsByGroup(group.getId())[0].getId());
        assertEquals(group.getId(), remote().getAllAccountGroups(account)[0].getId());
        int firstLevel = 0;
        for (GroupBDT top : remote().getAllGroups())
        {
            firstLevel += top.getId().equals(group.getId()) ? 1 : top.getId().equals(sub) ? 100 : 0;
        }
        assertEquals(1, firstLevel);
        try
        {
            remote().addAccountsToGroup(new String[] {id("nobody")}, group.getId());
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
        remote().removeAccountsFromGroup(new String[] {account}, group.getId());
        remote().removeSubGroupsFromGroup(group.getId(), new String[] {sub});
        assertEquals(0, remote().getGroup(group.getId()).getSubGroups().length);
        assertEquals(0, remote().getAllAccountGroups(account).length);
        remote().deleteGroup(group.getId());
        try
        {
            remote().getGroup(group.getId());
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
    }

    @Test
    public void rolesThroughGroups() throws Exception
    {
        String right = RolesTest.right(id("a"), id("r"), null, null, false);
        String role = RolesTest.role(null, null, right).getId();
        String top = group(null, null).getId();
        String sub = group(null, null).getId();
        String account = account();
        String later = account();
        local().addSubGroupsToGroup(new String[] {sub}, top);
        local().addAccountsToGroup(new String[] {account}, sub);
        remote().assignRoleToGroup(top, role, null, null);
        local().addAccountsToGroup(new String[] {later}, sub);
        assertArrayEquals(new String[] {right}, RolesTest.ids(remote().getAccountRights(account)));
        assertArrayEquals(new String[] {right}, RolesTest.ids(local().getAccountRights(later)));
        assertEquals(top, remote().findGroupsByAssignedRole(role)[0].getId());
        remote().unassignRoleFromGroup(top, role);
        assertEquals(0, remote().getAccountRights(account).length);
        assertEquals(0, remote().findGroupsByAssignedRole(role).length);
        try
        {
            remote().unassignRoleFromGroup(top, role);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
    }

    @Test
    public void entitlementModelsAndProfiles() throws Exception
    {
        String resource = id("r");
        String role = RolesTest.role(null, null, RolesTest.right(id("a"), resource, null, null, false)).getId();
        EntitlementModelUpdtBDT model = new EntitlementModelUpdtBDT();
        model.setId(id("model"));
        model.setName("Profile " + model.getId());
        model.setRoleIds(new String[] {role});
        remote().createEntitlementModel(model);
        try
        {
            local().createEntitlementModel(model);
            fail();
        }
        catch (DuplicateEntityException expected)
        {
        }
        EntitlementModelSrchBDT criteria = new EntitlementModelSrchBDT();
        criteria.setName(model.getName().toLowerCase());
        assertEquals(model.getId(), remote().searchEntitlementModels(criteria)[0].getId());
        assertEquals(role, remote().getEntitlementModel(model.getId()).getRoles()[0].getId());
        String account = account();
        String other = account();
        String holder = account();
        remote().assignRoleToAccount(holder, RolesTest.role(null, null, RolesTest.right(id("a"), resource, null, null, false)).getId(), null, null);
        remote().assignEntitlementModelToAccount(model.getId(), account);
        try
        {
            remote().assignEntitlementModelToAccount(model.getId(), holder);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        assertEquals(account, remote().findAccountsByEntitlementModel(model.getId())[0].getId());
        assertArrayEquals(new String[] {model.getName()}, local().getProfileNamesForUserAndApplication(account));
        remote().unassignEntitlementModelFromAccount(model.getId(), account);
        assertEquals(0, remote().getUserIdsForProfile(model.getName()).length);
        remote().assignEntitlementModelToAccount(model.getId(), account);
        local().assignEntitlementModelToAccount(model.getId(), other);
        assertArrayEquals(new String[] {account, other}, remote().getUserIdsForProfile(model.getName()));
        try
        {
            remote().unassignEntitlementModelFromAccount(model.getId(), account);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        model.setRoleIds(new String[] {id("none")});
        try
        {
            remote().modifyEntitlementModel(model);
            fail();
        }
        catch (EntitlementUpdateException expected)
        {
        }
    }
}
