/*
 * Integration tests for the login side of the entitlement service: checking and performing logins,
 * acting on behalf of another account, logout and identity validation, changes to the main and
 * second passwords, and connection logging with audit search. Each test builds its own domain and
 * accounts through the AccountsTest helpers. It then alternates calls between local() and
 * remote(), so each operation is exercised through both. Later steps depend on state left by
 * earlier ones within the same test, so the order of calls matters.
 */
package com.talraren.corp.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talraren.corp.base.bdt.entitlement.AccountAuditBDT;
import com.talraren.corp.base.bdt.entitlement.AccountAuditSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsBDT;
import com.talraren.corp.base.bdt.entitlement.AccountConnectionStatisticsSrchBDT;
import com.talraren.corp.base.bdt.entitlement.AuthenticationInformationBDT;
import com.talraren.corp.base.bdt.entitlement.LoginBDT;
import com.talraren.corp.base.exception.AuthenticationFailedException;
import com.talraren.corp.base.exception.ChangeNotValidatedException;
import com.talraren.corp.base.exception.IdentityValidationException;

import java.util.Date;

import org.junit.Test;

public class LoginTest extends EntitlementTestCase
{
    /**
     * Builds the login/password pair passed to checkLogin, login and checkSecondPassword;
     * passwordChanges passes a null password for the second-password checks.
     */
    static LoginBDT credentials(String login, String password)
    {
        LoginBDT credentials = new LoginBDT();
        credentials.setLogin(login);
        credentials.setPassword(password);
        return credentials;
    }

    @Test
    public void authenticationAndSessions() throws Exception
    {
        String domainId = AccountsTest.domain();
        String user = AccountsTest.account(domainId, "user").getId();
        String other = AccountsTest.account(domainId, "user").getId();
        // Both accounts come from the same helper, and this first assertion shows it leaves them
        // accepting "secret123".
        assertTrue(local().checkLogin(credentials(user, "secret123")));
        // checkLogin reports a wrong password as false, while login throws
        // AuthenticationFailedException for the same input.
        assertFalse(remote().checkLogin(credentials(user, "wrong")));
        try
        {
            remote().login(credentials(user, "wrong"));
            fail();
        }
        catch (AuthenticationFailedException expected)
        {
        }
        assertEquals(user, remote().login(credentials(user, "secret123")).getUserId());
        // After loginAs, validateIdentity reports user as the acting account and other as the
        // account it acts for.
        local().loginAs(user, other);
        AuthenticationInformationBDT information = remote().validateIdentity(user);
        assertEquals(user, information.getUserId());
        assertEquals(other, information.getOnBehalfOfUserId());
        // Once logged out, validateIdentity must throw rather than return information.
        local().logout(user);
        try
        {
            remote().validateIdentity(user);
            fail();
        }
        catch (IdentityValidationException expected)
        {
        }
        // After removal, the password that worked before no longer authenticates.
        remote().removeAccount(user);
        try
        {
            local().login(credentials(user, "secret123"));
            fail();
        }
        catch (AuthenticationFailedException expected)
        {
        }
    }

    @Test
    public void passwordChanges() throws Exception
    {
        String user = AccountsTest.account(AccountsTest.domain(), "user").getId();
        // The format check rejects a letters-only string and a seven-character mix, while
        // "changed42" is accepted further down.
        assertFalse(local().checkPasswordValidityFormat("abcdefgh"));
        assertFalse(local().checkPasswordValidityFormat("abc1234"));
        // An all-digit password and a null one must each be refused with
        // ChangeNotValidatedException.
        for (String weak : new String[] {"12345678", null})
        {
            try
            {
                remote().changePassword(user, weak);
                fail();
            }
            catch (ChangeNotValidatedException expected)
            {
            }
        }
        try
        {
            // changePasswordWithCheck verifies the current password first, so "wrong" makes it
            // refuse.
            local().changePasswordWithCheck(user, "wrong", "another42");
            fail();
        }
        catch (ChangeNotValidatedException expected)
        {
        }
        // changePassword takes no current password; afterwards only the new one logs in, and the
        // next step restores "secret123" for the remaining checks.
        remote().changePassword(user, "changed42");
        assertTrue(local().checkLogin(credentials(user, "changed42")));
        assertFalse(local().checkLogin(credentials(user, "secret123")));
        local().changePasswordWithCheck(user, "changed42", "secret123");
        assertTrue(remote().checkLogin(credentials(user, "secret123")));
        assertFalse(remote().checkLogin(credentials(user, "changed42")));
        // Before a second password is set, this check reports false; after changeSecondPassword it
        // reports true.
        assertFalse(remote().checkSecondPassword(credentials(user, null)));
        remote().changeSecondPassword(user, "second42");
        assertTrue(local().checkSecondPassword(credentials(user, null)));
        // A fixed instant, read back from the account to show that the expiration date is stored
        // exactly.
        Date expiration = new Date(4102444800000L);
        try
        {
            // The fourth argument is checked against the second password set above, so "wrong" is
            // refused and the following check shows the main password was left unchanged.
            local().changeAllPasswordsWithCheckAndExpirationDate(user, "secret123", "another42", "wrong", "third42x", expiration);
            fail();
        }
        catch (ChangeNotValidatedException expected)
        {
        }
        assertTrue(local().checkLogin(credentials(user, "secret123")));
        remote().changeAllPasswordsWithCheckAndExpirationDate(user, "secret123", "another42", "second42", "third42x", expiration);
        assertTrue(remote().checkLogin(credentials(user, "another42")));
        assertEquals(expiration, local().getAccount(user).getPasswordExpirationDate());
    }

    @Test
    public void connectionStatisticsAndAudit() throws Exception
    {
        String domainId = AccountsTest.domain();
        String user = AccountsTest.account(domainId, "user").getId();
        String other = AccountsTest.account(domainId, "user").getId();
        // app keeps one generated id; the assertions assume each id("app") call gives a different
        // id, so user connects to two applications and other to a third.
        String app = id("app");
        remote().logConnection(user, app);
        local().logConnection(user, id("app"));
        remote().logConnection(other, id("app"));
        // Two entries for user, one per application, with the entry for app first.
        AccountConnectionStatisticsBDT[] connections = local().getAccountConnectionStatistics(user);
        assertEquals(2, connections.length);
        assertEquals(app, connections[0].getApplicationId());
        AccountConnectionStatisticsSrchBDT criteria = new AccountConnectionStatisticsSrchBDT();
        criteria.setApplicationId(app);
        assertEquals(user, remote().getLastAccountConnection(criteria).getAccountId());
        // With the account id also set to other, who never connected to app, the result is still
        // other's connection.
        criteria.setAccountId(other);
        assertEquals(other, local().getLastAccountConnection(criteria).getAccountId());
        AccountAuditSrchBDT audit = new AccountAuditSrchBDT();
        audit.setDomainId(domainId);
        AccountAuditBDT[] found = remote().searchAccountsForAudit(audit);
        // The audit view's last connection date for the first account found matches the date of
        // user's second connection entry.
        assertEquals(connections[1].getConnectionDate(), found[0].getLastConnectionDate());
        // A "profile" account that never connected; searching for it by id gives a null last
        // connection date.
        String silent = AccountsTest.account(domainId, "profile").getId();
        audit.setId(silent);
        assertNull(local().searchAccountsForAudit(audit)[0].getLastConnectionDate());
    }
}
