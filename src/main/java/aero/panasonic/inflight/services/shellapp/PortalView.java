package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.utils.Log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * This class represents the web view which displays HTML pages for the IFE.
 *
 */
class PortalView extends RelativeLayout {
  /**
   * Three layers are built here: the web view, a media view nested inside the web view, and a
   * popup view added after the web view so it sits above it.
   */
  private static String TAG = "PortalView";
  // IFE web view.
  private ShellWebView webView;
  //This is used as a parent for media view
  private RelativeLayout mediaView;
  //this is used as a parent for popup view
  private RelativeLayout popupView;

  // Whether or not the portal web view should handle the Back key.
  private boolean webViewShouldHandleBack = false;
  // Whether or not the portal web view should handle the Forward key.
  private boolean webViewShouldHandleForward;
  // Local Broadcast receiver which schedules or cancels portal reloads
  private BroadcastReceiver eventReceiver;
  //variable to hold the portal url so we can reset to the default if the user clicks the portal icon
  private String portalUrl;
  //Portal reloader
  private PortalHandler reloadHandler;

  /**
   * Instantiates a new portal web view. Use this class to construct the
   * object programmatically.
   *
   * @param context
   *        The context in which this View is constructed.
   */
  public PortalView(final Context context) {
    super(context);
    initialise();
  }

