/*
 * Debounces PA state reports. setPaState records the newest value with its report time, and a
 * HandlerThread re-checks 100 ms after each schedule, passing the value to the listener only once
 * it has been pending for at least 100 ms and differs from the last delivered one. Rapid changes
 * overwrite the pending value, so only a settled value is delivered. setPaState and
 * applyPendingState synchronize on the manager, and onDestroy cancels queued checks and ends the
 * thread.
 */
package aero.panasonic.inflight.services.data.iicore.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class PAEventManager {
    private OnPaStateChangListener listener;
    private PaStateThread stateThread;
    private PaState lastState;
    private PaState pendingState;

    public PAEventManager(OnPaStateChangListener listener) {
        this.listener = listener;
        stateThread = new PaStateThread(PAEventManager.class.getSimpleName());
        stateThread.start();
    }

    public synchronized void setPaState(int state) {
        // Every call replaces the pending value and its timestamp, so a repeated report restarts
        // the 100 ms stability window.
        pendingState = new PaState(state);
        if (!pendingState.equals(lastState)) {
            stateThread.scheduleCheck();
        }
    }

    private synchronized void applyPendingState() {
        if (pendingState != null) {
            // lastState is updated before the callback, so any later check compares against the
            // value just delivered.
            lastState = pendingState;
            pendingState = null;
            if (listener != null) {
                listener.onPaStateChanged(lastState.state);
            }
        }
    }

    public interface OnPaStateChangListener {
        void onPaStateChanged(int state);
    }

    /**
     * A PA state value together with the time it was reported.
     */
    final class PaState {
        int state;
        /**
         * Set at construction, i.e. when setPaState received the value.
         */
        long timestamp = System.currentTimeMillis();

        public PaState(int state) {
            this.state = state;
        }

        @Override
        public final int hashCode() {
            // Hash and equality use only state, ignoring timestamp, so comparisons ask whether the
            // value itself changed.
            return state;
        }

        @Override
        public final boolean equals(Object o) {
            return o instanceof PaState && ((PaState) o).state == state;
        }

    }

    final class PaStateThread extends HandlerThread {
        private Handler handler;

        public PaStateThread(String name) {
            super(name);
        }

        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();
            // The no-argument Handler binds to this thread's looper, so checks and listener
            // callbacks run on this background thread.
            handler = new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    // deliver a pending state only once it has been stable for 100 ms
                    if (pendingState != null && !pendingState.equals(lastState)) {
                        // Example: reported at t=0, checked at t=100, 100 ≥ 100 so delivered; if
                        // replaced at t=50, the t=100 check sees 50 ms and reschedules, and the
                        // t=200 check sees 150 ms and delivers.
                        if ((System.currentTimeMillis() - pendingState.timestamp) >= 100) {
                            applyPendingState();
                        } else {
                            scheduleCheck();
                        }
                    }
                }
            };
            // Before the looper is ready handler is null and scheduleCheck posts nothing, so this
            // posts the first check for a value reported early.
            synchronized (PAEventManager.this) {
                if (pendingState != null && handler != null) {
                    handler.sendEmptyMessageDelayed(0, 100);
                }
            }
        }

        public final void scheduleCheck() {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }

        public final void onDestroy() {
            if (handler != null) {
                // Drops queued checks so nothing is delivered after destruction.
                handler.removeMessages(0);
                handler = null;
            }
        }
    }

    public void onDestroy() {
        if (stateThread != null) {
            stateThread.onDestroy();
            stateThread.quit();
            stateThread = null;
        }
    }
}
