/*
 * Defines a Binder callback with two one-way events, an update that carries an int id with a
 * string and a connection reset, plus the code that carries them between processes. A caller gets
 * an instance through Stub.asInterface, which returns the local implementation when it is in the
 * same process and a Proxy otherwise. Proxy writes the interface token and the arguments into a
 * Parcel and sends it. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the implementation. Default supplies no-op methods.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExConnectEventCallback extends IInterface {
    void onExConnectEventUpdate(final int eventId, final String data) throws RemoteException;

    void onConnectionReset() throws RemoteException;

    /**
     * Subclass Stub in the receiving process and implement both methods; the constructor registers
     * this object under the descriptor so queryLocalInterface can find it.
     */
    public static abstract class Stub extends Binder implements IExConnectEventCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback";
        static final int TRANSACTION_onExConnectEventUpdate = 1;
        static final int TRANSACTION_onConnectionReset = 2;

        public Stub() {
            this.attachInterface(this, "aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
        }

        /**
         * A null binder gives null. A binder from the same process yields the implementation
         * itself, so calls skip Parcel marshalling. Any other binder is wrapped in a new Proxy.
         */
        public static IExConnectEventCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface("aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
                return (IExConnectEventCallback)(iin != null && iin instanceof IExConnectEventCallback ? (IExConnectEventCallback)iin : new Proxy(binder));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface throws SecurityException when the token differs from this
                    // descriptor; the int is read before the string because Proxy writes them in
                    // that order.
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
                    this.onExConnectEventUpdate(data.readInt(), data.readString());
                    return true;
                case 2:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
                    this.onConnectionReset();
                    return true;
                // This code equals IBinder.INTERFACE_TRANSACTION, the framework's request for the
                // descriptor string.
                case 1598968902:
                    reply.writeString("aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
                    return true;
                default:
                    // Other codes go to Binder, which handles its own system transactions and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is stored; null or any later call returns false
         * and changes nothing. The slot is static, so every Proxy of this interface in the process
         * shares it.
         */
        public static boolean setDefaultImpl(IExConnectEventCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IExConnectEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IExConnectEventCallback {
            private IBinder mRemote;
            public static IExConnectEventCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback";
            }

            public void onExConnectEventUpdate(int eventId, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
                    _data.writeInt(eventId);
                    _data.writeString(data);
                    // Flag 1 is FLAG_ONEWAY, so no reply Parcel is used and the caller does not
                    // wait for the callee. The default implementation runs only when transact
                    // reports false.
                    if (!this.mRemote.transact(1, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onExConnectEventUpdate(eventId, data);
                        return;
                    }
                } finally {
                    // Runs on every path, including the early return and a thrown RemoteException,
                    // so the obtained Parcel always goes back to the pool.
                    _data.recycle();
                }

            }

            public void onConnectionReset() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback");
                    if (!this.mRemote.transact(2, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onConnectionReset();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null, so it has no binder to pass to another
     * process; it fits Stub.setDefaultImpl.
     */
    public static class Default implements IExConnectEventCallback {
        public Default() {
        }

        public void onExConnectEventUpdate(int eventId, String data) throws RemoteException {
        }

        public void onConnectionReset() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
