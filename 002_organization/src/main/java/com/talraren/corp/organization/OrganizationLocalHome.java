package com.talraren.corp.organization;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface to provide access to {@link OrganizationLocal}
 */
public interface OrganizationLocalHome extends EJBLocalHome {

    /**
     * Callers must handle CreateException. EJBException is unchecked and needs no catch.
     */
    public OrganizationLocal create() throws CreateException, EJBException;

}
