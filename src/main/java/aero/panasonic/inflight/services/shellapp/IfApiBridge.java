package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The concrete sub-class of BaseBridgeImplementor that implements the IFEAPI callbacks on the native side.
 *
 *
 */
class IfApiBridge extends BaseBridgeImplementor {
  /**
   * The Class TAG.
   */
  private static final String TAG = "IfApiBridge";
  /**
   * The singleton instance of this class.
   */
  private static IfApiBridge instance = null;
  /** The context. */
  private Context context;
  /** The implementation class.
   */
  private IIfApi ifApi;

  /** The enum of XHR interface methods. Make sure the method string contains no spaces. */
  static enum IfApiMethod {

    /** The EVENT_SUPPORT method */
    EVENT_SUPPORT("ifapi.hasEventSupport"),
    /** The FEATURE_SUPPORT method */
    FEATURE_SUPPORT("ifapi.hasFeatureSupport"),
    /** The OPEN_POPUP method */
    OPEN_POPUP("ifapi.openPopup"),
    /**
     * The constructor copies every constant's name into sMethods, and call() takes the first
     * exact, case-sensitive match, so names must be unique.
     */
    CLOSE_POPUP("ifapi.closePopup");

    /** The Constant for all methods */
    private static final IfApiMethod[] ALL_METHODS = { EVENT_SUPPORT, FEATURE_SUPPORT, OPEN_POPUP, CLOSE_POPUP };

    /** The method name of the method encapsulated in this enum. */
    private String mMethodName;

    /**
     * The Constructor.
     *
     * @param methodName
     *        The method name of the method encapsulated in this enum.
     */
    private IfApiMethod(final String methodName) {
      this.mMethodName = methodName;
    }

    /**
     * Gets the method name of the method encapsulated in this enum.
     *
     * @return The method name of the method encapsulated in this enum.
     */
    public String getMethodName() {
      return this.mMethodName;
    }
  }

  /**
   * Instantiates a new instance of the Javascript Interface class.
   *
   * @param context
   *        The Context of application environment.
   */
  private IfApiBridge(final Context context) {
    super();
    int i = 0;
    //Fill the super class's method name array with the names handled by this bridge
    this.sMethods = new String[IfApiMethod.values().length];
    for (final IfApiMethod method : IfApiMethod.values()) {
      this.sMethods[i] = method.getMethodName();
      i++;
    }

    //store the activity context
    this.context = context;
  }

  /**
   * Gets the singleton instance of this class.
   *
   * @param context
   *        The Context of application environment.
   * @return The instance of associated class.
   */
  public static IfApiBridge getInstance(final Context context) {
    // Only the first caller's context is stored; later calls ignore theirs until destroy() clears
    // the instance.
    if (instance == null) {
      instance = new IfApiBridge(context);
    }

    return instance;
  }

  @Override
  protected String call(final BridgeCall callTask, final Handler handler) {
    String payload = null;

    try {

      IfApiMethod ifApiMethod = null;

      //First we locate the method to call based on the funcName
      for (final IfApiMethod iterator : IfApiMethod.values()) {
        //Match the requested function name against the method name
        if (callTask.getMethod().equals(iterator.getMethodName())) {
          ifApiMethod = iterator;
          break;
        }
      }

      //If the method is valid then pass the callback through
      if (ifApiMethod != null) {
        //If we have a value then try to parse to JSON otherwise set to null
        JSONObject jsonPayload = null;
        // A null or empty payload leaves jsonPayload null. Malformed JSON throws here, is logged
        // below, and call() returns null.
        if (callTask.getMethodArguments() != null && !callTask.getMethodArguments().isEmpty()) {
          jsonPayload = new JSONObject(callTask.getMethodArguments());
        }

        final String callbackId = callTask.getUid();
        final ShellWebView webView = callTask.getWebView();

        // ifApi stays null until setPopupViewGroup is called; until then no method runs and the
        // result is null.
        if (this.ifApi != null) {
          switch (ifApiMethod) {
          case OPEN_POPUP:
            //check for valid parameters
            if (jsonPayload != null && jsonPayload.has("url")) {
              final String url = jsonPayload.optString("url");
              //optional parameters fall back to defaults
              final int x = jsonPayload.optInt("x", 0);
              final int y = jsonPayload.optInt("y", 0);
              final int width = jsonPayload.optInt("width", -1);
              final int height = jsonPayload.optInt("height", -1);

              payload = this.ifApi.openPopup(url, width, height, x, y, callbackId, webView);
            } else {
              Log.e(TAG, "Error: OpenPupup called with illegal arguments - not executing");
            }
            break;
          case CLOSE_POPUP:
            // closePopup yields no result, so the payload stays null.
            this.ifApi.closePopup(webView);
            break;
          case EVENT_SUPPORT:
            if (jsonPayload != null && jsonPayload.has("event")) {
              final String event = jsonPayload.optString("event");
              // The boolean result is returned as the string "true" or "false".
              payload = String.valueOf(this.ifApi.hasEventSupport(event));
            } else {
              Log.e(TAG, "Error: hasEventSupport called with illegal arguments - not executing");
            }
            break;
          case FEATURE_SUPPORT:
            if (jsonPayload != null && jsonPayload.has("name")) {
              final String name = jsonPayload.optString("name", "");

              payload = String.valueOf(this.ifApi.hasFeatureSupport(name));
            } else {
              Log.e(TAG, "Error: hasFeatureSupport called with illegal arguments - not executing");
            }
            break;
          default:
            break;
          }
        } else {
          //The popup view group has not been set yet, so nothing can be executed
          Log.e(TAG, "Error: You must initialise the popupViewGroup before you can use the IfApi, " + ifApiMethod + " not executed");
        }

      } else {
        Log.e(TAG, "Error: could not find method : " + callTask.getMethod());
      }
    } catch (Exception ex) {
      Log.exception(ex);
    }
    // Null when the method is unknown, its arguments are missing, it is CLOSE_POPUP, or an
    // exception was caught.
    return payload;
  }

  /**
   * Sets the popup view group and creates the implementor for it.
   * @param popupViewGroup the popup view group
   */
  public void setPopupViewGroup(final ViewGroup popupViewGroup) {
    // Each call replaces the implementor, discarding the previous one and its popup view group.
    this.ifApi = new PopupController(popupViewGroup);
  }

  /**
   * Reset the implementor, if one is set.
   */
  public void reset() {
    if (this.ifApi != null) {
      this.ifApi.reset();
    }
  }

    /**
     * <p>
     * Sets the instance to null to allow the interface to be destroyed and
     * garbage collected.
     * </p>
     */
  public static void destroy() {
      // The next getInstance builds a fresh bridge with a new context, and setPopupViewGroup must
      // be called again before IfApi methods run.
      instance = null;
    }

}
