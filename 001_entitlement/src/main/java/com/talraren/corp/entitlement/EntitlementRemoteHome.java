package com.talraren.corp.entitlement;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

/**
 *  Create an instance of the EntitlementRemote EJB.
 */
public interface EntitlementRemoteHome extends EJBHome
{

  /**
    *  Create an instance of the EntitlementRemote EJB
    *
    *  @return Instance of the EntitlementRemote EJB
    */
  public EntitlementRemote create() throws CreateException, EJBException, RemoteException;
}
