/*
 * Tests for business partners and their B2B accounts, partner credentials tied to legacy
 * platforms, mappings from a source id and domain type to a credential, and legacy platform
 * maintenance. partner() and credential() only build objects. platform() stores a legacy platform
 * at once and returns its id for credentials to refer to. Tests mix local() and remote() calls,
 * and each step builds on the state left by the previous one.
 */
package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.AccountBDT;
import com.talraren.corp.base.bdt.entitlement.AccountUpdtBDT;
import com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT;
import com.talraren.corp.base.bdt.entitlement.CredentialBDT;
import com.talraren.corp.base.bdt.entitlement.CredentialMappingBDT;
import com.talraren.corp.base.bdt.entitlement.DomainBDT;
import com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT;
import com.talraren.corp.base.bdt.entitlement.LegacyPlatformSrchBDT;
import com.talraren.corp.base.exception.EntitlementDeletionException;
import com.talraren.corp.base.exception.EntityNotFoundException;
import com.talraren.corp.base.exception.WrongInputValueException;

import javax.ejb.EJBException;

import org.junit.Test;

public class PartnersTest extends EntitlementTestCase
{
    /**
     * The credential type addBusinessPartnerCredential accepts here; a "SUBSCRIBER" credential is
     * refused in businessPartnerCredentialsByContext.
     */
    private static final String BP = "BUSINESS_PARTNER_CREDENTIAL";

    private static BusinessPartnerBDT partner(String id, String type, String name)
    {
        BusinessPartnerBDT partner = new BusinessPartnerBDT();
        partner.setId(id);
        partner.setType(type);
        partner.setName(name);
        return partner;
    }

    /**
     * Creates the platform under a generated id and returns that id, which credentials and search
     * criteria then use.
     */
    private static String platform(String name) throws Exception
    {
        LegacyPlatformBDT platform = new LegacyPlatformBDT();
        platform.setId(id("lp"));
        platform.setName(name);
        local().createLegacyPlatform(platform);
        return platform.getId();
    }

    /**
     * Only builds the credential; it is stored by whichever add call receives it.
     */
    private static CredentialBDT credential(String type, String platformId)
    {
        CredentialBDT credential = new CredentialBDT();
        credential.setId(id("cr"));
        credential.setType(type);
        credential.setLegacyPlatformId(platformId);
        return credential;
    }

    @Test
    public void businessPartnersAndTheirB2BAccounts() throws Exception
    {
        String a = id("bp");
        String b = id("bp");
        remote().createBusinessPartner(partner(a, "broker", "Alpha"));
        local().createBusinessPartner(partner(b, "broker", "Beta"));
        // Replaces both type and name of a; found[1] is a because the results follow the requested
        // order {b, a}.
        local().modifyBusinessPartner(partner(a, "other", "Alpha2"));
        BusinessPartnerBDT[] found = remote().getBusinessPartners(new String[] {b, a});
        assertEquals("Alpha2", found[1].getName());
        assertEquals("broker", found[1].getType());
        AccountUpdtBDT account = new AccountUpdtBDT();
        account.setId(id("acc"));
        account.setType("user");
        // createDomain on an empty DomainBDT returns the new domain's id.
        account.setDomainId(local().createDomain(new DomainBDT()));
        account.setBusinessPartnerId(b);
        local().createAccount(account);
        AccountBDT[] b2b = remote().getB2BAccounts(b);
        assertEquals(1, b2b.length);
        assertEquals(account.getId(), b2b[0].getId());
        // The exact class is compared, so the result is AccountBDT itself rather than the
        // AccountUpdtBDT that was passed in.
        assertEquals(AccountBDT.class, b2b[0].getClass());
        // Once a is deleted, a lookup naming it alongside b fails as a whole with
        // EntityNotFoundException instead of returning b alone.
        remote().deleteBusinessPartner(a);
        try
        {
            remote().getBusinessPartners(new String[] {b, a});
            fail();
        }
        catch (EntityNotFoundException e)
        {
        }
    }

    @Test
    public void businessPartnerCredentialsByContext() throws Exception
    {
        String partner = id("bp");
        remote().createBusinessPartner(partner(partner, "broker", "Gamma"));
        String p1 = platform("P1");
        CredentialBDT c1 = credential(BP, p1);
        remote().addBusinessPartnerCredential(partner, c1);
        local().addBusinessPartnerCredential(partner, credential(BP, platform("P2")));
        try
        {
            // The wrong credential type arrives wrapped in EJBException, with
            // WrongInputValueException as the caused-by exception.
            local().addBusinessPartnerCredential(partner, credential("SUBSCRIBER", p1));
            fail();
        }
        catch (EJBException e)
        {
            assertEquals(WrongInputValueException.class, e.getCausedByException().getClass());
        }
        assertEquals(2, remote().getBusinessPartnerCredentials(partner).length);
        // Only credentials on platform p1 are returned for that context, so the P2 credential is
        // left out.
        CredentialBDT[] inP1 = local().getBusinessPartnerCredentialForContext(partner, p1);
        assertEquals(1, inP1.length);
        assertEquals(c1.getId(), inP1[0].getId());
        // Deletion takes just the partner id and leaves the partner with no credentials.
        remote().deleteBusinessPartnerCredential(partner);
        assertEquals(0, remote().getBusinessPartnerCredentials(partner).length);
    }

    @Test
    public void credentialMappingsByContext() throws Exception
    {
        String hrId = id("hr");
        CredentialMappingBDT mapping = new CredentialMappingBDT();
        mapping.setId(id("map"));
        mapping.setCredentialId(hrId);
        mapping.setDomainType("HR");
        mapping.setCredential(credential(BP, platform("P3")));
        remote().addCredentialMapping(mapping);
        // mapCredential resolves a source id and domain type to the mapped credential; the same id
        // under "CRM" has no mapping and gives null.
        assertEquals(mapping.getCredential().getId(), local().mapCredential(hrId, "HR").getId());
        assertNull(remote().mapCredential(hrId, "CRM"));
        // With a null domain type the one mapping is still found.
        assertEquals(1, remote().getCredentialMappings(hrId, null).length);
        local().deleteCredentialMapping("HR", mapping.getId());
        assertNull(remote().mapCredential(hrId, "HR"));
    }

    @Test
    public void legacyPlatformsDeletedWhenUnused() throws Exception
    {
        String name = id("name");
        String id = platform(name);
        LegacyPlatformSrchBDT criteria = new LegacyPlatformSrchBDT();
        // The upper-cased name still finds the platform, so name search ignores case.
        criteria.setName(name.toUpperCase());
        assertEquals(id, remote().searchLegacyPlatforms(criteria)[0].getId());
        LegacyPlatformBDT changed = remote().getLegacyPlatforms(new String[] {id})[0];
        changed.setDefaultUserIdPattern("Y%");
        remote().modifyLegacyPlatform(changed);
        assertEquals("Y%", local().getLegacyPlatforms(new String[] {id})[0].getDefaultUserIdPattern());
        String partner = id("bp");
        remote().createBusinessPartner(partner(partner, "broker", "Delta"));
        remote().addBusinessPartnerCredential(partner, credential(BP, id));
        // A partner credential still refers to the platform, so deletion is refused; deleting the
        // partner first lets the platform go.
        try
        {
            remote().deleteLegacyPlatform(id);
            fail();
        }
        catch (EntitlementDeletionException e)
        {
        }
        remote().deleteBusinessPartner(partner);
        remote().deleteLegacyPlatform(id);
        assertEquals(0, local().searchLegacyPlatforms(criteria).length);
    }
}
