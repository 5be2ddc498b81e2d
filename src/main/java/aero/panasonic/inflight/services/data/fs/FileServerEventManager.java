/*
 * Keeps a file-server event feed running and routes its events to listeners. The constructor posts
 * a task that builds an EventSource and runs it on a three-thread pool. UDP and TCP communicators
 * are then built around that source, with this object as their listener. When a component reports
 * that it stopped or failed, its callback re-posts the matching start task, but only while
 * isExpired is true. stop() clears that flag, cancels any pending starts and stops all three
 * components. Received events are classified by name and passed to whichever listener is
 * registered for that kind.
 */
package aero.panasonic.inflight.services.data.fs;

import aero.panasonic.inflight.services.data.callbackmanager.ConnectingGateCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.ExConnectCallbackManager;
import aero.panasonic.inflight.services.data.callbackmanager.FlightDataCallbackManager;
import aero.panasonic.inflight.services.data.fs.event.Event;
import aero.panasonic.inflight.services.data.fs.event.EventSource;
import aero.panasonic.inflight.services.data.fs.net.TcpCommunicator;
import aero.panasonic.inflight.services.data.fs.net.UdpCommunicator;
import aero.panasonic.inflight.services.data.listener.EventListener;
import aero.panasonic.inflight.services.ifeservice.EventType;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the event source and the UDP and TCP communicators, restarts them when
 * they stop or fail, and dispatches received events to the registered listeners.
 */

public class FileServerEventManager implements EventSource.EventListener, TcpCommunicator.TcpListener, UdpCommunicator.UdpListener {

    private static final String TAG = "FileServerEventManager";

    private static final String CORE_SIGNAL_SERVICE_STATE_CHANGE = "core.service_control.service_change";
    private static final String CORE_SIGNAL_SET_LOGGING_VALUE = "core.logging.set";

    /**
     * Fixed at three threads, one for each long-running task: the event source and the two
     * communicators. A restarted task gets a thread only when an earlier task on the pool returns.
     */
    private ExecutorService executor;
    private EventSource eventSource;
    private UdpCommunicator udpCommunicator;
    private TcpCommunicator tcpCommunicator;

    private EventListener connectingGateListener;
    private EventListener exConnectListener;
    private EventListener systemEventListener;
    private EventListener pacInternalListener;
    private Handler handler;
    private Context mContext;

    /**
     * Counts failures since construction and is never reset. Stop-triggered restarts do not add to
     * either count.
     */
    private int udpErrorCount;
    private int tcpErrorCount;
    /**
     * Gates every restart. It is true from construction until stop() clears it, so components that
     * stop because of stop() are not revived.
     */
    private boolean isExpired;

