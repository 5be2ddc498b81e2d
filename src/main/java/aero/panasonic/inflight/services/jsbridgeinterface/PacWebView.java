package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.utils.Log;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.json.JSONObject;

public class PacWebView extends WebView implements IJsCallbacks, GestureDetector.OnDoubleTapListener {

    private static final String TAG = PacWebView.class.getSimpleName();

	protected BridgeInterface mBridgeInterface;

	protected PacChromeClient mChromeClient;

	protected PacWebViewClient mWebViewClient;

	private String initialUrl = "";
    private Activity activity;
	/**
	 * UID of the view assigned to this webview
	 */
	private String viewUid=null;

	/**
	 * The parent of this webview
	 */
	private PacWebView parentWebView;
	
	
    /**
     * We override constructors to ensure we initialise correctly
     * @param context
     */
    public PacWebView(Context context) {
        super(context);
        activity = (Activity) context;
        initialise();
    }

    /**
     * We override constructors to ensure we initialise correctly
     * @param context
     * @param attrs
     */
    public PacWebView(Context context,AttributeSet attrs) {
        super(context,attrs);
        activity = (Activity) context;
        initialise();
    }

    /**
     * We override constructors to ensure we initialise correctly
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PacWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        initialise();
    }

    /**
     * We override constructors to ensure we initialise correctly
     * @param context
     * @param attrs
     * @param defStyle
     */
    @TargetApi(21) 
    public PacWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        activity = (Activity) context;
        initialise();
    }

    /**
     * We override constructors to ensure we initialise correctly
     * @param context
     * @param attrs
     * @param defStyle
     * @param privateBrowsing
     */
    @Deprecated
    public PacWebView(Context context, AttributeSet attrs, int defStyle,boolean privateBrowsing) {
        super(context, attrs, defStyle,privateBrowsing);
        activity = (Activity) context;
        initialise();
    }

    /**
     * Setup 
     */
    @SuppressLint("SetJavaScriptEnabled")
	protected void initialise(){

		//Javascript enabled
	    getSettings().setJavaScriptEnabled(true);

    	//User agent: InFlight/SDK Version ShellApp/App Version
	    try {
			getSettings().setUserAgentString(
					getSettings().getUserAgentString()+
					" InFlight/"+InFlight.getSDKVersion().substring(InFlight.getSDKVersion().indexOf(".", 0)+1).replaceAll("[a-zA-Z]*", "").trim()+
					" ShellApp/"+this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName
				);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        //Client Interfaces
		this.mChromeClient = new PacChromeClient(); 
		this.mWebViewClient = new PacWebViewClient(this.getContext());  

	    setWebChromeClient(mChromeClient);
		setWebViewClient(mWebViewClient); 

		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
		
        //Cache settings	
	    clearHistory();
		clearCache(true);

		//Security
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        setWebContentsDebuggingEnabled(false);
	    }
	    setInitialScale(0);


	    if (initialUrl != null && initialUrl.length() > 0)
	    	loadUrl(initialUrl);

	    
	  //Create the bridge interface for this webview
        this.mBridgeInterface = new BridgeInterface(this);
        //Expose the bridge interface to javascript
        addJavascriptInterface(this.mBridgeInterface, "BridgeInterface");
        

    }

    /**
     * Clear the client so that it is safe to destroy
     */
    protected void clearBridge(){
    	try{
			if (mWebViewClient!=null)
				mWebViewClient.clear();
		
	        mChromeClient = null;
			mWebViewClient = null; 
			mBridgeInterface = null; 
		}catch (Exception ex){
			Log.e(TAG, "Error while clearing bridge. " + ex.getMessage());
		}
    }

    protected void close(){
    }

    public void reset(){
        clearHistory();
		clearCache(true);
    }
    
    @Override 
    public void loadHyperlinkUrl(String url){
        
    }

    /// <summary>
    /// Js Callback received from web
    /// </summary>
    /// <param name="callbackId">callback id</param>
    /// <param name="data">data passed</param>
    @Override
    public void onCallback(String callbackId, String data) {
    	Log.i(TAG,"onCallback received : " + callbackId + " : " + data);
    }
    
    /// <summary>
    /// Js Callback received from web
    /// </summary>
    /// <param name="eventName">event name</param>
    /// <param name="target">event target</param>
    /// <param name="data">data passed</param>
    @Override
    public void onDispatchEvent(String eventName,String target, JSONObject data) {
    	Log.i(TAG,"onDispatchEvent received : " + eventName  + " : " + target + " : "+ data);
    }

    @Override
    public void onDispatchEvent(String eventName,JSONObject data) {
    	Log.i(TAG,"onDispatchEvent received : " + eventName   + " : "+ data);
    }
    
    /**
     * On simple tap
     * @param e motion event
     * @return false, determines if event handled 
     */
    @Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

    /**
     * On double tap
     * @param e motion event
     * @return false, determines if event handled 
     */
    @Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

    /**
     * On double tap event
     * @param e motion event
     * @return false, determines if event handled 
     */
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
    
    /**
     * When app is woken from sleep/hib
     */
    @Override
    public void onAppWakeUp(){
    	
    }

    /**
     * Set the unique identifier and the parent for this view
     * @param uid unique id for this view
     * @param parent parent webview
     */
    protected void setUIdandParent(String uid,PacWebView parent){
    	this.viewUid = uid;
    	this.parentWebView = parent;
    }
    
    /**
     * Get the unique identifier for this view
     * @return unique id for this view
     */
    protected String getViewUId(){
    	return this.viewUid;
    }
    
    /**
     * Get the parent of this view
     * @return parent webview
     */
    protected PacWebView getWebViewParent(){
    	return this.parentWebView;
    }

    
}
