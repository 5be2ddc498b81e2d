package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Headless fragment that places a portal view with a splash view on top inside a host layout
 * chosen by load(). The last fragment to run onCreate is held in a static field so the static
 * helpers can reach its activity.
 */
@SuppressWarnings("unused")
public class ShellAppV1 extends Fragment {

    /* *************************** Constants *****************************************************/
    private static final String TAG = ShellAppV1.class.getSimpleName();
    /**
     * Passed to checkCompatibility; initService goes on only when that check accepts it.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    /* ************************** Private Members  ************************************************/
    private static ShellAppV1 instance = null;
    protected String SERVICE_INSTANCE_ID = "shell_app_container";

    /* **************************** Private Members ***********************************************/
    private String portalUrl;
    private PortalView portalView;
    private LoadingView splashView;
    private View anchorView;
    /**
     * A value of -1 means no container yet. load() takes the anchor's ID only on its first call,
     * so later calls with a different view still attach to the first container.
     */
    private int containerId = -1;
    /**
     * Set in onPause and consumed once by onResume, which then clears it.
     */
    private boolean resumeOnReturn;
    private RelativeLayout container;
    private int loadingScreen;
    private int errorScreen;
    private int splashSpinnerResId;
    private boolean waitForPortalAck;
    /* ************ Variables for back, forward and video  ***** */
    private boolean webViewShouldHandleBack;
    private boolean webViewShouldHandleForward;
    private VideoFullScreenOrientationMode videoFullScreenMode;


