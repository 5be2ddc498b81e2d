/*
 * Runs a single-client, non-blocking TCP server on port 52551, bound to the address from
 * Util.getIPAddress(true), and hands every chunk of received bytes to the EventSource. run() is
 * meant to own its thread and drive a selector loop that accepts connections and reads data.
 * stop() may be called from another thread: it clears the running flag, wakes the selector so the
 * loop can end, and closes both channels. When run() ends, the TcpListener gets onTcpStop after a
 * normal exit or onTcpError after an IOException, and the selector is closed in either case.
 */
package aero.panasonic.inflight.services.data.fs.net;

import aero.panasonic.inflight.services.data.fs.Util;
import aero.panasonic.inflight.services.data.fs.event.EventSource;
import aero.panasonic.inflight.services.utils.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class TcpCommunicator implements Runnable {
    private static final String TAG = TcpCommunicator.class.getSimpleName();

    private ServerSocketChannel mServerChannel = null;
    private SocketChannel mClientChannel = null;
    private EventSource mEventSource;
    /**
     * Volatile so that a stop() on another thread is seen by the loop in run().
     */
    private volatile boolean mRunning;
    /**
     * Counts consecutive zero-byte reads on the current client; it decides when that connection is
     * dropped.
     */
    private int mEmptyReads;
    /**
     * Published by run() so that stop() can wake a blocked select(); closeSelector() sets it back
     * to null.
     */
    private volatile Selector mSelector;

    private TcpListener mListener;

    public TcpCommunicator(EventSource eventSource) {
        setEventSource(eventSource);
        mEmptyReads = 0;
        // Nothing sets this back to true, so after stop() a later run() binds the socket but skips
        // the loop.
        mRunning = true;
    }

    public void setEventSource(EventSource eventSource) {
        this.mEventSource = eventSource;
    }

    public void setTcpListener(TcpListener listener) {
        this.mListener = listener;
    }

    @Override
    public void run() {

        try {
            // One 2048-byte buffer is reused for every read, so a single feedBytes call carries at
            // most 2048 bytes. Byte order affects only typed get and put calls, not the raw array
            // that is handed on.
            ByteBuffer buffer = ByteBuffer.allocate(2048);
            buffer.order(ByteOrder.BIG_ENDIAN);

            Selector selector = Selector.open();
            // Stored before the first select() so that stop() can find it and wake it.
            mSelector = selector;
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(Util.getIPAddress(true)),
                    52551);

            mServerChannel = ServerSocketChannel.open();
            mServerChannel.socket().bind(address);
            // A channel must be non-blocking before it is registered with a selector; register
            // throws otherwise.
            mServerChannel.configureBlocking(false);
            mServerChannel.register(selector, SelectionKey.OP_ACCEPT);

            Log.v(TAG, "bind to " + address);

            while (mRunning) {
                // Blocks until a key is ready or stop() calls wakeup(); after a wakeup the outer
                // loop re-checks mRunning.
                selector.select();

                Iterator<SelectionKey> keys = selector.selectedKeys().iterator();

                // Handle the selected keys
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // The selector never clears its selected set itself; without this remove the
                    // same key would be handled again on the next pass.
                    keys.remove();

                    if (!key.isValid()) {
                        Log.w(TAG, "not valid key, continue");
                        continue;
                    }

                    SelectableChannel channel = (SelectableChannel)key.channel();

                    if (key.isAcceptable() && channel == mServerChannel) {
                        Log.v(TAG, "accept new tcp connection");

                        // Only one client is kept: a new connection closes the previous one, which
                        // also cancels that channel's key.
                        if (mClientChannel != null ) {
                            mClientChannel.close();
                            Log.w(TAG, "close previous tcp connection");
                        }

                        // Accept new client connection
                        mClientChannel = mServerChannel.accept();
                        mClientChannel.configureBlocking(false);
                        mClientChannel.register(selector, SelectionKey.OP_READ);
                        // A new connection starts with a fresh empty-read count.
                        mEmptyReads = 0;
                        Log.v(TAG, "accept a new connection from client: " + mClientChannel);

                    } else if (key.isReadable() && mClientChannel != null && channel == mClientChannel) {
                        // clear() resets position to 0 and limit to 2048, so each read fills the
                        // array from index 0 and (0, read) marks exactly the new bytes.
                        buffer.clear();

                        SocketChannel clientChannel = (SocketChannel) key.channel();
                        // Read data into buffer
                        int read = clientChannel.read(buffer);
                        Log.v(TAG, "tcp read " + read);
                        Log.v(TAG, new String(buffer.array()));

                        if (read > 0) {
                            mEmptyReads = 0;
                            // The backing array is passed directly and is overwritten by the next
                            // read, so feedBytes has to use or copy the bytes before it returns.
                            mEventSource.feedBytes(buffer.array(), 0, read);
                        } else {
                            // -1 (end of stream) closes at once. For 0 the check uses the value
                            // before the increment, so the close happens on the 66th consecutive
                            // empty read. The counter is reset by data and by a new connection.
                            if (read < 0 || mEmptyReads++ > 64) {
                                Log.w(TAG, "close tcp connect");
                                mClientChannel.close();
                                mClientChannel = null;
                            }
                        }
                    }
                }
            }

            // The loop ends only after mRunning is cleared, normally by stop(); calling stop()
            // again here is harmless because each channel is null-checked.
            stop();

            if (mListener != null) {
                mListener.onTcpStop();
            }

        } catch (IOException e) {
            Log.exception(e);
            // Any IOException from bind, select, accept or read lands here: the channels are
            // closed and the listener is told of the error instead of a normal stop.
            stop();

            if (mListener != null) {
                mListener.onTcpError();
            }
        } finally {
            // Runs on both the normal path and the error path, so the selector is always released.
            closeSelector();
        }
    }

    private void closeSelector() {
        try {
            if (mSelector != null) {
                mSelector.close();
                mSelector = null;
            }
        } catch (IOException e) {
            Log.exception(e);
        }
    }

    public void stop() {
        mRunning = false;
        // Reads the field once into a local, because closeSelector() on the loop thread may set it
        // to null between the check and the call.
        Selector selector = mSelector;
        if (selector != null) {
            selector.wakeup();
        }

        try {
            if (mClientChannel != null) {
                mClientChannel.close();
                mClientChannel = null;
            }

            if (mServerChannel != null) {
                mServerChannel.close();
                mServerChannel = null;
            }

        } catch (IOException e) {
            // The references are dropped even when a close threw, so a later stop() does not try
            // to close the same channels again.
            mClientChannel = null;
            mServerChannel = null;

            Log.exception(e);
            e.printStackTrace();
        }
    }

    public interface TcpListener {

        /**
         * Callback when tcp throws exception,
         * those exceptions are caught by {@code TcpCommunicator#run()}
         */
        void onTcpError();

        /**
         * Callback when tcp stopped normally
         */
        void onTcpStop();
    }
}
