package com.talraren.corp.entitlement;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;

/**
 * The local home interface for the 'Entitlement' bean.
 */

public interface EntitlementLocalHome extends EJBLocalHome
{
    /**
     * Callers must handle CreateException; EJBException is unchecked, so catching it is optional.
     */
    public EntitlementLocal create() throws CreateException, EJBException;
}
