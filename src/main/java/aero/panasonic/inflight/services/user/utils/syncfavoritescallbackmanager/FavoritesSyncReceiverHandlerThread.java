package aero.panasonic.inflight.services.user.utils.syncfavoritescallbackmanager;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * {@link HandlerThread} implementation for receiving favorites sync messages.
 */
public class FavoritesSyncReceiverHandlerThread extends HandlerThread {
    /**
     * The handler that is used to send messages to the thread.
     */
    private Handler handler;

    /**
     * Creates a new FavoritesSyncReceiverHandlerThread instance.
     */
    public FavoritesSyncReceiverHandlerThread(final String name) {
        super(name);
    }

    /**
     * Creates a new FavoritesSyncReceiverHandlerThread instance.
     */
    public FavoritesSyncReceiverHandlerThread(final String name, final int priority) {
        super(name, priority);
    }

    @Override
    protected void onLooperPrepared() {
        // The handler is built here because the no-argument Handler binds to the current thread's
        // looper. Only now does that looper belong to this thread.
        super.onLooperPrepared();

        // Create the handler that will be used to send messages to the thread.
        this.handler = new Handler() {
            // Messages sent to this handler are consumed without any effect.
            @Override
            public final void handleMessage(final Message msg) {

            }
        };
    }

    /**
     * Gets the handler that is used to send messages to the thread.
     *
     * @return the handler that is used to send messages to the thread.
     */
    public Handler getHandler() {
        // Null until the looper has been prepared after start(), and again after onDestroy().
        return this.handler;
    }

    /**
     * Cleans up the resources of this component.
     */
    @TargetApi(5)
    public void onDestroy() {
        // Remove all the remaining messages and release all the resources of this component.
        if (this.handler != null) {
            // Only messages whose what is 0 are removed here.
            this.handler.removeMessages(0);
            this.handler = null;
        }

        // quit() stops the looper and drops any still-pending messages without handling them.
        this.quit();
    }
}
