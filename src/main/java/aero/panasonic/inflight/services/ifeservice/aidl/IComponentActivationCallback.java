/*
 * Declares a binder callback that tells a listener about component activation: an event string,
 * confirmation that an unsubscribe finished, and a connection-reset notice. A sender gets a Proxy
 * through asInterface; each Proxy method packs the interface token and any argument into a Parcel
 * and sends a one-way transaction with its own code. Stub.onTransact on the listener side checks
 * the token, unpacks the argument and dispatches by code to the listener's implementation. When
 * the remote side does not handle a transaction, the Proxy passes the call to a single default
 * implementation registered for the whole process, if there is one.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IComponentActivationCallback extends IInterface {
    void unSubscribeDone() throws RemoteException;
    void onComponentActivationEvent(String event) throws RemoteException;
    void onConnectionReset() throws RemoteException;

    public static abstract class Stub extends Binder implements IComponentActivationCallback {
        /**
         * The Stub attaches this string at construction and checks it on every incoming call, and
         * the Proxy writes it as a literal; all of these copies must stay identical.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback";
        /**
         * Codes follow these constants, not the order of declaration in the interface:
         * unSubscribeDone is declared first but travels as 2, and reset as 3; the Proxy and
         * onTransact use the same literals.
         */
        static final int TRANSACTION_onComponentActivationEvent = 1;
        static final int TRANSACTION_onConnectionReset = 3;
        static final int TRANSACTION_unSubscribeDone = 2;

        private static class Proxy implements IComponentActivationCallback {
            /**
             * Static, so this fallback is shared by all proxies of this interface;
             * Stub.setDefaultImpl is the only place that writes it.
             */
            public static IComponentActivationCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback";
            }

            public void onComponentActivationEvent(String event) throws RemoteException {
                // The Parcel comes from the pool, and the finally block returns it whether or not
                // transact throws.
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback");
                    request.writeString(event);
                    // One-way call; fall back to the default implementation if the transaction was not handled
                    if (this.mRemote.transact(1, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // Reached only when transact returned false and a default exists; the default
                    // then handles the event in the caller's own process.
                    Stub.getDefaultImpl().onComponentActivationEvent(event);
                } finally {
                    request.recycle();
                }
            }

            public void unSubscribeDone() throws RemoteException {
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback");
                    // No arguments are written, so the receiver reads nothing beyond the interface
                    // token for code 2.
                    if (this.mRemote.transact(2, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().unSubscribeDone();
                } finally {
                    request.recycle();
                }
            }

            public void onConnectionReset() throws RemoteException {
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback");
                    if (this.mRemote.transact(3, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onConnectionReset();
                } finally {
                    request.recycle();
                }
            }
        }

        public Stub() {
            // Once attached, a queryLocalInterface call in the same process finds this object,
            // which asInterface then returns directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static IComponentActivationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // For a null binder the result is null; a same-process binder of the right type comes
            // back unwrapped; any other binder, including one from another process, is wrapped in
            // a Proxy.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IComponentActivationCallback)) {
                return new Proxy(binder);
            }
            return (IComponentActivationCallback) localInterface;
        }

        public static IComponentActivationCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IComponentActivationCallback impl) {
            // Registration succeeds once: passing null, or calling again after a default is set,
            // returns false and keeps the first default.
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
                // The token check runs before the string is read, so a parcel written for another
                // interface is rejected without being read further.
                data.enforceInterface(DESCRIPTOR);
                onComponentActivationEvent(data.readString());
                return true;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                unSubscribeDone();
                return true;
            } else if (code == 3) {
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
     * A no-op implementation with a null binder; registered as the default, it makes unhandled
     * callbacks do nothing.
     */
    public static class Default implements IComponentActivationCallback {
        public IBinder asBinder() {
            return null;
        }

        public void onComponentActivationEvent(String event) throws RemoteException {
        }

        public void onConnectionReset() throws RemoteException {
        }

        public void unSubscribeDone() throws RemoteException {
        }
    }
}
