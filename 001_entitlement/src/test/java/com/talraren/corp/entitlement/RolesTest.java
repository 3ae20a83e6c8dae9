package com.talraren.corp.entitlement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.ActionBDT;
import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.entitlement.RoleAssignmentBDT;
import com.talraren.corp.base.bdt.entitlement.RoleBDT;
import com.talraren.corp.base.bdt.entitlement.RoleFullBDT;
import com.talraren.corp.base.bdt.entitlement.RoleSrchBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementCreationException;
import com.talraren.corp.base.exception.EntitlementDeletionException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;

import java.util.Date;

import org.junit.Test;

public class RolesTest extends EntitlementTestCase
{
    static Date day(int offset)
    {
        return new Date(System.currentTimeMillis() + offset * 86400000L);
    }

    static CriteriaValuePairBDT pair(String criteria, String value)
    {
        CriteriaValuePairBDT pair = new CriteriaValuePairBDT();
        pair.setCriteria(criteria);
        pair.setValue(value);
        return pair;
    }

    /** A right of the action and resource given, both created if new. */
    static String right(String actionId, String resourceId, Date start, Date end, boolean locked, CriteriaValuePairBDT... restrictions) throws Exception
    {
        ActionBDT action = new ActionBDT();
        action.setId(actionId);
        ResourceUpdtBDT resource = new ResourceUpdtBDT();
        resource.setId(resourceId);
        resource.setName(resourceId);
        try
        {
            local().createAction(action);
        }
        catch (DuplicateEntityException known)
        {
        }
        try
        {
            local().createResource(resource);
        }
        catch (DuplicateEntityException known)
        {
        }
        RightBDT right = new RightBDT();
        right.setActionId(actionId);
        right.setResourceId(resourceId);
        right.setStartDate(start);
        right.setEndDate(end);
        right.setLocked(locked);
        right.setRestrictions(restrictions);
        return remote().createRight(right);
    }

    static RoleBDT role(Date start, Date end, String... rightIds) throws Exception
    {
        RoleBDT role = new RoleBDT();
        role.setId(id("role"));
        role.setName(role.getId().toUpperCase());
        role.setStartDate(start);
        role.setEndDate(end);
        role.setRightIds(rightIds);
        remote().createRole(role);
        return role;
    }

    static String[] ids(RightBDT[] rights)
    {
        String[] ids = new String[rights.length];
        for (int i = 0; i < rights.length; i++)
        {
            ids[i] = rights[i].getId();
        }
        return ids;
    }

    @Test
    public void roleMaintenance() throws Exception
    {
        String right = right(id("a"), id("r"), null, null, false);
        RoleBDT role = role(day(-1), day(9), right);
        RoleBDT other = role(null, null);
        RoleSrchBDT criteria = new RoleSrchBDT();
        criteria.setName(role.getId());
        assertEquals(role.getId(), local().searchRoles(criteria)[0].getId());
        assertEquals(other.getId(), remote().getRoles(new String[] {other.getId(), role.getId()})[0].getId());
        role.setName("renamed");
        local().modifyRole(role);
        assertEquals("renamed", remote().getRole(role.getId()).getName());
        String account = AccountsTest.account(AccountsTest.domain(), "user").getId();
        local().assignRoleToAccount(account, role.getId(), null, null);
        RoleFullBDT full = remote().getFullRole(role.getId());
        assertArrayEquals(new String[] {right}, ids(full.getRights()));
        assertEquals(account, full.getAssignments()[0].getAccountId());
        try
        {
            remote().modifyRole(role);
            fail();
        }
        catch (EntitlementUpdateException expected)
        {
        }
        try
        {
            remote().deleteRole(role.getId());
            fail();
        }
        catch (EntitlementDeletionException expected)
        {
        }
        remote().deleteRole(other.getId());
        try
        {
            remote().getRole(other.getId());
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
        try
        {
            remote().createRole(role);
            fail();
        }
        catch (DuplicateEntityException expected)
        {
        }
        role.setId(id("role"));
        role.setRightIds(new String[] {"nothing|none"});
        try
        {
            remote().createRole(role);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
        role.setRightIds(new String[0]);
        role.setStartDate(day(10));
        try
        {
            remote().createRole(role);
            fail();
        }
        catch (EntitlementCreationException expected)
        {
        }
    }

    @Test
    public void roleRightsQueries() throws Exception
    {
        String criterion = remote().createRestrictionDefinition(new RestrictionDefinitionBDT());
        String action = id("a");
        String active = right(action, id("r"), day(-1), null, false, pair(criterion, "v1"));
        String future = right(id("a"), id("r"), day(2), day(5), false);
        String ended = right(action, id("r"), day(-5), day(-2), false);
        String locked = right(action, id("r"), null, null, true);
        String role = role(null, null, active, future, ended, locked).getId();
        assertArrayEquals(new String[] {active}, ids(remote().getRoleRights(role)));
        assertArrayEquals(new String[] {active, future}, ids(local().getRoleActiveAndFutureRights(role)));
        assertArrayEquals(new String[] {active}, ids(remote().getRoleRightsForAction(role, action)));
        assertEquals(0, remote().getRoleRightsForAction(role, id("a")).length);
        assertArrayEquals(new String[] {active}, ids(local().getRoleRightsWithRestrictions(role, new CriteriaValuePairBDT[] {pair(criterion, "v1")})));
        assertEquals(0, local().getRoleRightsWithRestrictions(role, new CriteriaValuePairBDT[] {pair(criterion, "v2")}).length);
        assertEquals(action, remote().getRoleActions(role)[0].getId());
        assertEquals(1, remote().getRoleActions(role).length);
    }

    @Test
    public void roleAssignmentPeriods() throws Exception
    {
        Date start = day(-10), end = day(10), from = day(-5), to = day(5), later = day(20);
        String role = role(start, end).getId();
        String account = AccountsTest.account(AccountsTest.domain(), "user").getId();
        Date[][] cases = {{from, later, from, end}, {from, null, from, end}, {from, to, from, to}, {null, null, start, end}};
        for (Date[] period : cases)
        {
            remote().assignRoleToAccount(account, role, period[0], period[1]);
            RoleAssignmentBDT[] assignments = local().getAccountRoleAssignments(account);
            assertEquals(1, assignments.length);
            assertEquals(period[2], assignments[0].getStartDate());
            assertEquals(period[3], assignments[0].getEndDate());
        }
        assertEquals(account, remote().findAccountsByAssignedRole(role)[0].getId());
        for (Date[] period : new Date[][] {{day(11), day(20)}, {day(5), day(-5)}})
        {
            try
            {
                remote().assignRoleToAccount(account, role, period[0], period[1]);
                fail();
            }
            catch (EntitlementUpdateException expected)
            {
            }
        }
        try
        {
            remote().assignRoleToAccount(id("nobody"), role, null, null);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
        remote().unassignRoleFromAccount(role, account);
        assertEquals(0, remote().findAccountsByAssignedRole(role).length);
        try
        {
            remote().unassignRoleFromAccount(role, account);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
    }
}
