package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.BusinessPartnerBDT;
import com.talraren.corp.base.bdt.entitlement.CredentialBDT;
import com.talraren.corp.base.bdt.entitlement.CredentialMappingBDT;
import com.talraren.corp.base.bdt.entitlement.LegacyPlatformBDT;
import com.talraren.corp.base.bdt.entitlement.LegacyPlatformSrchBDT;
import com.talraren.corp.base.exception.DuplicateEntityException;
import com.talraren.corp.base.exception.EntitlementDeletionException;
import com.talraren.corp.base.exception.EntityNotFoundException;

import javax.ejb.EJBException;

import org.junit.Test;

public class PartnersTest extends EntitlementTestCase
{
    private static final String BP = "BUSINESS_PARTNER_CREDENTIAL";

    private static String partner(String name) throws Exception
    {
        BusinessPartnerBDT partner = new BusinessPartnerBDT();
        partner.setId(id("bp"));
        partner.setType("broker");
        partner.setName(name);
        remote().createBusinessPartner(partner);
        return partner.getId();
    }

    private static String platform(String name) throws Exception
    {
        LegacyPlatformBDT platform = new LegacyPlatformBDT();
        platform.setId(id("lp"));
        platform.setName(name);
        platform.setDescription("mainframe");
        platform.setDefaultUserIdPattern("X%");
        local().createLegacyPlatform(platform);
        return platform.getId();
    }

    private static CredentialBDT credential(String type, String platformId)
    {
        CredentialBDT credential = new CredentialBDT();
        credential.setId(id("cr"));
        credential.setType(type);
        credential.setLegacyPlatformId(platformId);
        return credential;
    }

    @Test
    public void businessPartnersAreCreatedRenamedAndDeleted() throws Exception
    {
        String a = partner("Alpha");
        String b = partner("Beta");
        BusinessPartnerBDT renamed = new BusinessPartnerBDT();
        renamed.setId(a);
        renamed.setType("other");
        renamed.setName("Alpha2");
        local().modifyBusinessPartner(renamed);
        BusinessPartnerBDT[] found = remote().getBusinessPartners(new String[] {b, a});
        assertEquals("Beta", found[0].getName());
        assertEquals("Alpha2", found[1].getName());
        assertEquals("broker", found[1].getType());
        remote().deleteBusinessPartner(a);
        BusinessPartnerBDT[] all = local().getAllBusinessPartners();
        assertEquals(b, all[all.length - 1].getId());
        try
        {
            remote().getBusinessPartners(new String[] {b, a});
            fail();
        }
        catch (EntityNotFoundException e)
        {
        }
        try
        {
            remote().createBusinessPartner(found[0]);
            fail();
        }
        catch (DuplicateEntityException e)
        {
        }
    }

    @Test
    public void credentialsAreBusinessPartnerCredentialsAnsweredByContext() throws Exception
    {
        String partner = partner("Gamma");
        String p1 = platform("P1");
        String p2 = platform("P2");
        CredentialBDT c1 = credential(BP, p1);
        remote().addBusinessPartnerCredential(partner, c1);
        local().addBusinessPartnerCredential(partner, credential(BP, p2));
        try
        {
            local().addBusinessPartnerCredential(partner, credential("SUBSCRIBER", p1));
            fail();
        }
        catch (EJBException e)
        {
        }
        assertEquals(2, remote().getBusinessPartnerCredentials(partner).length);
        CredentialBDT[] inP1 = local().getBusinessPartnerCredentialForContext(partner, p1);
        assertEquals(1, inP1.length);
        assertEquals(c1.getId(), inP1[0].getId());
        remote().deleteBusinessPartnerCredential(partner);
        assertEquals(0, remote().getBusinessPartnerCredentials(partner).length);
    }

    @Test
    public void credentialMappingsMapAnExternalIdInAContext() throws Exception
    {
        String hrId = id("hr");
        CredentialBDT target = credential(BP, platform("P3"));
        CredentialMappingBDT mapping = new CredentialMappingBDT();
        mapping.setId(id("map"));
        mapping.setCredentialId(hrId);
        mapping.setDomainType("HR");
        mapping.setCredential(target);
        remote().addCredentialMapping(mapping);
        assertEquals(target.getId(), local().mapCredential(hrId, "HR").getId());
        assertNull(remote().mapCredential(hrId, "CRM"));
        assertEquals(1, remote().getCredentialMappings(hrId, null).length);
        try
        {
            remote().deleteCredentialMapping("CRM", mapping.getId());
            fail();
        }
        catch (EntityNotFoundException e)
        {
        }
        local().deleteCredentialMapping("HR", mapping.getId());
        assertNull(remote().mapCredential(hrId, "HR"));
    }

    @Test
    public void legacyPlatformsAreSearchedModifiedAndDeletedWhenUnused() throws Exception
    {
        String name = id("name");
        String id = platform(name);
        LegacyPlatformSrchBDT criteria = new LegacyPlatformSrchBDT();
        criteria.setName(name.toUpperCase());
        criteria.setDescription("MAINFRAME");
        assertEquals(id, remote().searchLegacyPlatforms(criteria)[0].getId());
        LegacyPlatformBDT changed = remote().getLegacyPlatforms(new String[] {id})[0];
        changed.setDefaultUserIdPattern("Y%");
        remote().modifyLegacyPlatform(changed);
        assertEquals("Y%", local().getLegacyPlatforms(new String[] {id})[0].getDefaultUserIdPattern());
        String partner = partner("Delta");
        remote().addBusinessPartnerCredential(partner, credential(BP, id));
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
