/*
 * Declares a Binder callback with three one-way events: a flight data update carrying an int id
 * and a string, a connection reset, and an unsubscribe completion. Stub.asInterface turns an
 * IBinder into a usable object, returning the same-process implementation directly or wrapping a
 * remote one in Proxy. Each Proxy method writes the descriptor token and its arguments and sends
 * them without waiting for a reply. Stub.onTransact on the receiving end checks the token and
 * dispatches by transaction code 1 to 3. Default provides empty methods.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFlightDataEventCallback extends IInterface {
    void onFlightDataEventUpdate(final int eventId, final String data) throws RemoteException;

    void onConnectionReset() throws RemoteException;

    void onUnsuscribeDone() throws RemoteException;

    /**
     * Extend Stub and implement all three methods to receive these events; the constructor
     * attaches this object under the descriptor, which is what makes the local lookup in
     * asInterface succeed.
     */
    public static abstract class Stub extends Binder implements IFlightDataEventCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback";
        static final int TRANSACTION_onFlightDataEventUpdate = 1;
        static final int TRANSACTION_onConnectionReset = 2;
        static final int TRANSACTION_onUnsuscribeDone = 3;

        public Stub() {
            this.attachInterface(this, "aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
        }

        /**
         * Returns null when obj is null. When the binder belongs to this process, the cast object
         * is returned and calls run directly. Otherwise each call returns a fresh Proxy around
         * obj.
         */
        public static IFlightDataEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                return (IFlightDataEventCallback)(iin != null && iin instanceof IFlightDataEventCallback ? (IFlightDataEventCallback)iin : new Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // The token check must come first: it consumes the header that Proxy wrote and
                    // throws SecurityException on a mismatch. After it, the code reads the int and
                    // then the string.
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    this.onFlightDataEventUpdate(data.readInt(), data.readString());
                    return true;
                case 2:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    this.onConnectionReset();
                    return true;
                // Code 3 carries only the token, so nothing is read after the check.
                case 3:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    this.onUnsuscribeDone();
                    return true;
                // Answers the framework's descriptor query, which is
                // IBinder.INTERFACE_TRANSACTION; this is the only case that writes to reply.
                case 1598968902:
                    reply.writeString("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Stores impl only if none is set yet and impl is not null, and returns whether it was
         * stored. There is no way to replace or clear it here.
         */
        public static boolean setDefaultImpl(IFlightDataEventCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IFlightDataEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IFlightDataEventCallback {
            private IBinder mRemote;
            /**
             * Process-wide fallback shared by all Proxy instances, written only through
             * Stub.setDefaultImpl.
             */
            public static IFlightDataEventCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback";
            }

            public void onFlightDataEventUpdate(int eventId, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    _data.writeInt(eventId);
                    _data.writeString(data);
                    // Flag 1 makes the call one-way, so the reply argument is null. If transact
                    // returns false and a default is registered, the same arguments go to that
                    // default, and the method returns after recycling.
                    if (!this.mRemote.transact(1, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFlightDataEventUpdate(eventId, data);
                        return;
                    }
                } finally {
                    // The finally block recycles the Parcel on normal return, early return or
                    // exception alike.
                    _data.recycle();
                }

            }

            public void onConnectionReset() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    if (!this.mRemote.transact(2, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onConnectionReset();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onUnsuscribeDone() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback");
                    // Same pattern with code 3 and no arguments; the receiver needs only the
                    // token.
                    if (!this.mRemote.transact(3, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onUnsuscribeDone();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Empty implementation of all three callbacks; asBinder returns null, so it only works inside
     * one process, for example as the fallback given to setDefaultImpl.
     */
    public static class Default implements IFlightDataEventCallback {
        public Default() {
        }

        public void onFlightDataEventUpdate(int eventId, String data) throws RemoteException {
        }

        public void onConnectionReset() throws RemoteException {
        }

        public void onUnsuscribeDone() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
