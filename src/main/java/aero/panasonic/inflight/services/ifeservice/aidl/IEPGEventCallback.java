/*
 * Defines a binder callback that reports electronic program guide updates, as an update-type
 * integer plus a string payload, and connection resets to a listener. Through asInterface the
 * sender gets either the listener itself, in the same process, or a Proxy that writes the
 * interface token and arguments into a Parcel and sends a one-way transaction. Stub.onTransact on
 * the receiving side checks the token, reads the int and then the string, and calls
 * onEPGEventUpdate or onConnectionReset according to the code. Calls the remote side does not
 * handle go to a default implementation registered once for the process, if any.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEPGEventCallback extends IInterface {
    void onEPGEventUpdate(int updateType, String data) throws RemoteException;

    void onConnectionReset() throws RemoteException;

    public static abstract class Stub extends Binder implements IEPGEventCallback {
        /**
         * Attached at construction and enforced on every incoming call; the Proxy writes the same
         * text literally, so all copies must match.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback";
        /**
         * The Proxy sends and onTransact checks the literals 1 and 2, so both sides must keep
         * update as 1 and reset as 2.
         */
        static final int TRANSACTION_onConnectionReset = 2;
        static final int TRANSACTION_onEPGEventUpdate = 1;

        private static class Proxy implements IEPGEventCallback {
            /**
             * One static fallback for every proxy of this interface, set only by
             * Stub.setDefaultImpl.
             */
            public static IEPGEventCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback";
            }

            public void onEPGEventUpdate(int updateType, String data) throws RemoteException {
                // The Parcel is taken from the pool and recycled in the finally block, whether
                // transact succeeds or throws.
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback");
                    // Written as int then string; onTransact reads them in the same order, so
                    // reordering only one side would corrupt the payload.
                    request.writeInt(updateType);
                    request.writeString(data);
                    // One-way call; fall back to the default implementation if the transaction was not handled
                    if (this.mRemote.transact(1, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // Only when transact returned false and a default is registered does the
                    // update run locally in that default.
                    Stub.getDefaultImpl().onEPGEventUpdate(updateType, data);
                } finally {
                    request.recycle();
                }
            }

            public void onConnectionReset() throws RemoteException {
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback");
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
            // This lets a same-process asInterface call find the object through
            // queryLocalInterface and return it without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEPGEventCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder without a matching local interface, such as one from another process, gets
            // a new Proxy; a null binder gives null.
            if (localInterface == null || !(localInterface instanceof IEPGEventCallback)) {
                return new Proxy(binder);
            }
            return (IEPGEventCallback) localInterface;
        }

        public static IEPGEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IEPGEventCallback impl) {
            // The first non-null default wins; a null argument or any later call returns false and
            // leaves the current default in place.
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
                // The token check runs before readInt, so a parcel from a different interface is
                // rejected before its data is used.
                data.enforceInterface(DESCRIPTOR);
                onEPGEventUpdate(data.readInt(), data.readString());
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
     * A no-op implementation with a null binder; registering it as the default makes unhandled
     * calls do nothing.
     */
    class Default implements IEPGEventCallback {
        @Override
        public void onEPGEventUpdate(int updateType, String data) throws RemoteException {}

        @Override
        public void onConnectionReset() throws RemoteException {}

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