    /**
     * Initializes the services
     *
     * @param parentActivity bootstrap activity in which fragment instance will be committed
     * @param fragmentId     ID of the fragment
     * @param callback       object that implements {@link IInFlightCallback}
     * @param existingApi    an instance of {@link InFlight} to check SDK registration status
     */
    public static void initService(final Activity parentActivity, String fragmentId,
                                   IInFlightCallback callback,
                                   InFlight existingApi) {
        final String serviceName = InFlightServices.SHELL_APP_V1_SERVICE.getServiceName();
        final InFlight api = existingApi==null ? new InFlight() : existingApi;
        // On a failed check this method returns without calling the callback itself.
        if(!api.checkCompatibility(parentActivity, serviceName, SDK_VERSION, callback)) {
            return;
        }

        final FragmentManager fragmentManager = parentActivity.getFragmentManager();

        // A null fragment ID is reported as ERROR_SERVICE_INTERNAL and nothing is added.
        if( fragmentId == null){
            Log.v(TAG , "Pass fragment ID to attach to ShellAppV1");
            if(callback!=null) {
                callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_INTERNAL);
            }
        }else{
            Log.d(TAG, "Creating ShellAppV1 instance " + fragmentId );
            // An existing fragment with this tag is reused and reported at once, with no new
            // transaction.
            ShellAppV1 instance = (ShellAppV1) fragmentManager.findFragmentByTag(fragmentId);
            if (instance == null) {
                Log.d(TAG, "Creating ShellAppV1 instance " + fragmentId );
                final ShellAppV1 fragment = new ShellAppV1();
                Bundle arguments = new Bundle();
                /*  Pass the Fragment ID as an argument during the creation  */
                arguments.putString("fragmentID",fragmentId);
                fragment.setArguments(arguments);
                // If the activity is finishing, nothing is added and the callback never fires.
                if(!parentActivity.isFinishing()) {
                    // Allowing state loss lets the add go through even after the activity saved
                    // its state, at the cost of the fragment not being restored from that state.
                    fragmentManager.beginTransaction().add(fragment, fragmentId).commitAllowingStateLoss();
                    // The add is run and reported from a later main-thread message. If the
                    // activity has begun finishing by then, the callback still fires with a
                    // fragment that may never have been attached.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (parentActivity != null && !parentActivity.isFinishing()) {
                                fragmentManager.executePendingTransactions();
                            }
                            if (callback != null) {
                                callback.onInitServiceComplete(fragment, serviceName);
                            }
                        }
                    });
                }
            } else {
                if(callback!=null) {
                    callback.onInitServiceComplete(instance, InFlightServices.SHELL_APP_V1_SERVICE.getServiceName());
                }
            }
        }
    }

    /**
     * Creates a new ShellAppV1 fragment
     *
     */
    public ShellAppV1() {
        // The framework re-creates fragments through this public no-argument constructor, so it
        // must stay.
        super();
        // Intentionally left blank. DO NOT delete this constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG , "OnCreate in ShellAppV1");
        // getParentActivity() and getApplicationContext() read this field, so they return null
        // until onCreate runs.
        instance = this;
        // The object, with its portal and splash views, is kept across configuration changes, so
        // onCreate is not called again on rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* if anchorView is available, load methods helps the app to restore the state
           by using stored urls */
        if(anchorView != null) {
            Log.i(TAG , "OnCreateView in ShellAppV1");
            if (portalUrl != null) {
                // load() looks up containerId in the current activity, so the stored anchor only
                // needs to be non-null here.
                load(portalUrl,anchorView);
            }
        }
        // Returning null means the fragment has no view of its own.
        return null; // No UI for the fragment
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.i(TAG , "OnResume in ShellAppV1" + resumeOnReturn);

        if (portalView != null) {
            Log.i(TAG , "OnResume in ShellAppV1...1" + resumeOnReturn);
            /* Resume the portal view if it was paused without a configuration change */
            if(getParentActivity()!=null && resumeOnReturn){
                portalView.onResume();
                resumeOnReturn = false;
            }
        }
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onPause() {
        if(getParentActivity() != null){
            // True only when the pause is neither a configuration change nor the activity
            // finishing. A rotation therefore does not call portalView.onResume().
            resumeOnReturn = !(getParentActivity().isChangingConfigurations()||getParentActivity().isFinishing());
            /* If there is an orientation change, resumeOnReturn will be false */
            if(portalView!=null){
                if(getParentActivity().isChangingConfigurations()){
                    Log.i(TAG, "onPause in ShellAppV1. Call orientation change.");
                    // The portal view is told about the rotation before super.onPause() runs.
                    portalView.handleOrientationChange();
                }
            }
        }
        super.onPause();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDestroy() {
        try {
            if (getParentActivity() != null ) {
                if (portalView != null) {
                    /*
                        * Portal view is cleared when it has no back navigation left, or when
                        * there is no configuration change.
                    */
                   if(!portalView.onBackPressed()){
                       Log.v(TAG, "Removing ShellAppV1 fragment.");
                       portalView.clear();
                   }else{
                       if( !getParentActivity().isChangingConfigurations()) {
                           Log.v(TAG, "Removing ShellAppV1 fragment.");
                           portalView.clear();
                       }
                   }
                   portalView =null;
                }
                splashView = null;
            }
            // Cleared even with no parent activity, so the static helpers return null after this.
            instance = null;
        } catch (Exception e) {
            Log.e(TAG, "Error in OnDestroy(): " + e.getMessage());
        }finally {
            super.onDestroy();
        }
    }

    /**
     * Sets the layout ID for the view that is shown while the portal is loading.
     *
     * @param resourceId  layout resource ID of the view to be shown while app is getting ready for
     *                    presentation.
     */
    @SuppressWarnings("unused")
    public void setLoadingScreen(int resourceId){
        // The stored value is applied again on every load(), so setters called before load() still
        // take effect.
        loadingScreen = resourceId;
        if(splashView!=null){
            splashView.setLoadingResId(resourceId);
        }
    }

    /**
     * Sets the layout ID for a view that is shown to cover the portal when error is encountered.
     *
     * @param resourceId  layout resource ID of the view to be shown while the portal cannot load or
     *                    continue due to an unknown error
     */
    @SuppressWarnings("unused")
    public void setErrorScreen(int resourceId){
        if(splashView!=null){
            splashView.setErrorResId(resourceId);
        }
        errorScreen = resourceId;
    }

    /**
     * Sets the resource ID of a spinner view which should be shown to indicate that the system
     * is waiting for the portal to load
     *
     * @param resourceId  resource ID of the spinner
     */
    @SuppressWarnings("unused")
    public void setSplashSpinnerResId(int resourceId){
        if(splashView!=null){
            splashView.setSplashSpinnerResId(resourceId);
        }
        splashSpinnerResId = resourceId;
    }

    /**
     * Loads the URL and view provided. If a restart caused by the system occurs, the portal can be
     * loaded from the same view.
     *
     * @param url   the URL of the portal home HTML
     * @param view  the anchor view inside which the portal is displayed
     */
    @SuppressWarnings({"ConstantConditions"})
    public void load(String url, View view) {
        try {
            portalUrl = url;
            anchorView = view;
            // The container ID is captured only while it is still -1.
            if(containerId < 0){
                Log.v(TAG, "Getting parent container " + containerId);
                containerId = view.getId();
            }
            Log.v(TAG, "Getting parent container " + containerId);
            // If the container is not in the current layout, load() only stores the URL and
            // anchor. A null activity throws and ends in the catch block below.
            View parent = getActivity().findViewById( containerId );
            if(parent != null) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

                // Each call builds a new wrapper that fills the container.
                container = new RelativeLayout( getParentActivity() );
                container.setLayoutParams( relativeParams );

                if(portalView == null) {
                    Log.v(TAG, "PORTAL VIEW: Creating a portal View");
                    portalView = new PortalView(getParentActivity());
                    portalView.setId(99994);
                    if(videoFullScreenMode != null) {
                        portalView.setVideoFullScreenMode(videoFullScreenMode);
                    }
                }

                if(portalView != null) {
                    Log.v(TAG, "attaching PortalView");
                    // A view can have only one parent, and addView() throws IllegalStateException
                    // otherwise, so the view is detached first.
                    if(portalView.getParent()!=null){
                        ((ViewGroup)portalView.getParent()).removeView(portalView);
                    }
                    // The portal is added before the splash so that the splash is drawn above it.
                    container.addView(portalView);
                }

                if(splashView == null){
                    Log.v(TAG, "SPLASH VIEW: Creating a splash View");
                    // The splash uses the application context, while the portal uses the activity.
                    splashView = new LoadingView(getParentActivity().getApplicationContext());
                    splashView.setId(99993);
                    Log.v(TAG, "SPLASH VIEW: Id: 99993");
                    Log.v(TAG, "SPLASH VIEW: splashView: " + splashView);
                }else{
                    splashView.release();
                    splashView.initialise();
                }

                // The stored screen IDs are reapplied on every load, including to a reused splash
                // view.
                splashView.setLoadingResId(loadingScreen);
                splashView.setErrorResId(errorScreen);
                splashView.setSplashSpinnerResId(splashSpinnerResId);

                if(splashView != null ) {
                    if(splashView.getParent() != null ){
                        Log.v(TAG, "SPLASH VIEW: Removing view: ");
                        ((ViewGroup)splashView.getParent()).removeView(splashView);
                    }
                    Log.v(TAG, "SPLASH VIEW: Adding view: ");
                    container.addView(splashView);
                    splashView.setWaitForPortalACK(waitForPortalAck);
                }

                if(portalView!=null){
                    // An existing URL is kept. A different url passed to a later load() is stored
                    // but not pushed to the view. reload() calls setPortalUrl first for this
                    // reason.
                    if(portalView.getPortalUrl() == null){
                        portalView.setPortalUrl(portalUrl);
                    }
                    /*  set back and forward flag in webview and pass it on */
                    portalView.setWebViewShouldHandleBack(webViewShouldHandleBack);
                    portalView.setWebViewShouldHandleForward(webViewShouldHandleForward);
                    Log.i(TAG,"Portal ACK.."+waitForPortalAck);
                    portalView.setWaitForPortalACK(waitForPortalAck);
                }
                Log.v(TAG , "Adding PortalView to Parent View");
                // The wrapper is detached before it is added to the container.
                if(container.getParent() != null){
                    ((ViewGroup)container.getParent()).removeView( container );
                }
                ((ViewGroup)parent).addView( container );
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while loading portal. " + e.getMessage());
        }
    }

    /**
     * Clears the portal view, if one exists.
     */
    @SuppressWarnings("unused")
    public void clear() {
        if (portalView != null) {
            portalView.clear();
        }
    }

    /** Set portal view visible **/
    @SuppressWarnings("unused")
    public void show() {
        if (portalView != null) {
            portalView.setVisibility(View.VISIBLE);
        }
    }

    /** Set portal view hidden **/
    @SuppressWarnings("unused")
    public void hide() {
        if (portalView != null) {
            portalView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the URL provided to the {@link #load} method.
     */
    @SuppressWarnings("unused")
    public void reload() {
        // Before the first load(), portalUrl and anchorView are null, and load() then ends in its
        // catch block.
        if (portalView != null) {
            portalView.reset();
        }
        setPortalUrl(portalUrl);
        load(portalUrl, anchorView);
    }

    /**
     * Calls reloadPage() method of PortalView.
     */
    @SuppressWarnings("unused")
    public void reloadPage() {

        if (portalView != null) {
            portalView.reloadPage();
        }
    }

    /**
     * Passes the back button press to the portal view.
     *
     * @return  the portal view's result, or false if there is no portal view
     */
    @SuppressWarnings("unused")
    public boolean onBackPressed() {
        Log.v(TAG ,"onBackPressed ShellAppV1");
        if (portalView != null) {
            return portalView.onBackPressed();
        }
        return false;
    }

    /**
     * Passes the forward button press to the portal view.
     *
     * @return  the portal view's result, or false if there is no portal view
     */
    @SuppressWarnings("unused")
    public boolean onForwardPressed() {
        Log.v(TAG,"onForwardPressed");
        if (portalView != null) {
            return portalView.onForwardPressed();
        }
        return false;
    }

    /**
     * Specify whether the web view handles the Android Back button.
     *
     * @param setting if the web view should handle the back button
     */
    @SuppressWarnings("unused")
    public void setWebViewShouldHandleBack(boolean setting) {
        webViewShouldHandleBack = setting;
        if (portalView != null) {
            portalView.setWebViewShouldHandleBack(setting);
        }
    }

    /**
     * Specify whether the web view handles the Android Forward button.
     *
     * @param setting if the web view should handle the forward button
     */
    @SuppressWarnings("unused")
    public void setWebViewShouldHandleForward(boolean setting) {
        webViewShouldHandleForward = setting;
        if(portalView!=null){
            portalView.setWebViewShouldHandleForward(setting);
        }
    }

    /**
     * Controls whether or not the portal waits for an ACK signal.
     * @param setting
     */

    @SuppressWarnings("unused")
    public void setWaitForPortalACK(boolean setting){
        waitForPortalAck = setting;
        if(portalView!=null){
            portalView.setWaitForPortalACK(setting);
        }
    }

    /**
     * Sets the orientation mode used for full screen video.
     *
     * @param settings orientation enum settings of display orientation
     */
    @SuppressWarnings("unused")
    public void setVideoFullScreenMode(VideoFullScreenOrientationMode settings){
        videoFullScreenMode = settings;
        if( portalView!=null){
            portalView.setVideoFullScreenMode(videoFullScreenMode);
        }
    }

    /** Sets the URL of the CS portal
     *
     * @param url  URL of the portal home HTML to be loaded
     */
    @SuppressWarnings("SameParameterValue")
    protected void setPortalUrl(String url) {
        portalUrl = url;
        if (portalView != null) {
            portalView.setPortalUrl(url);
        }
    }

    /** Returns the URL of the CS portal
     *
     * URL of the portal home HTML last loaded. This call can return a null value
     */
    protected String getPortalUrl() {
        // Returns the view's URL rather than the stored field, so this is null until a portal view
        // exists.
        if (portalView != null) {
            return portalView.getPortalUrl();
        }

        return null;
    }

    /** Returns the parent activity of the current instance, or null */
    @SuppressWarnings("ConstantConditions")
    protected static Activity getParentActivity() {
        // Reflects the last fragment to run onCreate, and returns null after its onDestroy.
        return instance != null ? instance.getActivity() : null;
    }
    @SuppressWarnings("ConstantConditions")
    protected static Context getApplicationContext() {
        // The instance must be attached to an activity when this is called.
        return instance != null ? instance.getActivity().getApplicationContext() : null;
    }

    /**
     * Resets the portal view, if one exists.
     */
    protected void reset() {
        if(portalView != null) {
            portalView.reset();
        }
    }

}
