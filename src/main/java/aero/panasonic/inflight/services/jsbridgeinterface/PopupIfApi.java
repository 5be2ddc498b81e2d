package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.utils.Log;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

/// <summary>
/// Web If API 
/// </summary>
class PopupIfApi implements IIfApi 
{
    private static final String TAG = "PopupIfApi";

	private ViewGroup popupGroup;

	/**
	 * Create a new instance of the API, with reference to your webview group for when new web view send you a popup request
	 * @param popupGroup  Viewgroup for popups
	 */
	public PopupIfApi(ViewGroup popupGroup){
		this.popupGroup = popupGroup;
	}
    
	
	@Override
	@JavascriptInterface
    public void closePopup(final PacWebView webView)
    {
        Log.i(TAG, "closePopup() called:");        

        webView.close();
        
        if (popupGroup != null) {
        	popupGroup.post(new Runnable(){
				@Override
				public void run() {
					//Remove the WebView from our popup group if it is still attached to it
					if (webView.getParent() == popupGroup){
						//Destroy webview instance
			        	popupGroup.removeView(webView);
			            webView.loadUrl("about:blank"); 
			            webView.clearHistory();
					}
				}
			});
        } 
    }  
    
    
    
    /// <summary>
    /// Reset this API 
    /// </summary>
    @Override
	public void reset()
    {
        //Close all open popup windows 
    	popupGroup.removeAllViews(); 
    }
    
    /// <summary>
    /// Cleanup 
    /// </summary>
    @Override
	public void cleanup()
    {
        this.popupGroup = null;  
    } 

	
}
