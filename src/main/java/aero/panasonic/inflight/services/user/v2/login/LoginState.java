package aero.panasonic.inflight.services.user.v2.login;

/** The User Login State Enum defines the different states of the login service. */
public enum LoginState {
    /** The default initial state (UnKnown). */
    LOGIN_STATE_UNKNOWN(900),

    /** This is the state when user has logged in. */
    LOGIN_STATE_LOGGED_IN(901),

    /** This is the state when user is not logged in. */
    LOGIN_STATE_NOT_LOGGED_IN(902),

    /**
     * This is the state when user can't/should not be able to login for some reason.
     */
    LOGIN_STATE_LOCKED(903);

    /** The state value. */
    private int value;

    /**
     * Stores the 900-series code. getStateById and getStateId use the ordinals 0 to 3 instead.
     */
    LoginState(int value) {
        this.value = value;
    }

    /**
     * Gets an enumerated Login State status message.
     *
     * @param state the user {@link LoginState} to look up on.
     * @return The enumerated state status message.
     */
    public static String getSTATEMessage(LoginState state) {
        String msg;
        // Every constant has its own case, so no current value reaches the default. A null state
        // throws NullPointerException.
        switch (state) {
            case LOGIN_STATE_UNKNOWN:
                msg = "State is unknown.";
                break;
            case LOGIN_STATE_NOT_LOGGED_IN:
                msg = "User is not logged in.";
                break;
            case LOGIN_STATE_LOCKED:
                msg = "State is locked.";
                break;
            case LOGIN_STATE_LOGGED_IN:
                msg = "User is logged in.";
                break;
            default:
                msg = "state not found.";
                break;
        }

        return msg;
    }

    /**
     * Get the state enum based on int id.
     *
     * @param id int representing the state.
     * @return LoginState the state for the id.
     */
    public static LoginState getStateById(int id) {
        // Lookup is by ordinal: 1 gives LOGIN_STATE_LOGGED_IN, while 901 falls back to
        // LOGIN_STATE_UNKNOWN.
        LoginState[] weekdays = LoginState.values();
        if (id < weekdays.length) {
            return weekdays[id];
        }
        return LOGIN_STATE_UNKNOWN;
    }

    /**
     * Get the value of the state enumeration.
     *
     * @return An int.
     */
    public final int getValue() {
        return value;
    }

    /**
     * Gets the state id.
     *
     * @return An int representing the state's ID.
     */
    public final int getStateId() {
        // Matches the index that getStateById expects, not getValue.
        return this.ordinal();
    }
}