    public FileServerEventManager(final Context context) {
        mContext = context;
        // Needs a Looper on the constructing thread, and posted tasks run on that thread.
        handler = new Handler();
        executor = Executors.newFixedThreadPool(3);

        if (handler != null) {
            // The start tasks are posted in this order, so the event source is assigned before
            // either communicator is built with it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Start Event Source
                    eventSource = new EventSource();
                    eventSource.setListener(FileServerEventManager.this);
                    executor.execute(eventSource.getRunnable());
                }
            }, 0);
        }
        // Start UDP Communicator
        initUdpCommunicator(0);
        // Set before any posted task has run, so the flag is already true when the first component
        // callback arrives.
        isExpired = true;

        // start Tcp Communicator
        initTcpCommunicator(0);

    }

    // Udp Communicator
    private void initUdpCommunicator(int timeInMS) {
        Log.v(TAG, "initUdpCommunicator()");
        // After stop() nulls the handler, this returns without posting anything, so late callbacks
        // cannot start new communicators.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    udpCommunicator = new UdpCommunicator(mContext, eventSource);
                    udpCommunicator.setUdpListener(FileServerEventManager.this);
                    executor.execute(udpCommunicator);
                }
            }, timeInMS);
        }
    }

    // Tcp Communicator
    private void initTcpCommunicator(int timeInMS) {
        Log.v(TAG, "initTcpCommunicator()");
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tcpCommunicator = new TcpCommunicator(eventSource);
                    tcpCommunicator.setTcpListener(FileServerEventManager.this);
                    executor.execute(tcpCommunicator);
                }
            }, timeInMS);
        }
    }

    @Override
    public void onEventSourceError(EventSource.EventSourceError eventSourceError) {
    }

    @Override
    public void onEventSourceStop() {
        // Same rule as the communicators: restart immediately, with no limit, while not stopped.
        if (isExpired && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Restart Event Source
                    eventSource = new EventSource();
                    eventSource.setListener(FileServerEventManager.this);
                    executor.execute(eventSource.getRunnable());
                }
            }, 0);
        }
    }

    @Override
    public void onUdpError() {
        // Stops the failed instance before a replacement is scheduled.
        if (udpCommunicator != null) {
            udpCommunicator.stop();
        }

        // Postfix increment compares before adding. Counts 0 through 29 pass, giving at most 30
        // retries, each delayed by 15000 ms. Once the count reaches 30, UDP is not restarted on
        // error.
        if (isExpired && udpErrorCount++ < 30) {
            initUdpCommunicator(15000);
        }
    }

    @Override
    public void onUdpStopped() {
        if (udpCommunicator != null) {
            udpCommunicator.stop();
        }

        // A clean stop restarts with no delay and does not count toward the error limit.
        if (isExpired) {
            initUdpCommunicator(0);
        }

    }

    @Override
    public void onTcpError() {
        if (tcpCommunicator != null) {
            tcpCommunicator.stop();
        }

        // Uses the same limit as UDP: up to 30 retries 15 seconds apart, tracked separately in
        // tcpErrorCount.
        if (isExpired && tcpErrorCount++ < 30) {
            initTcpCommunicator(15000);
        }
    }

    @Override
    public void onTcpStop() {
        if (tcpCommunicator != null) {
            tcpCommunicator.stop();
        }
        if (isExpired) {
            initTcpCommunicator(0);
        }
    }

    @Override
    public void onEventReceived(Event event) {
        EventType type = getEventType(event.getEventName());
        switch (type) {
            // Flight data events are recognised here but not dispatched by this class.
            case FLIGHT_DATA:
                break;

            case CG_UPDATE:
                // With no listener registered, the event is dropped.
                if (connectingGateListener != null) {
                    connectingGateListener.onEventUpdate(event);
                }
                break;

            case EX_CONNECT:
                if (exConnectListener != null) {
                    exConnectListener.onEventUpdate(event);
                }
                break;

            case SYSTEM_SERVICE:
                triggerSystemServiceEvent(event);
                break;

            case PAC_INTERNAL:
                triggerPacInternalEvent(event);

            // UNKNOWN names, and anything reaching this label, are ignored.
            default:
                //Unknown event
        }
    }

    private EventType getEventType(String eventName) {
        EventType type;
        // The checks run in order, so a name found in several sets takes the first matching type.
        // For example, a name in both the flight-data map and the connecting-gate set becomes
        // FLIGHT_DATA.
        if (FlightDataCallbackManager.FLIGHT_DATA_EVENTS_MAP.containsKey(eventName)) {
            type = EventType.FLIGHT_DATA;    //Flight Data Event
        } else if (ConnectingGateCallbackManager.CONNECTING_GATE_EVENTS.contains(eventName)) {
            type = EventType.CG_UPDATE;      //Connecting Gate Event
        } else if (ExConnectCallbackManager.EX_CONNECT_EVENTS.containsKey(eventName)) {
            type = EventType.EX_CONNECT; //Ex-connectivity event
        } else if (TextUtils.equals(CORE_SIGNAL_SERVICE_STATE_CHANGE, eventName)) {
            type = EventType.SYSTEM_SERVICE; //System service event
        } else if (TextUtils.equals(CORE_SIGNAL_SET_LOGGING_VALUE, eventName)) {
            type = EventType.PAC_INTERNAL;
        } else {
            type = EventType.UNKNOWN;
        }
        return type;
    }

    public void setConnectingGateListener(EventListener listener) {
        connectingGateListener = listener;
    }

    public void setExConnectListener(EventListener exconnectListener) {
        exConnectListener = exconnectListener;
    }

    public void setSystemEventListener(EventListener systemEventListener) {
        this.systemEventListener = systemEventListener;
    }

    /**
     * Public, so callers can also push a system event straight to the listener without it coming
     * from the event source.
     */
    public void triggerSystemServiceEvent(Event event) {
        if (systemEventListener != null) {
            systemEventListener.onEventUpdate(event);
        }
    }

    public void setPacInternalListener(EventListener pacInternalListener) {
        this.pacInternalListener = pacInternalListener;
    }

    public void triggerPacInternalEvent(Event event) {
        if (pacInternalListener != null) {
            pacInternalListener.onEventUpdate(event);
        }
    }

    public void stop() {
        if (handler != null) {
            // Passing null removes every pending start and restart runnable that was posted to
            // this handler.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        // Cleared before the components are stopped, so their stop callbacks see false and do not
        // restart them.
        isExpired = false;

        if (eventSource != null) {
            eventSource.stop();
        }

        if (udpCommunicator != null) {
            udpCommunicator.stop();
        }
        if (tcpCommunicator != null) {
            tcpCommunicator.stop();
        }

        // Accepts no new tasks after this call. The running tasks are not interrupted; they end
        // through their own stop() calls above.
        executor.shutdown();

        eventSource = null;
        udpCommunicator = null;
        tcpCommunicator = null;
    }
}
