/*
 * Tests for roles: creation and maintenance, which of a role's rights count as active, future,
 * ended or locked, and how account assignment periods relate to the role's own period. Helpers
 * create actions, applications, rights and roles through the service and return ids or objects.
 * ids() flattens results into one comma-joined string, so a single assertEquals compares a whole
 * list. fails() calls a remote operation by name and checks the type of exception it throws.
 */
package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.ActionBDT;
import com.talraren.corp.base.bdt.entitlement.ApplicationResourceBDT;
import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.entitlement.RoleAssignmentBDT;
import com.talraren.corp.base.bdt.entitlement.RoleBDT;
import com.talraren.corp.base.bdt.entitlement.RoleFullBDT;
import com.talraren.corp.base.bdt.entitlement.RoleSrchBDT;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.junit.Test;

public class RolesTest extends EntitlementTestCase
{
    static Date day(int offset)
    {
        // The long literal makes the product long, so large offsets cannot overflow int; for
        // example, day(-1) is 86,400,000 ms before now.
        return new Date(System.currentTimeMillis() + offset * 86400000L);
    }

    static String criterion() throws Exception
    {
        // Only the returned id is used, as a restriction criterion.
        return remote().createRestrictionDefinition(new RestrictionDefinitionBDT());
    }

    /**
     * Returns a one-element array, ready for the varargs restrictions of right() and the context
     * argument of getRoleRightsWithRestrictions.
     */
    static CriteriaValuePairBDT[] pair(String criteria, String value)
    {
        CriteriaValuePairBDT pair = new CriteriaValuePairBDT();
        pair.setCriteria(criteria);
        pair.setValue(value);
        return new CriteriaValuePairBDT[] {pair};
    }

    /** A right on a new action and a new application. */
    static String right(String actionId, String resourceId, Date start, Date end, boolean locked, CriteriaValuePairBDT... restrictions) throws Exception
    {
        // Each call creates its action and application under the given ids before the right, so
        // callers pass fresh ids every time.
        ActionBDT action = new ActionBDT();
        action.setId(actionId);
        local().createAction(action);
        ApplicationResourceBDT resource = new ApplicationResourceBDT();
        resource.setId(resourceId);
        resource.setName(resourceId);
        local().createApplication(resource);
        RightBDT right = new RightBDT();
        right.setActionId(actionId);
        right.setResourceId(resourceId);
        right.setStartDate(start);
        right.setEndDate(end);
        right.setLocked(locked);
        right.setRestrictions(restrictions);
        return remote().createRight(right);
    }

    /**
     * Creates the role with the given period and right ids, and returns the object so callers can
     * change and resubmit it.
     */
    static RoleBDT role(Date start, Date end, String... rightIds) throws Exception
    {
        RoleBDT role = new RoleBDT();
        role.setId(id("role"));
        role.setStartDate(start);
        role.setEndDate(end);
        role.setRightIds(rightIds);
        remote().createRole(role);
        return role;
    }

    static String right() throws Exception
    {
        // A right with no dates, unlocked and without restrictions.
        return right(id("a"), id("r"), null, null, false);
    }

    static String account(String type) throws Exception
    {
        return AccountsTest.account(AccountsTest.domain(), type).getId();
    }

    /** The ids (of the BDTs) joined by commas. */
    static String ids(Object[] items) throws Exception
    {
        StringBuilder ids = new StringBuilder();
        for (Object item : items)
        {
            // Strings count as ids themselves; anything else has getId called by reflection. A
            // comma is added only before the second and later ids, so a RightBDT and "x" give
            // "<its id>,x".
            ids.append(ids.length() == 0 ? "" : ",").append(item instanceof String ? item : item.getClass().getMethod("getId").invoke(item));
        }
        return ids.toString();
    }

    /** Fails unless the remote operation, called with the arguments, throws the exception named (less its suffix). */
    static void fails(String exception, String operation, Object... args) throws Exception
    {
        // Methods are matched by name and argument count only. Reflection wraps the thrown
        // exception, so the cause's simple name is compared; for example, "EntityNotFound" matches
        // EntityNotFoundException. If no matching call throws, fail reports the operation name.
        for (Method method : EntitlementRemote.class.getMethods())
        {
            if (method.getName().equals(operation) && method.getParameterTypes().length == args.length)
            {
                try
                {
                    method.invoke(remote(), args);
                }
                catch (InvocationTargetException e)
                {
                    assertEquals(exception + "Exception", e.getCause().getClass().getSimpleName());
                    return;
                }
            }
        }
        fail(operation);
    }

