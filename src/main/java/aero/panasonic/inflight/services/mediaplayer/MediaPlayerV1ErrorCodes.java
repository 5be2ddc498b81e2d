/*
 * Defines integer codes for media player errors, warnings and the D_ group, and maps codes to
 * messages. Codes in the 1000 range start with E, the 2000 range with W and the 3000 range with D,
 * each numbered up from its base code. getDescription looks the code up by switch, with "Unknown
 * error" as the default.
 */
package aero.panasonic.inflight.services.mediaplayer;

public class MediaPlayerV1ErrorCodes {
    /**
     * The protected base and purchase codes are visible only within this package and to
     * subclasses; the public codes are the ones outside callers see.
     */
    protected static final int E_BASE_CODE = 1000;
    protected static final int E_PURCHASE_REQUIRED = 1006;
    protected static final int W_BASE_CODE = 2000;
    public static final int E_BANDWIDTH_ALLOCATION_ERROR= 1001;
    public static final int E_LOCATION_LOOKUP_ERROR = 1002;
    public static final int E_BAD_REQUEST = 1003;
    public static final int E_MEDIA_PLAYER_NOT_SUPPORTED = 1004;
    public static final int E_MEDIA_PLAYER_ADDITIONAL_SOFTWARE_REQUIRED = 1005;
    public static final int E_DEVICE_BLACKLISTED = 1007;
    public static final int E_DRM_INIT_FAILED = 1008;
    public static final int W_MEDIA_PLAYER_NOT_FULLY_SUPPORTED = 2001;
    public static final int W_NETWORK_TIMEOUT = 2002;
    public static final int E_MEDIA_RATING_EXCEEDED = 1010;
    public static final int D_BASE_CODE = 3000;
    public static final int D_PLAYER_CRASH = 3001;
    public static final int D_VIDEO_FROZEN = 3002;
    public static final int W_SOME_MEDIAURI_LOAD_FAILED = 2003;

    public static final int E_AOD_VOD_SERVICE_NOT_AVAILABLE = 1009;

    /**
     * Codes without a case return "Unknown error". These include the base codes,
     * E_AOD_VOD_SERVICE_NOT_AVAILABLE (1009) and E_MEDIA_RATING_EXCEEDED (1010).
     * E_PURCHASE_REQUIRED, though protected, still maps to a message.
     */
    public static String getDescription(int param1) {
        String errorMessage = "Unknown error";
        switch (param1) {
            case  E_MEDIA_PLAYER_NOT_SUPPORTED :
                errorMessage = "MediaPlayer Not Supported";
                break;
            case W_MEDIA_PLAYER_NOT_FULLY_SUPPORTED :
                errorMessage = "MediaPlayer not fully supported";
                break;
            case  E_MEDIA_PLAYER_ADDITIONAL_SOFTWARE_REQUIRED :
                errorMessage = "MediaPlayer additional software required";
                break;
            case   E_BANDWIDTH_ALLOCATION_ERROR :
                errorMessage = "Bandwidth Allocation error";
                break;
            case E_LOCATION_LOOKUP_ERROR :
                errorMessage = "Location Lookup Error. The MIDs provided are invalid";
                break;
            case E_BAD_REQUEST :
                errorMessage = "Bad Request";
                break;
            case   D_PLAYER_CRASH   :
                errorMessage = "Player is not responsive.";
                break;
            case D_VIDEO_FROZEN:
                errorMessage = "Video Frozen";
                break;
            case E_DEVICE_BLACKLISTED:
                errorMessage = "Device is Blacklisted";
                break;
            case E_DRM_INIT_FAILED:
                errorMessage = "DRM Initialization error";
                break;
            case W_NETWORK_TIMEOUT:
                errorMessage = "Media service not available at this time. Please try again.";
                break;
            case W_SOME_MEDIAURI_LOAD_FAILED:
                errorMessage = "Some Media URI failed to load.";
                break;
            case E_PURCHASE_REQUIRED:
                errorMessage = "Purchase required to play this media";
                break;
        }
        return errorMessage;
    }
}
