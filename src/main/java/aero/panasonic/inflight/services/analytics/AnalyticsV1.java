/*
 * Public entry point for analytics. initService checks SDK compatibility and then builds an
 * instance, which picks a controller based on whether the code runs on the seatback. On the
 * seatback, a SeatAnalyticsController is created and the callback is passed to it instead of being
 * invoked here. Elsewhere, an AnalyticsController is used and completion is reported at once.
 * Every public event method only forwards to the chosen controller, and finalize cleans that
 * controller up when the instance is collected.
 */
package aero.panasonic.inflight.services.analytics;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;

@SuppressWarnings("unused")
public class AnalyticsV1 {

    /**
     * Analytics Service version number.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    private static final String TAG = AnalyticsV1.class.getSimpleName();
    private Context context;
    private AnalyticsControllerBase controller;

    /**
     * initService does not return the instance. Callers receive it as the first argument of
     * onInitServiceComplete.
     */
    private AnalyticsV1(Context context, IInFlightCallback callback){
        this.context = context;
        // check if we are on the seatback
        if(isOnSeatback()){
            // The application context is passed rather than the caller's context, so the
            // controller does not keep the caller's Activity alive.
            controller = new SeatAnalyticsController(this, context.getApplicationContext(), callback);
        }
        else{
            controller = new AnalyticsController(context.getApplicationContext());
            if(callback != null){
                callback.onInitServiceComplete(this, InFlightServices.ANALYTICS_V1_SERVICE.getServiceName());
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static void initService(Context context, IInFlightCallback callback, InFlight compatibilityChecker){

        Log.v(TAG, "initService()");

        String serviceName = InFlightServices.ANALYTICS_V1_SERVICE.getServiceName();
        if(compatibilityChecker==null){
            compatibilityChecker = new InFlight();
        }
        // When the check fails, no instance is built and nothing more happens here. Any failure
        // reporting belongs to checkCompatibility, which is given the callback.
        if(!compatibilityChecker.checkCompatibility(context, serviceName, SDK_VERSION, callback)) return;

        new AnalyticsV1(context, callback);
    }

    /**
     * Check if we are on seatback, otherwise this is us on the portable device
     */
    private static boolean isOnSeatback(){
        return ServiceUtil.isOnSeatback();
    }

    public void setAppName(String appName){
        controller.setAppName(appName);
    }

    public void setAppVersion(String appVersion) {
        controller.setAppVersion(appVersion);
    }

    public void applicationStart() {
        controller.applicationStateChange(State.START);
    }

    public void applicationStop() {
        int appLabel = context.getApplicationInfo().labelRes;
        controller.applicationStateChange(State.STOP);
    }

    public void languageChange(String language){
        // A null old language lets the controller fill in its own last known language.
        controller.languageChange(null, language);
    }

    public void screenChange(String requestedScreen, String destinationScreen){
        controller.screenChange(requestedScreen, destinationScreen);
    }

    public void screenChange(String requestedScreen, String destinationScreen, String content, String languageCode, String category){
        controller.screenChange(requestedScreen, destinationScreen, content, languageCode, category);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.v(TAG, "finalize()");
        // The null check covers an object whose constructor threw before controller was assigned,
        // which can still be finalized.
        if(controller != null){
            controller.cleanup();
        }
    }

    /**
     * Application state reported to analytics
     */
    public enum State {
        /**
         * START and STOP reach the controllers as the integers 1 and 0 through getState.
         */
        START(1),
        STOP(0);

        private int mState;

        State(int state) {
            this.mState = state;
        }

        public final int getState() {
            return mState;
        }
    }
}
