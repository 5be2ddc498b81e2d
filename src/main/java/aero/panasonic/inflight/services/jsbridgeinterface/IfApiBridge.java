package aero.panasonic.inflight.services.jsbridgeinterface;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import org.json.JSONObject;

public class IfApiBridge extends BaseBridgeImplementor{

	private static final String TAG = IfApiBridge.class.getSimpleName();

    /// <summary>
    /// Supported methods by this implementor
    /// </summary>
    enum IfApiMethod {	
    	CLOSE_POPUP("ifapi.closePopup");
    	
    	private String mMethodName ;
    	
    	IfApiMethod(String methodName){
    		this.mMethodName = methodName;
    	}
    	public final String getMethodName(){
    		return this.mMethodName;
    	}
    }
    
    private static IfApiBridge instance;
    
    public static IfApiBridge getInstance(Context context){
    	
    	if (instance == null)
    		instance = new IfApiBridge();
        
        return instance;
    }
    
    private IIfApi api;
    
    /// <summary>
    /// Create a new instance of the If Api 
    /// </summary>
    private IfApiBridge(){
    	// Build the methods collection (one string array, to allow for simple check to see if we support this request)
        sMethods = new String[IfApiMethod.values().length];
        for(int i= 0; i<IfApiMethod.values().length; i++)
        {
        		sMethods[i]=IfApiMethod.values()[i].getMethodName(); 
        }
    }

    /// <summary>
    /// Call the appropriate method   
    /// </summary>
    /// <param name="request"></param>
    /// <param name="callbackHandler"></param>
    /// <returns>always null</returns>   
    @Override
    protected String call(BridgeRequest request, Handler callbackHandler) {
    	
    	try
        {
            // Interpret the method identifier as the target if method
            IfApiMethod method = null;
            for (IfApiMethod each : IfApiMethod.values()){
	            if (request.getMethod().equals(each.getMethodName())) {
	                method = each;
	                break;
	            }
            }

            // If the method is supported, call it
            if (method != null)
            {
                // Validate the method arguments as JSON
                if (request.getMethodArguments() != null &&
                    !(request.getMethodArguments().isEmpty()) &&
                    !request.getMethodArguments().equalsIgnoreCase("null"))
                    new JSONObject(request.getMethodArguments());

                // Get the callback UID
                request.getUid();

                // Get the window this request came from
                PacWebView window = request.getWindow();
               
                if (api == null){
                	Log.e(TAG,"Error: You must initialise the popupViewGroup before you can use the IfApi, "+ method + " not executed");
                	return null;
                }
                
                //Execute the action for this method 
                switch (method){
	                case CLOSE_POPUP :
	                	api.closePopup(window);
	                	break;
	            }
            }
            else  {
                Log.e(TAG,"Error: could not find method : " + request.getMethod());
           }
        }
        catch (Exception ex)
        {
            Log.exception(ex);
        }

        return null;
    }

    
    /**
     * Pass the viewgroup which the implementation can use to do popups with 
     * @param popupViewGroup popup viewgroup
     */
    public void setPopupViewGroup(ViewGroup popupViewGroup){
    	this.api = new PopupIfApi(popupViewGroup);
    }
    
    
    
    /// <summary>
    /// Reset the API (e.g. close all open popups)
    /// </summary>
    public void reset()
    {
    	if (this.api!=null)
        this.api.reset(); 
    }

    /// <summary>
    /// dispose
    /// </summary>
    public void destroy()
    {
    	instance=null;
    	if (this.api!=null){
    		this.api.cleanup();
    		this.api = null;
    	}
    }

	
}
