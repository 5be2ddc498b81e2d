package aero.panasonic.inflight.services.user.v2.login;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

/**
 *
 * The helper class gathers all of the components required to accomplish generic User Login actions.
 * <p>
 * The Login Service provides the following functions:
 * <li>Obtain the current login state.
 * <li>Log in.
 * <li>Log out
 *
 */
public class Login {

    /**
     * Tag passed to Log for messages from this class.
     */
    private static final String TAG = "Login";

    /** The SDK version in which the Login Service is designed to execute. */
    public static final String SDK_VERSION = "04.12.00.3";

    public interface LoginCompleteListener {
        /**
         * The login succeeded/was accepted by the Login Service.
         */
        void onLoginSuccess();

        /**
         * The requested login credentials were rejected, or the request was malformed.
         *
         * @param loginError The error that the login service has reported.
         */
        void onLoginFailure(Error loginError);
    }

    /**
     * The Interface LogoutCompleteListener.
     */
    public interface LogoutCompleteListener {
        /**
         * The integrator's user was successfully logged out from the Login Service.
         */
        void onLogoutSuccess();

        /**
         * Log out failed for some reason.
         *
         * @param logoutError The error that the login service has reported.
         */
        void onLogoutFailure(Error logoutError);
    }

    /**
     * Initializes Skyconnect User Services. Does nothing in this version.
     *
     * @param context   The calling {@code Activity} or {@code Service}.
     * @param callback  The callback interface in which to callback the response of init services inside of.
     * @param inFlightV2 The InFlight Library instance to use to init services.
     */
    public static void initService(Context context, IInFlightCallback callback, InFlight inFlightV2) {
    }

    /**
     * Gets the current User login state.
     *
     * @return always {@link LoginState#LOGIN_STATE_UNKNOWN}.
     */
    public LoginState getLoginSate() {
        return LoginState.LOGIN_STATE_UNKNOWN;
    }

    /**
     * Checks the user email address and frequent flier number; fails if either is missing.
     *
     * @param userLoginRequest the user login request
     * @param loginCompleteListener the login complete listener
     */
    public void loginUserWithCredentials(UserLoginRequest userLoginRequest, LoginCompleteListener loginCompleteListener) {
        // userLoginRequest must not be null. The listener is only called on the failure path
        // below.
        String emailId = userLoginRequest.getEmailId();
        String frequentFlyerNumber = userLoginRequest.getFrequentFlyerNumber();
        // Both fields are required here, with an empty string counting as missing, even though
        // UserLoginRequest.toJson accepts either one alone.
        if (emailId == null || emailId.isEmpty() || frequentFlyerNumber == null || frequentFlyerNumber.isEmpty()) {
            loginCompleteListener.onLoginFailure(Error.LOGIN_ERROR_INVALID_CREDENTIAL);
            return;
        }

        Log.v(TAG, "loginWithCredentials():");
    }

    /**
     * Logs the user out; always reports {@link Error#LOGIN_ERROR_BAD_RESPONSE}.
     *
     * @param logoutCompleteListener the logout complete listener
     */
    public void logout(LogoutCompleteListener logoutCompleteListener) {
        // The listener must not be null, because it is called synchronously before logout returns.
        logoutCompleteListener.onLogoutFailure(Error.LOGIN_ERROR_BAD_RESPONSE);
    }
}
