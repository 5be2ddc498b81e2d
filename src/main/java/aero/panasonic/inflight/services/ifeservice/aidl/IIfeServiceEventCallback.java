/*
 * Defines a Binder callback with two one-way events, a service event and a connection state
 * change, each carrying an int id and a string. Stub.asInterface returns the implementation
 * directly when it is in the same process, or a Proxy that marshals calls onto a remote binder.
 * Proxy writes the token, the int and then the string, and sends them without waiting for a reply.
 * Stub.onTransact verifies the token and reads the values back in that order. Default provides
 * empty handlers.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIfeServiceEventCallback extends IInterface {
    void onIfeServiceEvent(final int eventId, final String data) throws RemoteException;

    void onConnectionStateChange(final int eventId, final String data) throws RemoteException;

    /**
     * Implement both handlers in a Stub subclass; because the constructor attaches it under the
     * descriptor, asInterface can return it as is within the same process.
     */
    public static abstract class Stub extends Binder implements IIfeServiceEventCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback";
        static final int TRANSACTION_onIfeServiceEvent = 1;
        static final int TRANSACTION_onConnectionStateChange = 2;

        public Stub() {
            this.attachInterface(this, "aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
        }

        /**
         * A null binder maps to null. A same-process match is returned as the implementation, and
         * any other binder gets a new Proxy each call.
         */
        public static IIfeServiceEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
                return (IIfeServiceEventCallback)(iin != null && iin instanceof IIfeServiceEventCallback ? (IIfeServiceEventCallback)iin : new Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
                    // The token check throws SecurityException on a descriptor mismatch. Reading
                    // the int before the string mirrors the Proxy's write order, and swapping them
                    // would misread the Parcel.
                    this.onIfeServiceEvent(data.readInt(), data.readString());
                    return true;
                case 2:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
                    // Code 2 has the same payload layout as code 1; only the method called
                    // differs.
                    this.onConnectionStateChange(data.readInt(), data.readString());
                    return true;
                // Handles IBinder.INTERFACE_TRANSACTION by writing the descriptor into reply.
                case 1598968902:
                    reply.writeString("aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * First non-null impl wins and returns true. Later calls and null return false, leaving
         * the static slot on Proxy unchanged for the whole process.
         */
        public static boolean setDefaultImpl(IIfeServiceEventCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IIfeServiceEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Proxy forwards each call to mRemote; sDefaultImpl is the process-wide fallback used when
         * transact returns false.
         */
        private static class Proxy implements IIfeServiceEventCallback {
            private IBinder mRemote;
            public static IIfeServiceEventCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback";
            }

            public void onIfeServiceEvent(int eventId, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
                    _data.writeInt(eventId);
                    _data.writeString(data);
                    // Sent one-way with flag 1 and a null reply. If transact returns false and a
                    // default exists, it receives the same eventId and data.
                    if (!this.mRemote.transact(1, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onIfeServiceEvent(eventId, data);
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onConnectionStateChange(int eventId, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback");
                    _data.writeInt(eventId);
                    _data.writeString(data);
                    // Code 2 must match the connection state case in onTransact; the fallback
                    // follows the same rule.
                    if (!this.mRemote.transact(2, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onConnectionStateChange(eventId, data);
                        return;
                    }
                } finally {
                    // The finally block returns the Parcel to the pool on every exit path,
                    // including exceptions from transact.
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Empty handlers with a null binder; usable as a local fallback through Stub.setDefaultImpl
     * but not sendable through Binder.
     */
    public static class Default implements IIfeServiceEventCallback {
        public Default() {
        }

        public void onIfeServiceEvent(int eventId, String data) throws RemoteException {
        }

        public void onConnectionStateChange(int eventId, String data) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
