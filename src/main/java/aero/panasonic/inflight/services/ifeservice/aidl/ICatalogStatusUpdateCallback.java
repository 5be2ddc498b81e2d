/*
 * Defines a binder callback contract through which a remote party pushes catalog status changes to
 * a listener: a status integer with a string payload, plus a notice that the connection was reset.
 * The caller holds a Proxy, got from asInterface, which writes the interface token and arguments
 * into a Parcel and sends them as a one-way transaction. On the receiving side, Stub.onTransact
 * checks the token, reads the arguments back in the same order and calls the listener's
 * implementation. If a transaction is not handled, the Proxy hands the call to a process-wide
 * default implementation, provided one was registered.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICatalogStatusUpdateCallback extends IInterface {
    void onCatalogStatusUpdate(int status, String data) throws RemoteException;
    void onConnectionReset() throws RemoteException;

    public static abstract class Stub extends Binder implements ICatalogStatusUpdateCallback {
        /**
         * Used both when the Stub registers itself and when each incoming parcel is checked; the
         * Proxy writes the same text as a literal, so any change has to be made in all these
         * places.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback";
        /**
         * The Proxy and onTransact both use the literals 1 and 2, so these numbers have to agree
         * on both sides of the connection.
         */
        static final int TRANSACTION_onCatalogStatusUpdate = 1;
        static final int TRANSACTION_onConnectionReset = 2;

        private static class Proxy implements ICatalogStatusUpdateCallback {
            /**
             * Static, so one fallback is shared by every proxy of this interface in the process;
             * it is written only through Stub.setDefaultImpl.
             */
            public static ICatalogStatusUpdateCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback";
            }

            public void onCatalogStatusUpdate(int status, String data) throws RemoteException {
                // The pooled Parcel goes back to the pool in the finally block, even when transact
                // throws.
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback");
                    // The int is written before the string; onTransact reads them in that same
                    // order, and swapping either side would misread the payload.
                    request.writeInt(status);
                    request.writeString(data);
                    // One-way call; fall back to the default implementation if the transaction was not handled
                    if (this.mRemote.transact(1, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // The fallback runs locally with the same arguments, and only when transact
                    // returned false while a default is registered.
                    Stub.getDefaultImpl().onCatalogStatusUpdate(status, data);
                } finally {
                    request.recycle();
                }
            }

            public void onConnectionReset() throws RemoteException {
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback");
                    if (this.mRemote.transact(2, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onConnectionReset();
                } finally {
                    request.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under the descriptor lets asInterface in the same process
            // hand back this instance instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICatalogStatusUpdateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A null binder yields null; a binder from this process whose local interface has the
            // right type is returned as is, so calls skip parceling; anything else is wrapped in a
            // new Proxy.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ICatalogStatusUpdateCallback)) {
                return new Proxy(binder);
            }
            return (ICatalogStatusUpdateCallback) localInterface;
        }

        public static ICatalogStatusUpdateCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ICatalogStatusUpdateCallback impl) {
            // Only the first non-null registration succeeds: a later call, or a call with null,
            // returns false and leaves the existing default unchanged.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // enforceInterface rejects a parcel whose token differs from DESCRIPTOR before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                onCatalogStatusUpdate(data.readInt(), data.readString());
                return true;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                onConnectionReset();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Interface descriptor query
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    /**
     * A do-nothing implementation whose asBinder returns null; it can be passed to setDefaultImpl
     * so that unhandled calls are quietly dropped.
     */
    public static class Default implements ICatalogStatusUpdateCallback {
        public IBinder asBinder() {
            return null;
        }

        public void onCatalogStatusUpdate(int status, String data) throws RemoteException {
        }

        public void onConnectionReset() throws RemoteException {
        }
    }
}
