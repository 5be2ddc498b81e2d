package aero.panasonic.inflight.services.systemevents;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Public entry point; each instance owns its own SystemEventsController and service binding.
 */
public class SystemV1 {
    private static volatile Object lock = new Object();
    private SystemEventsController eventsController;
    private Context context = null;
    /**
     * Passed to the compatibility check in initService.
     */
    public static final String SDK_VERSION = "04.12.00.3";


    public SystemV1(Context context, String serviceInstanceId) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        eventsController = null;
        this.context = context;
        eventsController = new SystemEventsController(this.context, serviceInstanceId);
    }


    /**
     * Initializes the service and passes the created instance to the callback if the service
     * is compatible.
     */
    public static void initService(Context context, String serviceInstanceId,
                                   IInFlightCallback cb,
                                   InFlight inFlight) {

        InFlightServices service = InFlightServices.SYSTEM_V1_SERVICE;
        String name = service.getServiceName();
        InFlight instance = inFlight == null ? new InFlight() : inFlight;
        // When this is false, the callback is not called here.
        boolean availability = instance.checkCompatibility(context, name, SDK_VERSION, cb);

        if (!availability) {
            // Service is not available, back here..
            return;
        }

        // The application context keeps the service binding independent of the caller's lifetime.
        SystemV1 sys = new SystemV1(context.getApplicationContext(), serviceInstanceId);

        if (cb != null) {
            cb.onInitServiceComplete(sys,name);
        }

    }
    /**
     * Method used to subscribe for events on the server.
     * 
     * @param events
     *        events to subscribe to
     */
    public void subscribe(final List<SystemV1Events> events) {
        eventsController.subscribe(events);
    }

    /***
     * Method used to unsubscribe from events on the server.
     * 
     * @param events
     *        events to unsubscribe from
     */
    public void unSubscribe(final List<SystemV1Events> events) {
        eventsController.unSubscribe(events);
    }

    /**
     * Get the PA status.
     * 
     * @return Indicates the current status of PA requests, -1 if unknown.
     */
    public int getPaStatus() {
        return eventsController.getPaStatus();
    }

    /**
     * Get the Ped PA status.
     * 
     * @return A enum--PaStatus which indicates if PA's are currently active/inactive.<br>
     * PaStatus.PA_STATUS_ON if a PA is currently active.<br>
     * PaStatus.PA_STATUS_OFF if no PA is currently active.<br>
     * PaStatus.PA_STATUS_UNKNOWN if PA status is not yet initialized.
     */
    public PaStatus getPedPaStatus() {
        // Exactly one of getPedPaStatus and getZonalPaStatus works in a given environment; the
        // other throws.
        if(ServiceUtil.isOnSeatback()){
            throw new UnsupportedOperationException("Ped PA status is not supported in the seatback environment, please use getZonalPaStatus() instead");
        }
        int status = getPaStatus();
        // -1 gives PA_STATUS_UNKNOWN, 0 gives PA_STATUS_OFF, and any positive value, e.g. 6, gives
        // PA_STATUS_ON.
        return PaStatus.getPaStatus(status);
    }

    /**
     * Get the Zonal PA status.
     * 
     * @return
     * ZonalPaStatus which indicates explicitly the current status of the Audio, Video, Video
     * Announcement and other PA's in the OnSeatBack mode
     */
    public ZonalPaStatus getZonalPaStatus() {
        if(!ServiceUtil.isOnSeatback()){
            throw new UnsupportedOperationException("Zonal PA status is not supported in the non-seatback environment, please use getPedPaStatus() instead");
        }
        int status = getPaStatus();
        return new ZonalPaStatus(status);
    }

    /**
     * Get the decompression process status
     * 
     * @return Value that indicates if the server is still decompressing or not.<br>
     *         true if the server is still decompressing, false otherwise.
     */
    public boolean getDecompressionStatus() {
        return eventsController.getDecompressionStatus();
    }

    /**
     * The status of Zonal PA
     */
    public static class ZonalPaStatus {
        /**
         * Bit set: 1 audio, 2 video, 4 video announcement, 8 other; a negative value means
         * unknown. E.g. 5 gives audio and video announcement on, video and other off.
         */
        private int status;

        ZonalPaStatus(int status) {
            this.status = status;
        }

        /**
         * The Audio PA status
         *
         * @return
         * A PaStatus Enum indicating Audio PA status
         */
        public PaStatus getAudioPaStatus(){
            if(status < 0){
                return PaStatus.PA_STATUS_UNKNOWN;
            }
            if((status & 1) != 0){
                return PaStatus.PA_STATUS_ON;
            }else{
                return PaStatus.PA_STATUS_OFF;
            }
        }

        /**
         * The Video PA status
         *
         * @return
         * A PaStatus Enum indicating Video PA status
         */
        public PaStatus getVideoPaStatus(){
            if(status < 0){
                return PaStatus.PA_STATUS_UNKNOWN;
            }
            if((status & 2) != 0){
                return PaStatus.PA_STATUS_ON;
            }else{
                return PaStatus.PA_STATUS_OFF;
            }
        }

        /**
         * The Video Annoucement PA status
         *
         * @return
         * A PaStatus Enum indicating Video Annoucement PA status
         */
        public PaStatus getVideoAnnouncementPaStatus(){
            if(status < 0){
                return PaStatus.PA_STATUS_UNKNOWN;
            }
            if((status & 4) != 0){
                return PaStatus.PA_STATUS_ON;
            }else{
                return PaStatus.PA_STATUS_OFF;
            }
        }

        /**
         * Other PA status
         *
         * @return
         * A PaStatus Enum indicating Other PA status
         */
        public PaStatus getOtherPaStatus(){
            if(status < 0){
                return PaStatus.PA_STATUS_UNKNOWN;
            }
            if((status & 8) != 0){
                return PaStatus.PA_STATUS_ON;
            }else{
                return PaStatus.PA_STATUS_OFF;
            }
        }
    }

    /**
     * The status of PA
     */
    public enum PaStatus {
        PA_STATUS_ON,
        PA_STATUS_OFF,
        PA_STATUS_UNKNOWN;

        /**
         * Any positive value counts as on, so a zonal bit set read here collapses to on or off.
         */
        static PaStatus getPaStatus(int paStatus){
            if(paStatus < 0){
                return PA_STATUS_UNKNOWN;
            }else if(paStatus == 0){
                return PA_STATUS_OFF;
            }else{
                return PA_STATUS_ON;
            }
        }
    }
}
