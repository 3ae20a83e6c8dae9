package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.AccountBDT;
import com.talraren.corp.base.bdt.entitlement.AccountFullBDT;
import com.talraren.corp.base.bdt.entitlement.AccountSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.DomainBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementUpdateException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.IllegalOperationException;

import org.junit.Test;

public class AccountsTest extends EntitlementTestCase
{
    static String domain() throws Exception
    {
        DomainBDT domain = new DomainBDT();
        domain.setName("corp");
        return remote().createDomain(domain);
    }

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
        AccountUpdtBDT account = account(domain(), "user");
        account.setBusinessPartnerId("bp-1");
        account.setDelegatedLevel(3);
        remote().modifyAccount(account);
        AccountFullBDT read = remote().getAccount(account.getId());
        assertEquals("bp-1", read.getBusinessPartnerId());
        assertEquals("user", read.getType());
        assertTrue(read.isActive());
        assertEquals(3, local().getAccountDelegatedLevel(account.getId()));
        try
        {
            remote().createAccount(account);
            fail();
        }
        catch (DuplicateEntityException expected)
        {
        }
        local().removeAccount(account.getId());
        assertFalse(remote().getAccount(account.getId()).isActive());
        remote().reactivateAccounts(new String[] {account.getId()});
        assertTrue(local().getAccount(account.getId()).isActive());
        local().deleteAccount(account.getId());
        try
        {
            remote().getAccount(account.getId());
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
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
        remote().createAccountInformation(profile);
        profile.setId(null);
        profile.setSubscriberId(subscriber);
        local().modifyAccountInformation(profile);
        assertEquals(user.getId(), remote().getEmployeeAccounts(employee)[0].getId());
        AccountBDT[] subscribed = local().getSubscriberAccounts(subscriber);
        assertEquals(2, subscribed.length);
        assertEquals(profile.getAlias(), subscribed[1].getAlias());
        AccountBDT[] both = remote().getAccounts(new String[] {subscribed[1].getId(), user.getId()});
        assertEquals("profile", both[0].getType());
        assertEquals("user", both[1].getType());
        try
        {
            local().getAccounts(new String[] {user.getId(), id("unknown")});
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
        AccountSrchBDT criteria = new AccountSrchBDT();
        criteria.setDomainId(domainId);
        criteria.setType("PROFILE");
        assertEquals(subscribed[1].getId(), remote().searchAccounts(criteria)[0].getId());
        criteria.setActive(Boolean.FALSE);
        assertEquals(0, local().searchAccounts(criteria).length);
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
        try
        {
            remote().modifyAccount(first);
            fail();
        }
        catch (EntitlementUpdateException expected)
        {
        }
        first.setAlias(null);
        first.setType("profile");
        try
        {
            local().modifyAccount(first);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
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
        try
        {
            remote().removeDomain(domainId);
            fail();
        }
        catch (IllegalOperationException expected)
        {
        }
        remote().deleteAccount(account.getId());
        local().removeDomain(domainId);
        try
        {
            remote().getDomain(domainId);
            fail();
        }
        catch (EntityNotFoundException expected)
        {
        }
    }
}
