/*
 * Hosts a web page and links it to native player, popup and portal services. Construction enables
 * JavaScript, extends the user agent, installs the page clients and exposes one BridgeRouter to
 * the page as "BridgeInterface", with IfApiBridge, PortalBridge and AvodBridge objects behind it,
 * then sends a wake-up event. Native code answers the page through the IJsCallbacks methods, each
 * of which builds a "javascript:" URL with JSON-quoted arguments and loads it. Layout, scaling,
 * orientation and fullscreen requests reach the player or popup controller while present;
 * clearBridge tears these down and nulls them, after which those forwards do nothing.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.utils.Log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

class ShellWebView extends WebView implements IJsCallbacks, GestureDetector.OnDoubleTapListener{
	
	private static final String TAG = ShellWebView.class.getSimpleName();
	private ShellWebChromeClient webChromeClient;
	private PortalWebViewClient webViewClient;
	private BridgeRouter jsBridge;
	private IfApiBridge popupController;
	private AvodBridge playerController;
	private PortalBridge discoveryRequestHandler;
	private ShellAppServiceManager lifecycleHandler;
	private boolean waitingForPortalAck;
	/**
	 * Set together with parentWebView by setUIdandParent; ShellWebViewRunnable reads both to tell
	 * the parent which child closed.
	 */
	String viewUId = null;
	ShellWebView parentWebView;	
	// Posted when the popup closes: tells the parent page that its popup is gone.
	final Runnable removeCloseButton = new ShellWebViewRunnable(this);
	private String url = "";
	private Activity activity;	
	
	/**
	 * Sent at the end of construction and again by onAppWakeUp; like every two-argument event it
	 * passes through EventNameMapper first.
	 */
	private static String wakeUpEventName = "inflight.app.wakeup";
	
	public ShellWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context must be an Activity, since the cast throws otherwise; the activity supplies
		// the package info, download intents and bridge objects.
		activity = (Activity)context;
		initialise();
	}
	public ShellWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity =(Activity)context;
		initialise();
	}
	public ShellWebView(Context context) {
		super(context);
		activity = (Activity)context;
		initialise();
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initialise() {
		this.getSettings().setJavaScriptEnabled(true);
		
		this.getSettings();
		
		try {
			// Appends " InFlight/<sdk> ShellApp/<app version>", where <sdk> is the SDK version
			// after its first dot with letters removed: "1.2.3b" becomes "2.3". Any failure, such
			// as a missing package, is only logged and leaves the default agent.
			this.getSettings().setUserAgentString(this.getSettings().getUserAgentString()+ " InFlight/"
					+ InFlight.getSDKVersion().substring(InFlight.getSDKVersion().indexOf(".", 0)+1 ).replaceAll("[a-zA-Z]*", "").trim() + " ShellApp"+"/"+activity.getPackageManager().getPackageInfo(activity.getPackageName(),0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		webChromeClient = new ShellWebChromeClient();
		webViewClient = new PortalWebViewClient(this.getContext());

		this.setWebChromeClient(webChromeClient);
		this.setWebViewClient(webViewClient);
		
		this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setDomStorageEnabled(true);
        // Each view starts with no history or cached pages; an initial scale of 0 leaves the
        // starting zoom to the WebView default.
        this.clearHistory();
        this.clearCache(true);
        this.setInitialScale(0);
        if (url != null && url.length() > 0) {
        	this.loadUrl(url);
        }
        
        final ShellWebView webView = this;
        // Downloads are not fetched by the view: the URL goes to whatever activity handles
        // ACTION_VIEW, and if none exists the error is only logged.
        this.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                Uri doc=Uri.parse(url);                
                        Intent docIntent= new Intent(Intent.ACTION_VIEW, doc);
                        try {
                            webView.activity.startActivity(docIntent);
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "No activity to view download. " + e.getMessage());
                        }
            }
        });
		
        // Calls from the page arrive at this router, which hands them to the implementors added
        // below; it is exposed to the page only after all three are added.
        jsBridge = new BridgeRouter(this);
        
        popupController = IfApiBridge.getInstance(activity);
        jsBridge.addImplementor(popupController);
        
        discoveryRequestHandler = new PortalBridge(this, this.getContext());
        jsBridge.addImplementor(discoveryRequestHandler);
        
        playerController = AvodBridge.getInstance(this, activity);
		jsBridge.addImplementor(playerController);
		
		this.addJavascriptInterface(jsBridge, "BridgeInterface");

		lifecycleHandler = ShellAppServiceManager.getInstance(activity);
		
		onDispatchEvent(wakeUpEventName, new JSONObject());
	}
	/**
	 * Clears page state, then resets the player and popup controllers in that order while keeping
	 * every bridge usable, unlike clearBridge; controllers already cleared are skipped.
	 */
	public final void reset() {
		/** (1) webview  */
		this.clearHistory();
		this.clearCache(true);
		
		/** (2) playerController  call reset()*/
		if (this.playerController != null)
			this.playerController.reset();
		
		/** (3) popupController  call reset()*/
		if (this.popupController != null)
			this.popupController.reset();
	}

	/** START: IJsCallbacks methods implementation */
	@Override
	public void onCallback(String p_id, String p_message) {
		// From id abc and message ok this builds
		// javascript:InFlight.SDK.V1.AppBridge.callback("abc", "ok"); quote escapes quotes and
		// backslashes, and a null argument arrives as the string "null".
		Log.i(TAG, "onCallback received : " + p_id + " : " + p_message);
		StringBuilder loadingUrl = new StringBuilder();
		loadingUrl.append("javascript:InFlight.SDK.V1.AppBridge.callback(");
		loadingUrl.append(JSONObject.quote(String.valueOf(p_id)));
		loadingUrl.append(", ");
		loadingUrl.append(JSONObject.quote(String.valueOf(p_message)));
		loadingUrl.append(");");		
		loadUrl(loadingUrl.toString());
	}
	/**
	 * Player event path: the sub-id is mapped through EventNameMapper and wrapped with the data as
	 * {"type":..., "data":...}; that payload is quoted again, so
	 * window.InFlight.AVOD.dispatchEvent receives the player id and the payload as a JSON string,
	 * not an object.
	 */
	public void onDispatchEvent(String p_eventId, String p_eventSubId, JSONObject p_eventData) {
		Log.i(TAG, "onDispatchEvent received : " + p_eventId + " : " + p_eventSubId + " : " + p_eventData);
		
		String data = null;
		if ( p_eventData != null ) {
			data = p_eventData.toString();
		} else {
			Log.w(TAG, "warning extra data was null on dispatch event");
			data = "{}";
		}
		
		String p_eventSubIdModified = EventNameMapper.toEventName(p_eventSubId);
		
		Log.v(TAG, "Event getting dispatched after mapping is :" + p_eventSubIdModified);
		
		StringBuilder loadingUrl = new StringBuilder();
		String eventPayload = "{\"type\":" + JSONObject.quote(String.valueOf(p_eventSubIdModified))
				+ ",\"data\":" + data + "}";
		loadingUrl.append("javascript:window.InFlight.AVOD.dispatchEvent(");
		loadingUrl.append(JSONObject.quote(String.valueOf(p_eventId)));
		loadingUrl.append(", ");
		loadingUrl.append(JSONObject.quote(eventPayload));
		loadingUrl.append(");");
		
		Log.i(TAG, "loadingUrl:" + loadingUrl);		
		loadUrl(loadingUrl.toString());
	}
	/**
	 * General event path: the mapped name serves both as the first argument and as the payload
	 * type, and the call goes to window.InFlight.dispatchEvent rather than the AVOD object.
	 */
	@Override
	public void onDispatchEvent(String p_eventId, JSONObject p_eventData) {
		Log.i(TAG, "onDispatchEvent received : " + p_eventId + " : " + p_eventData);
		
		String data = null;
		if ( p_eventData != null ) {
			data = p_eventData.toString();
		} else {
			Log.w(TAG, "warning extra data was null on dispatch event");
			data = "{}";
		}

		String shellAppEventId = EventNameMapper.toEventName(p_eventId);
		Log.v(TAG, "Event getting dispatched after mapping is :" + shellAppEventId);
		
		StringBuilder loadingUrl = new StringBuilder();
		String eventPayload = "{\"type\":" + JSONObject.quote(String.valueOf(shellAppEventId))
				+ ",\"data\":" + data + "}";
		loadingUrl.append("javascript:window.InFlight.dispatchEvent(");
		loadingUrl.append(JSONObject.quote(String.valueOf(shellAppEventId)));
		loadingUrl.append(", ");
		loadingUrl.append(JSONObject.quote(eventPayload));
		loadingUrl.append(");");
		
		Log.i(TAG, "loadingUrl:" + loadingUrl);
		if (loadingUrl != null && !loadingUrl.toString().isEmpty()){
			loadUrl(loadingUrl.toString());
		}
	}
	/**
	 * Bundle values are converted by toJson; a null bundle becomes null and so is sent as {}.
	 */
	@Override
	public void onDispatchEvent(String p_playerId, String p_eventName, Bundle p_eventData) {
		onDispatchEvent(p_playerId, p_eventName, toJson(p_eventData));
	}
	/**
	 * A player error goes to the page as the player's ERROR event, its data with the error's code
	 * and message added.
	 */
	@Override
	public void onErrorEvent(String p_playerId, int p_errorCode, String p_errorMessage, Bundle p_eventData) {
		// put replaces any code or message key the bundle already had; a failing put is logged and
		// the event is still sent.
		JSONObject data = p_eventData != null ? toJson(p_eventData) : new JSONObject();
		try {
			data.put("code", p_errorCode);
			data.put("message", p_errorMessage);
		} catch (JSONException e) {
			Log.exception(e);
		}
		onDispatchEvent(p_playerId, MediaPlayerV1Events.ERROR.name(), data);
	}
	/** The bundle's values as JSON; null stays null, which the page receives as {}. */
	private static JSONObject toJson(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		for (String key : bundle.keySet()) {
			try {
				// wrap converts nested maps, collections and arrays; a value it cannot convert
				// comes back null, and put then drops the key. A put that throws, as for a NaN
				// double, only skips that key.
				json.put(key, JSONObject.wrap(bundle.get(key)));
			} catch (JSONException e) {
				Log.exception(e);
			}
		}
		return json;
	}
	@Override
	public void loadHyperlinkUrl(String p_url) {
		Log.v(TAG, "Webview loadHyperlinkUrl() called: " + p_url);
		if(p_url != null){
			loadUrl(p_url);
			
		}
	}
	@Override
	public void onAppWakeUp() {
		onDispatchEvent(wakeUpEventName, new JSONObject());
	}
	/** END: IJsCallbacks methods implementation */
	
	/** START: GestureDetector.OnDoubleTapListener methods implementation */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
	/** END: GestureDetector.OnDoubleTapListener methods implementation */
	
	public void setMediaViewGroup(ViewGroup mediaMainView, ViewGroup mediaOverlayView) {
		// Hands both view groups and this web view to the player controller; after clearBridge
		// there is no controller and the call does nothing.
		if (playerController != null) {
			playerController.initAvod(mediaMainView, this, mediaOverlayView);
		}
	}
	
	public void setPopupViewGroup(ViewGroup popupViewGroup)
	{
		if (popupController != null)
		{
			popupController.setPopupViewGroup( popupViewGroup );
		}
	}


	public final void scaleMediaView(final float newWebscaleFactor) {			
		Log.w(TAG, "Webview Scale changed. New scale facetor is :" + newWebscaleFactor);
		if (playerController != null) {
			playerController.scaleMediaView(newWebscaleFactor);
		}			
	}
	
	public void setUIdandParent(String viewUId, ShellWebView webView){
		this.viewUId = viewUId;
		this.parentWebView = webView;
		
	}
	
	public final String getViewUId (){
		return this.viewUId;
	}
	public final void handleOrientationChange() {
		if (playerController != null) {
			playerController.orientationChange();
		}	
	}
	protected final boolean isWaitingForPortalAck() {
		Log.i(TAG, "Portal ACK.." + this.waitingForPortalAck);	
		return this.waitingForPortalAck;
	}
	protected final void setWaitForPortalACK(final boolean waitingForPortalAck) {
		this.waitingForPortalAck    = waitingForPortalAck;
	}
	public void setVideoFullScreenMode(VideoFullScreenOrientationMode p_videoFullScreenMode)
	{
		if (playerController != null) {
			playerController.setVideoFullScreenMode(p_videoFullScreenMode);
		}	
	}	
	
	/**
	 * Tears down in order: player, the popup bridge via its static destroy, page client, portal
	 * bridge, lifecycle manager, then nulls every reference so later forwards do nothing. If any
	 * step throws, the error is logged and the remaining steps, nulling included, are skipped.
	 */
	protected final void clearBridge() {
		try {
			if (playerController != null) {
				playerController.destroy();
			}
			if (popupController != null) {
				IfApiBridge.destroy();
			}
			if (webViewClient != null) {
				webViewClient.clear();
			}
			if (discoveryRequestHandler != null) {
				discoveryRequestHandler.clear();
			}
			if (lifecycleHandler != null) {
				lifecycleHandler.onDestroy();
			}
			webChromeClient = null;
			webViewClient = null;
			jsBridge = null;
			playerController = null;
			popupController = null;
			discoveryRequestHandler = null;
			lifecycleHandler = null;
		} catch (Exception e) {
			Log.e(TAG, "Error while clearing bridge. " + e.getMessage());
		} 
	}
	
	/**
	 * Returns true only when there was a page to go back to and goBack was called.
	 */
	protected final boolean goBackIfPossible() {		
		boolean canGoBack = true;
		if ( this.canGoBack() ) {
			this.goBack();
		} else {
			canGoBack = false;
		}
		return canGoBack;
	}
	protected final boolean goForwardIfPossible() 	{		
		boolean canGoForward = true;
		if ( this.canGoForward() ) {
			this.goForward();
		} else {
			canGoForward = false;
		}
		return canGoForward;
	}
	
	/**
	 * extraName must not be null; it is matched case-insensitively against the two portal
	 * notification keys, and any other name is ignored. A version value is handed to Log; an exit
	 * clears page state and tears down the bridges.
	 */
	public final void handlePortalNotification(final String extraName, final String extraValue) {
		if ( extraName.equalsIgnoreCase( InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE_VERSION.getKeyName() ) ) {
			Log.i("PORTAL", "PORTAL_VERSION: value: " + extraValue);
			Log.setPortalVersion(extraValue);
		} else if ( extraName.equalsIgnoreCase( InFlightIntentExtras.EVENT_DATA_SHELLAPP_PORTAL_NOTIFICATION_MESSAGE_EXIT.getKeyName() ) ) {
			Log.i("PORTAL", "PORTAL_EXIT: value: " + extraValue);
			
			// The WebView cache and history are cleared by a task posted to the main thread,
			// whereas clearBridge below runs at once on the calling thread.
			final ShellWebView webView = this;
            // clear the web view on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                
				@Override
				public void run() {
					webView.clearCache(true);
					webView.clearHistory();
				}
            });			
			
			this.clearBridge();	
		}
	}
}
