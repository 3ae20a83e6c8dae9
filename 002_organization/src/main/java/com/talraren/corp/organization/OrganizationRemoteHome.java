/*
 * EJB home for the organization bean, whose no-argument create call is how a client obtains an
 * OrganizationRemote.
 */
package com.talraren.corp.organization;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface OrganizationRemoteHome extends EJBHome { 	
	OrganizationRemote create() throws CreateException, EJBException, RemoteException;
}
