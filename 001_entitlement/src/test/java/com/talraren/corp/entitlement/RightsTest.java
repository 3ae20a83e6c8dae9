/*
 * Tests for actions, restriction definitions, rights that join an action to a resource, and the
 * filtering of rights against a context of criteria/value pairs. action() and resource() store
 * objects right away and return what later calls need, while pair() and right() only build
 * objects. Steps within each test depend on what earlier steps created, modified or deleted.
 */
package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.ActionBDT;
import com.talraren.corp.base.bdt.entitlement.ActionSrchBDT;
import com.talraren.corp.base.bdt.entitlement.CriteriaValuePairBDT;
import com.talraren.corp.base.bdt.entitlement.ResourceUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.RestrictionDefinitionBDT;
import com.talraren.corp.base.bdt.entitlement.RightBDT;
import com.talraren.corp.base.bdt.entitlement.RightFullBDT;
import com.talraren.corp.base.exception.EntityNotFoundException;

import org.junit.Test;

public class RightsTest extends EntitlementTestCase
{
    /**
     * Creates an action with a generated id and application id; the returned object is later
     * modified and resubmitted.
     */
    private static ActionBDT action(String name) throws Exception
    {
        ActionBDT action = new ActionBDT();
        action.setId(id("act"));
        action.setName(name);
        action.setApplicationId(id("app"));
        remote().createAction(action);
        return action;
    }

    private static String resource() throws Exception
    {
        ResourceUpdtBDT resource = new ResourceUpdtBDT();
        resource.setId(id("res"));
        resource.setName(resource.getId());
        local().createResource(resource);
        return resource.getId();
    }

    private static CriteriaValuePairBDT pair(String criteria, String value)
    {
        CriteriaValuePairBDT pair = new CriteriaValuePairBDT();
        pair.setCriteria(criteria);
        pair.setValue(value);
        return pair;
    }

    /**
     * Restrictions are varargs, so right(a, r) gets an empty array, the unrestricted case.
     */
    private static RightBDT right(String actionId, String resourceId, CriteriaValuePairBDT... restrictions)
    {
        RightBDT right = new RightBDT();
        right.setActionId(actionId);
        right.setResourceId(resourceId);
        right.setRestrictions(restrictions);
        return right;
    }

    @Test
    public void actions() throws Exception
    {
        String name = id("name");
        ActionBDT a = action(name);
        ActionBDT b = action("other");
        assertEquals(name, local().getAction(a.getId()).getName());
        assertEquals(a.getApplicationId(), remote().getAction(a.getId()).getApplicationId());
        ActionBDT[] both = remote().getActions(new String[] {b.getId(), a.getId()});
        // getActions answers in the order asked, b before a.
        assertEquals(b.getId(), both[0].getId());
        assertEquals(a.getId(), both[1].getId());
        ActionSrchBDT criteria = new ActionSrchBDT();
        // The upper-cased name still matches, so action search ignores case.
        criteria.setName(name.toUpperCase());
        assertEquals(a.getId(), local().searchActions(criteria)[0].getId());
        a.setName("renamed");
        // modifyAction returns the id of the action it changed.
        assertEquals(a.getId(), local().modifyAction(a));
        assertEquals("renamed", remote().getAction(a.getId()).getName());
        local().deleteAction(a.getId());
        // With a deleted, a batch that includes its id fails entirely.
        try
        {
            remote().getActions(new String[] {b.getId(), a.getId()});
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
    }

    @Test
    public void restrictionDefinitions() throws Exception
    {
        RestrictionDefinitionBDT definition = new RestrictionDefinitionBDT();
        definition.setName("country");
        // The id returned by create must be set on the object before modifyRestrictionDefinition
        // can find it.
        String id = remote().createRestrictionDefinition(definition);
        definition.setId(id);
        definition.setDescription("where");
        assertEquals(id, local().modifyRestrictionDefinition(definition));
        assertEquals("where", remote().getRestrictionDefinitions(new String[] {id})[0].getDescription());
        // The count is taken first so the check does not depend on how many definitions already
        // exist.
        int all = local().getAllRestrictionDefinitions().length;
        remote().deleteRestrictionDefinition(id);
        assertEquals(all - 1, local().getAllRestrictionDefinitions().length);
    }

    @Test
    public void rights() throws Exception
    {
        String actionId = action("read").getId();
        String resourceId = resource();
        String id = remote().createRight(right(actionId, resourceId));
        // A right's id is the action id and resource id joined by "|"; for example, action "act1"
        // and resource "res1" give "act1|res1".
        assertEquals(actionId + "|" + resourceId, id);
        RightFullBDT full = local().getRight(id);
        assertEquals(actionId, full.getAction().getId());
        assertEquals(resourceId, full.getResource().getId());
        // The new right is listed under its action.
        assertEquals(id, remote().getAction(actionId).getRights()[0].getId());
        RightBDT locked = right(actionId, resourceId);
        locked.setId(id);
        locked.setLocked(true);
        // Locking goes through modifyRight on a rebuilt RightBDT carrying the composite id.
        assertEquals(id, remote().modifyRight(locked));
        assertEquals(true, remote().getRights(new String[] {id})[0].isLocked());
        local().deleteRight(id);
        assertEquals(0, remote().getAction(actionId).getRights().length);
        // One right names an unknown action and the other an unknown resource; createRight refuses
        // each with EntityNotFoundException.
        for (RightBDT unknown : new RightBDT[] {right(id("act"), resourceId), right(actionId, id("res"))})
        {
            try
            {
                local().createRight(unknown);
                fail();
            }
            catch (EntityNotFoundException expected)
            {
            }
        }
    }

    @Test
    public void contextDependentRights() throws Exception
    {
        RestrictionDefinitionBDT definition = new RestrictionDefinitionBDT();
        definition.setId(id("country"));
        String country = local().createRestrictionDefinition(definition);
        // Ids "a", "r" and "s" are never created here, yet the computation succeeds on them.
        RightBDT open = right("a", "r");
        RightBDT swiss = right("a", "s", pair(country, "CH"));
        // A context value equal to a restriction's value clears that restriction. The unrestricted
        // right stays empty, and order and resource ids are kept.
        RightBDT[] cleared = remote().computeContextDependentRights(new RightBDT[] {open, swiss}, new CriteriaValuePairBDT[] {pair(country, "CH")});
        assertEquals(0, cleared[0].getRestrictions().length);
        assertEquals(0, cleared[1].getRestrictions().length);
        assertEquals("s", cleared[1].getResourceId());
        // A different value ("FR") leaves the restriction in place, and so does a context that
        // names an unknown criterion.
        cleared = local().computeContextDependentRights(new RightBDT[] {swiss}, new CriteriaValuePairBDT[] {pair(country, "FR")});
        assertEquals("CH", cleared[0].getRestrictions()[0].getValue());
        cleared = local().computeContextDependentRights(new RightBDT[] {swiss}, new CriteriaValuePairBDT[] {pair(id("none"), "CH")});
        assertEquals(1, cleared[0].getRestrictions().length);
    }
}