    @Test
    public void roleMaintenance() throws Exception
    {
        String right = right();
        RoleBDT role = role(day(-1), day(9), right);
        role.setName("Renamed " + role.getId());
        local().modifyRole(role);
        RoleSrchBDT criteria = new RoleSrchBDT();
        // Upper-case "RENAMED" still finds the role, so role search ignores case.
        criteria.setName("RENAMED " + role.getId());
        assertEquals(role.getId(), ids(local().searchRoles(criteria)));
        String account = account("user");
        local().assignRoleToAccount(account, role.getId(), null, null);
        RoleFullBDT full = remote().getFullRole(role.getId());
        // The right id and the account id are concatenated so one comparison covers both.
        assertEquals(right + account, ids(full.getRights()) + full.getAssignments()[0].getAccountId());
        // Once assigned to an account, the role can be neither modified nor deleted.
        fails("EntitlementUpdate", "modifyRole", role);
        fails("EntitlementDeletion", "deleteRole", role.getId());
        // Under a fresh id, an unknown right id is refused first. With no rights, a start date on
        // day 10 after the day-9 end then fails creation.
        role.setId(id("role"));
        role.setRightIds(new String[] {"no|right"});
        fails("EntityNotFound", "createRole", role);
        role.setRightIds(new String[0]);
        role.setStartDate(day(10));
        fails("EntitlementCreation", "createRole", role);
    }

    @Test
    public void roleRightsQueries() throws Exception
    {
        String criterion = criterion(), action = id("a");
        String active = right(action, id("r"), day(-1), null, false, pair(criterion, "v1"));
        String future = right(id("a"), id("r"), day(2), day(5), false);
        String ended = right(id("a"), id("r"), day(-5), day(-2), false);
        // The role holds an active, a future, an ended and a locked right. getRoleRights returns
        // only the active one.
        String role = role(null, null, active, future, ended, right(id("a"), id("r"), null, null, true)).getId();
        assertEquals(active, ids(remote().getRoleRights(role)));
        assertEquals(active + "," + future, ids(local().getRoleActiveAndFutureRights(role)));
        // A fresh action id yields nothing, so the joined result equals active alone; the same
        // holds for values v1 and v2 in the restriction query below.
        assertEquals(active, ids(remote().getRoleRightsForAction(role, action)) + ids(remote().getRoleRightsForAction(role, id("a"))));
        assertEquals(active, ids(local().getRoleRightsWithRestrictions(role, pair(criterion, "v1"))) + ids(local().getRoleRightsWithRestrictions(role, pair(criterion, "v2"))));
        assertEquals(action, ids(remote().getRoleActions(role)));
    }

    @Test
    public void roleAssignmentPeriods() throws Exception
    {
        // The role runs from day -10 to day +10; from and to lie inside it, and later lies past
        // its end.
        Date start = day(-10), end = day(10), from = day(-5), to = day(5), later = day(20);
        String role = role(start, end).getId();
        String account = account("user");
        // Each row gives the requested start and end, then the stored start and end expected. For
        // example, {from, later} becomes {from, end}, a null end becomes end, and nulls take the
        // role's period. Each round reads the first assignment and expects the latest values.
        for (Date[] period : new Date[][] {{from, later, from, end}, {from, null, from, end}, {from, to, from, to}, {null, null, start, end}})
        {
            remote().assignRoleToAccount(account, role, period[0], period[1]);
            RoleAssignmentBDT assignment = local().getAccountRoleAssignments(account)[0];
            assertEquals(period[2] + " " + period[3], assignment.getStartDate() + " " + assignment.getEndDate());
        }
        assertEquals(account, ids(remote().findAccountsByAssignedRole(role)));
        // A start after the role's end is refused, and so is a start after the end.
        fails("EntitlementUpdate", "assignRoleToAccount", account, role, day(11), later);
        fails("EntitlementUpdate", "assignRoleToAccount", account, role, to, from);
        remote().unassignRoleFromAccount(role, account);
        // A second unassign finds nothing, and getRole fails once the role is deleted.
        fails("EntityNotFound", "unassignRoleFromAccount", role, account);
        remote().deleteRole(role);
        fails("EntityNotFound", "getRole", role);
    }
}
