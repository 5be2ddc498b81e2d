/*
 * Holds the shared prefix string for in-flight message intent actions.
 */
package aero.panasonic.companion.model.seatback.messages;

public class InflightMessageIntentConstants {

    public static final String ACTION_PREFEX = "aero.panasonic.android.seat";

}
