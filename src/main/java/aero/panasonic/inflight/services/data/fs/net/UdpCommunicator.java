package aero.panasonic.inflight.services.data.fs.net;

import aero.panasonic.inflight.services.data.fs.event.EventSource;
import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UdpCommunicator implements Runnable {
    private static final String TAG = UdpCommunicator.class.getSimpleName();
    private MulticastSocket mSocket;
    private EventSource mEventSource;
    private boolean mRunning;

    private UdpListener mListener;

    public UdpCommunicator(Context context, EventSource eventSource) {
        setEventSource(eventSource);
        mRunning = true;
    }

    public void setEventSource(EventSource eventSource) {
        this.mEventSource = eventSource;
    }

    public void setUdpListener(UdpListener listener) {
        this.mListener = listener;
    }

    @Override
    public void run() {
        Log.v(TAG, "run() start");
        try {
            mSocket = new MulticastSocket(52550);
            mSocket.joinGroup(InetAddress.getByName("239.192.0.91"));

            // A shared 2048-byte buffer; a longer datagram is truncated to 2048 bytes by
            // DatagramPacket.
            byte[] buffer = new byte[2048];

            while (mRunning) {
                // A fresh packet on each pass restores the full length, because receive() shrinks
                // a packet's length to the size of the last datagram.
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                mSocket.receive(packet);

                if (mEventSource != null) {
                    // The offset is 0 for a packet built this way, and the length is the received
                    // size.
                    mEventSource.feedBytesWithSequenceNumber(buffer, packet.getOffset(), packet.getLength());
                }
            }

            stop();

            if (mListener != null) {
                mListener.onUdpStopped();
            }

        } catch (IOException e) {
            // Also reached when stop() closes the socket during receive(); calling stop() again
            // only re-closes the socket.
            stop();

            Log.e(TAG, e.getLocalizedMessage());
            e.printStackTrace();

            if (mListener != null) {
                mListener.onUdpError();
            }
        }
        Log.v(TAG, "run() end");
    }

    public void stop() {
        mRunning = false;

        if (mSocket != null) {
            // Closing the socket is what unblocks a pending receive() on the loop thread.
            mSocket.close();
        }
    }

    public interface UdpListener {

        /**
         * Callback when datagram socket throws exception,
         * those exceptions are caught by {@code UdpCommunicator#run()}
         */
        void onUdpError();

        /**
         * Callback when UDP stopped normally
         */
        void onUdpStopped();
    }

}