  /**
   * Instantiates a new portal web view. Use this class to inflate the
   * object from a layout file. The view will be constructed with its context
   * and properties set to those specified in the XML file.
   *
   * @param context
   *        The context in which this View is constructed.
   * @param attrs
   *        The XML attribute set that contains the attributes to set on this
   *        View.
   */
  public PortalView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initialise();
  }

  /**
   * Instantiates a new portal web view. Use this class to inflate the
   * object from a layout file. The view will be constructed with its context
   * and properties set to those specified in the XML file.
   *
   * @param context
   *        The context in which this View is constructed.
   * @param attrs
   *        The XML attribute set that contains the attributes to set on this
   *        View.
   * @param defStyle
   *        The default style to apply to this view. If 0, no style will be
   *        applied (beyond what is included in the theme). This may either be
   *        an attribute resource, whose value will be retrieved from the
   *        current theme, or an explicit style resource.
   */
  public PortalView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    initialise();
  }

  /**
   * Sets up the view if the parent activity is available.
   */
  private void initialise() {
    try {
      // Nothing is built without a parent activity. The web view, both child views, reloadHandler
      // and eventReceiver then stay null, so the pass-through methods below check webView before
      // using it.
      if (ShellAppV1.getParentActivity() != null) {

        // Fill parent.
        final LayoutParams fillParent = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);

        // Apply layout.
        Log.i(TAG, "Initializing PortalView ");
        this.setLayoutParams(fillParent);

        // Create and add the WebView to the top of the display hierarchy.
        if (this.webView == null) {
          Log.v(TAG, "Creating ShellAppWebView ");
          //here is the actual html webview, but without any
          //members attached
          this.webView = new ShellWebView(ShellAppV1.getParentActivity());
        }

        this.webView.setLayoutParams(fillParent);
        //lets create the mediaview
        this.mediaView = new RelativeLayout(ShellAppV1.getParentActivity());
        //media view uses a fixed, very large size
        final LayoutParams mediaViewLayoutParams = new LayoutParams(20000, 20000);
        this.mediaView.setLayoutParams(mediaViewLayoutParams);
        // Hard-coded IDs; the media view and the popup view use different ones, 99996 and 99995.
        this.mediaView.setId(99996);
        //transparent so the media component is not drawn over
        this.mediaView.setBackgroundColor(Color.TRANSPARENT);
        //lets create the popup view
        this.popupView = new RelativeLayout(ShellAppV1.getParentActivity());
        this.popupView.setId(99995);
        this.popupView.setBackgroundColor(Color.TRANSPARENT);

        //lets now create the web view, and set the parent to this
        //have to remove from existing parent else will crash
        if (this.webView.getParent() != null) {
          ((ViewGroup) this.webView.getParent()).removeView(this.webView);
        }
        // Add order sets drawing order: the web view goes in first and the popup view last, so
        // popups draw over the web view and the media view inside it.
        this.addView(this.webView);
        //now lets attach the media view to the webview
        if (this.mediaView.getParent() != null) {
          ((ViewGroup) this.mediaView.getParent()).removeView(this.mediaView);
        }
        Log.v(TAG, "Creating MediaView ");
        // The media view is a child of the web view, not of this layout, so clear() detaches it
        // from whatever parent it has rather than from this view.
        this.webView.addView(this.mediaView);
        //now lets attach the popupview to this view
        if (this.popupView.getParent() != null) {
          ((ViewGroup) this.popupView.getParent()).removeView(this.popupView);
        }
        Log.v(TAG, "Creating PopupView ");
        this.addView(this.popupView);
        //set the parent for the javascript components
        webView.setMediaViewGroup(this, this.mediaView);
        webView.setPopupViewGroup(this.popupView);

        if (this.portalUrl != null) {
          this.webView.loadUrl(portalUrl);
        }

        //create the portal reloader
        reloadHandler = new PortalHandler();

        // Local Broadcast receiver - schedules a reload on portal errors, cancels it on completion
        eventReceiver = new BroadcastReceiver() {
          @Override
          public final void onReceive(final Context context, final Intent intent) {
            final String eventName = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
            //If this is a portal error event and then restart the timer
            if (reloadHandler != null) {
              // Every error queues another message 1 five seconds out, so several errors before
              // completion queue several reloads. removeMessages(1) on completion drops all of
              // them.
              if (eventName.equals(ShellAppV1Events.PORTAL_LOADING_ERROR.toString())) {
                Log.i(TAG, "Received Portal Error, will reload in 5 seconds");
                // The value 1 must match case 1 in PortalHandler.handleMessage. The delay is 5000
                // ms.
                reloadHandler.sendEmptyMessageDelayed(1, 5000);
              }

              if (eventName.equals(ShellAppV1Events.PORTAL_LOADING_COMPLETE.name())) {

                Log.i(TAG, "Received Portal loading complete");
                reloadHandler.removeMessages(1);
              }
            }
          }
        };
      }
    } catch (Exception e) {
      // Exceptions are only logged, so a partly built view can remain, for example with webView
      // set but no receiver.
      Log.e(TAG, "Error while initializing PortalView. " + e.getMessage());
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // When we have been attached to Window then register with the intent broadcaster so we can receive broadcast events
    if (eventReceiver != null) {
      final IntentFilter filter = new IntentFilter();
      filter.addAction(InFlightIntentActions.ACTION_SHELLAPP_EVENT.getIntentAction());

      LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(eventReceiver, filter);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // when detached from window, ensure we unregister any broadcasts.
    final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
        .getInstance(this.getContext());
    localBroadcastManager.unregisterReceiver(eventReceiver);
  }

  /**
   * Gets the portal url.
   * @return the portal url
   */
  public final String getPortalUrl() {
    return portalUrl;
  }

  /**
   * Sets the portal url.
   * @param portalUrl the new portal url
   */
  public void setPortalUrl(final String portalUrl) {
    // The URL is loaded at once if the web view exists; otherwise it is only stored, and reset()
    // loads it later.
    this.portalUrl = portalUrl;
    if (webView != null) {
      this.webView.loadUrl(this.portalUrl);
    }
  }
  //*****************************************************************************************************************************
  //Below we have postpass methods to our WebView, or any other methods that simply pass through do not add much value.
  //*****************************************************************************************************************************
  /**
   * Send a back key to the web view.
   * @return true if the key event is handled; otherwise, false.
   */
  public final boolean onBackPressed() {
    //otherwise we need to send the event to the webview
    if (webView != null) {
      //but if there is anything in the popup, then remove this instead
      if (this.popupView != null && 0 < this.popupView.getChildCount()) {
        //remove that view from the popupgroup
        this.webView.onCallback(((ShellWebView) this.popupView.getChildAt(this.popupView.getChildCount() - 1)).getViewUId(), "");
        // The topmost popup (the last child) was just sent onCallback with an empty string and is
        // now removed. Every popup child must be a ShellWebView or the cast throws. One press
        // closes one popup, and open popups take precedence over webViewShouldHandleBack.
        this.popupView.removeViewAt(this.popupView.getChildCount() - 1);
        return true;
      }
      //but only send the back event to the webview if the webview is allowed to handle it
      else if (!this.webViewShouldHandleBack) {
        // The flag defaults to false, so Back is left to the caller until
        // setWebViewShouldHandleBack(true).
        return false;
      } else {
        //If back is pressed then remove any pending seek commands.
        return this.webView.goBackIfPossible();
      }
    }

    return false;
  }

  /**
   * Send a forward key to the web view.
   * @return true if the key event is handled; otherwise, false.
   */
  public final boolean onForwardPressed() {
    // webViewShouldHandleForward defaults to false, so Forward returns false until it is enabled.
    if (this.webView != null && this.webViewShouldHandleForward) {
      final boolean result = this.webView.goForwardIfPossible();

      //If the web view handled it and popups exist, remove them all
      if (result && this.popupView != null && 0 < this.popupView.getChildCount()) {

        Log.v(TAG, "mPopupViewGroup remove all children");

        this.popupView.removeAllViews();
      }

      return result;
    }

    return false;
  }

  /**
   * Tell the web view to reload the current page.
   */
  public final void reloadPage() {
    if (null != this.webView) {
      this.webView.reload();
    }
  }

  /**
   * Specifies whether or not the portal web view should handle the Back
   * key.
   *
   * @param should
   *        Whether or not the portal web view should handle the Back key.
   */
  public void setWebViewShouldHandleBack(final boolean should) {
    this.webViewShouldHandleBack = should;
  }

  /**
   * Specifies whether or not the portal web view should handle the Forward
   * key.
   *
   * @param should
   *        Whether or not the portal web view should handle the Forward
   *        key.
   */
  public void setWebViewShouldHandleForward(final boolean should) {
    this.webViewShouldHandleForward = should;
  }

  /**
   * Resets the web view and reloads the portal url, if one is set.
   */
  protected final void reset() {
    if (this.webView != null) {
      this.webView.reset();
      if (this.portalUrl != null) {
        webView.loadUrl(this.portalUrl);
      }
    }
  }

  /**
   * Releases all the resources that are used by this class.
   */
  protected final void clear() {
    try {
      // Everything below runs only while webView is set, so calling clear() a second time does
      // nothing.
      if (this.webView != null) {
        this.webView.clearCache(true);
        this.webView.clearHistory();
        this.webView.clearBridge();

        //clear the reload handler
        if (this.reloadHandler != null) {
          //remove all messages from the portal handler
          this.reloadHandler.removeCallbacksAndMessages(null);
          //set the handler back to null to enable it to be garbage collected
          this.reloadHandler = null;
        }

        //clear the media view
        if (this.mediaView != null) {
          //if we have a parent then we need to remove this media view from its parent
          if (this.mediaView.getParent() != null) {
            ((ViewGroup) this.mediaView.getParent()).removeView(this.mediaView);
          }
          this.mediaView = null;
        }

        //clear the popup view
        if (this.popupView != null) {
          //if we have a parent then we need to remove this popup view from its parent
          if (this.popupView.getParent() != null) {
            ((ViewGroup) this.popupView.getParent()).removeView(this.popupView);
          }
          this.popupView = null;
        }

        //remove the webview from it's parent
        if (this.webView != null) {
          //if we have a parent then we need to remove this web view from its parent
          if (this.webView.getParent() != null) {
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
          }
          //and destroy the webview too!
          this.webView.destroy();
        }

        // Afterwards onBackPressed and onForwardPressed return false and the pass-through methods
        // do nothing.
        this.webView = null;
      }
    } catch (Exception e) {
      Log.e(TAG, "Error While clearing webview." + e.getMessage());
    }
  }

    /**
     * Notifies the web view that the app has woken up.
     */
    public final void onResume() {
        if (null != this.webView) {
            this.webView.onAppWakeUp();
        }
    }

  /**
   * Passes through to the web view.
   */
  public final void handleOrientationChange() {
    if (null != this.webView) {
       this.webView.handleOrientationChange();
    }
  }

  /**
   * Tells the web view whether to wait for the portal page to acknowledge
   * that it is ready.
   *
   * @param wait
   *        Wait for portal ready.
   */
  protected final void setWaitForPortalACK(final boolean wait) {
    if (null != this.webView) {
      this.webView.setWaitForPortalACK(wait);
    }
  }

  /**
   * Tell the web view to set the desired full screen orientation mode.
   *
   * @param mode
   *        Full screen orientation mode.
   */
  public void setVideoFullScreenMode(final VideoFullScreenOrientationMode mode) {
    if (null != this.webView) {
      Log.v(TAG, "setVideoPlaybackOrientationMode..." + mode);
      this.webView.setVideoFullScreenMode(mode);
    }
  }

  /**
   * Inner portal reloader class which is used by the receiver to perform the portal reload after a predetermined amount of time.
   *
   */
  final class PortalHandler extends Handler {

    /**
     * Member variable which holds a reference to the portal view so we can call the reload
     */
    private PortalView portalView;

    /**
     * Constructor.
     */
    private PortalHandler() {
      //  Holds a reference to the Portal view so we can reload the portal.
      this.portalView = PortalView.this;
    }

    /**
     * Only message 1, sent by eventReceiver, triggers a reload; any other value is just logged.
     */
    @Override
    public final void handleMessage(final Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
      case 1:
        Log.i(TAG, "Attempting to reload the portal...");
        // A reload is skipped when the web view is gone or not shown, and it is not retried unless
        // another portal error arrives. The cache is cleared and the view reset before reload().
        if (this.portalView.webView != null && this.portalView.webView.isShown()) {
          this.portalView.webView.clearCache(true);
          this.portalView.webView.reset();
          this.portalView.webView.reload();
        }
        break;
      default:
        Log.w(TAG, "Warning received unrecognised message, " + msg.what);
      }
    }
  }
}
