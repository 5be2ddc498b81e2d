/*
 * Holds fixed values for the remote control screens: haptic feedback length, two screen-name
 * strings and a settings string, alpha values for selected and unselected labels, touchpad swipe
 * and tap distance thresholds, and a series of long-press intervals. Two nested enums name the
 * commands the remote can send and the direction of a touchpad swipe.
 */
package aero.panasonic.companion.view.remotecontrol

class RemoteControlConstants {
    companion object {
        const val HAPTIC_FEEDBACK_DEFAULT_MILLISECONDS = 50L
        const val REMOTE_CONTROL_SETTINGS = "remote_control_setttings"
        const val REMOTE_CONTROL_TOUCHPAD_SCREEN = "remote_control_touchpad_screen"
        const val REMOTE_CONTROL_DPAD_SCREEN = "remote_control_dpad_screen"
        const val REMOTE_CONTROL_LABEL_SELECTED_ALPHA_VALUE = 1f
        const val REMOTE_CONTROL_LABEL_UNSELECTED_ALPHA_VALUE = 0.5f
        const val TOUCHPAD_MINIMUM_SWIPE_DISTANCE = 50
        const val TOUCHPAD_MAXIMUM_TAP_DISTANCE = 50
        /**
         * The entries fall from 800 to 200, with 400 appearing twice, so later steps in the series
         * are shorter than earlier ones.
         */
        val TOUCHPAD_LONGPRESS_PERIOD_INTERVAL_ARRAY = longArrayOf(800, 600, 400, 400, 200)
    }

    enum class PSS_ENUM_CODES {
        PSS_ENUM_CODES_UP_ARROW,
        PSS_ENUM_CODES_DOWN_ARROW,
        PSS_ENUM_CODES_LEFT_ARROW,
        PSS_ENUM_CODES_RIGHT_ARROW,
        PSS_ENUM_CODES_SELECT_BUTTON,
        PSS_ENUM_CODES_PLAY_PAUSE,
        PSS_ENUM_CODES_STOP,
        PSS_ENUM_CODES_NEXT,
        PSS_ENUM_CODES_PREVIOUS,
        PSS_ENUM_CODES_FAST_FORWARD,
        PSS_ENUM_CODES_REWIND,
        PSS_ENUM_CODES_TV_ON_OFF,
        PSS_ENUM_CODES_X_BUTTON,
        PSS_ENUM_CODES_Y_BUTTON,
        PSS_ENUM_CODES_B_BUTTON,
        PSS_ENUM_CODES_A_BUTTON,
        PSS_ENUM_CODES_START_BUTTON,
        PSS_ENUM_CODES_LEFT_TRIGGER,
        PSS_ENUM_CODES_RIGHT_TRIGGER,
        PSS_ENUM_CODES_CHANNEL_UP,
        PSS_ENUM_CODES_CHANNEL_DOWN,
        PSS_ENUM_CODES_VOLUME_UP,
        PSS_ENUM_CODES_VOLUME_DOWN,
        PSS_ENUM_CODES_READING_LIGHT,
        PSS_ENUM_CODES_ATTENDANT_CALL,
        PSS_ENUM_CODES_ATTENDANT_CANCEL,
        PSS_ENUM_CODES_BRIGHT_UP,
        PSS_ENUM_CODES_BRIGHT_DOWN,
        PSS_ENUM_CODES_ATTENDANT_TOGGLE,
        PSS_ENUM_CODES_SECOND_READING,
        PSS_ENUM_CODES_PCU_HOME,
        PSS_ENUM_CODES_PCU_BACK,
        PSS_ENUM_CODES_BACK_LIGHT,
    }

    /**
     * NONE sits beside the four directions so a gesture can be reported as having no direction
     * instead of forcing one.
     */
    enum class SWIPE_DIRECTION {
        NONE,
        UP,
        DOWN,
        LEFT,
        RIGHT
    }
}
