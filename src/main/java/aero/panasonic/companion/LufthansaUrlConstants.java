/*
 * Web addresses used by the airline build, read as exact-match keys for screen-name lookups.
 */
package aero.panasonic.companion;

public class LufthansaUrlConstants {

    /**
     * LufthansaScreenNameManager uses these strings verbatim as map keys, so a visited URL must
     * match one exactly, query string included, to get a named screen.
     */
    public static final String URL_PREFLIGHT = "http://www.airline.example";

    public static final String URL_TRAVEL = "http://www.hrs.de";

    public static final String URL_WORLDSHOP = "https://www.store.example/?device=mobile_phone&et_cid=518&et_lid=709";

    public static final String URL_ENROLLMENT = "https://www.loyalty.example";

    public static final String URL_FLYNET_AIR = "http://www.inflight-wifi.example";

}
