package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.utils.Log;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

public class BridgeInterface {
    private static final String TAG = BridgeInterface.class.getSimpleName();

    /// <summary>
    /// Array of bridge implementors 
    /// </summary> 
    private ArrayList<BaseBridgeImplementor> implementors = new ArrayList<BaseBridgeImplementor>();

    /// <summary>
    /// The web window that this interface is operating on
    /// </summary> 
    private final PacWebView webView;

    /// <summary>
    /// Creates a new instance of the windows bridge interface linked to a window
    /// </summary>
    /// <param name="webView"></param>
    public BridgeInterface(PacWebView webView)
    {
       // Setup the instance
       this.webView = webView;
    } 

    /// <summary>
    /// Javascript bridge received a call
    /// </summary>
    /// <param name="script"></param>
    @JavascriptInterface
    public String call(String script)
    {
    	Log.i(TAG,"bridge interface received call :"+script);
        //If we are here a bridge call has been received from js
        try
        {
            // Create a handler for processing to be run on
            Handler handler = new Handler();
            
            // Interpret as request 
            BridgeRequest request = BridgeRequest.parse(script, this.webView);

           //Search all implementors for a method to handle this request
            for (BaseBridgeImplementor implementor : implementors){
              if (implementor.supportsMethod(request.getMethod())){
              	return implementor.call(request, handler);
              }
            }
          
          //If here we found no method 
          Log.w(TAG,"bridge interface no match found for :"+request.getMethod());
            
        }
        catch (Exception ex)
        {
            Log.exception(ex);
        }
        return null;
    }
    
    /// <summary>
    /// Registers This Bridge Interface
    /// </summary>
    /// <param name="implementor">implementor to register</param>
    public void addBridgeImplementor(BaseBridgeImplementor implementor) {
        if (implementor == null) {
            Log.e(TAG,"You attempted to add a null interface");
            return;
        }

        //Check for a method which is already handled.
        for (BaseBridgeImplementor i : implementors){
        	for (String method : implementor.getMethods()){
        		if (i.supportsMethod(method)){
        			throw new IllegalStateException("Error: method "+method+" is already handled by another bridge implementor : "+i+
        					"Not adding bridge implementor "+implementor);
        		}
        	}
        }
        
        if (!implementors.contains(implementor))
        {
            implementors.add(implementor);
        }
        else
        {
            Log.w(TAG,"listener "+implementor+" is already registered to handle bridge calls");
        }
    }

    /// <summary>
    /// Removes This Bridge Interface
    /// </summary> 
    /// <param name="implementor">implementor to remove</param>
    public void removeBridgeImplementor(BaseBridgeImplementor implementor)
    {  
        if (implementor == null)
        {
            Log.e(TAG,"You attempted to remove a null interface");
            return;
        }

        if (implementors.contains(implementor))
        {
            implementors.remove(implementor);
        } else {
            Log.w(TAG,"listener "+implementor+" is not registered to handle bridge calls");
        }
    }


}
