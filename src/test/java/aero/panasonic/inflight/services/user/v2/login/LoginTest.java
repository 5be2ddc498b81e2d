/*
 * Checks two outcomes of the v2 Login. A request that carries only an e-mail address fails with
 * LOGIN_ERROR_INVALID_CREDENTIAL, and a logout ends in the failure callback with
 * LOGIN_ERROR_BAD_RESPONSE. Each test asserts straight after the call, with no wait, so it expects
 * the listener to be called before the call returns.
 */
package aero.panasonic.inflight.services.user.v2.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The v2 user login: it asks for both the e-mail address and the frequent flyer number; this version logs no one out. */
public class LoginTest {

    @Test
    public void aLoginWithoutTheFrequentFlyerNumberIsRefused() {
        final List<Error> failures = new ArrayList<>();
        // Only the e-mail is set, so the frequent flyer number stays unset.
        UserLoginRequest request = new UserLoginRequest();
        request.setEmailId("ann@example.com");
        new Login().loginUserWithCredentials(request, new Login.LoginCompleteListener() {
            @Override
            public void onLoginSuccess() {
                // An AssertionError thrown from the listener fails the test.
                throw new AssertionError("logged in without a frequent flyer number");
            }

            @Override
            public void onLoginFailure(Error loginError) {
                failures.add(loginError);
            }
        });
        // Exactly one failure, so the listener was told once.
        assertEquals(1, failures.size());
        assertEquals(Error.LOGIN_ERROR_INVALID_CREDENTIAL, failures.get(0));
    }

    @Test
    public void aLogoutReachesTheListenerAsAFailure() {
        final List<Error> failures = new ArrayList<>();
        new Login().logout(new Login.LogoutCompleteListener() {
            @Override
            public void onLogoutSuccess() {
                throw new AssertionError("logged out");
            }

            @Override
            public void onLogoutFailure(Error logoutError) {
                failures.add(logoutError);
            }
        });
        // A singleton list must equal the recorded list, which checks both the count and the
        // error.
        assertEquals(java.util.Collections.singletonList(Error.LOGIN_ERROR_BAD_RESPONSE), failures);
    }
}
