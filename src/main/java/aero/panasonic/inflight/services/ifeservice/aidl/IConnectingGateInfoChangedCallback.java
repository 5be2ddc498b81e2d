/*
 * Carries connecting-gate updates from a remote party to a listener over binder, as a gate-info
 * string, together with an unsubscribe-complete signal and a connection-reset notice. A caller
 * wraps the remote binder with asInterface and gets a Proxy, which writes the interface token and
 * the argument into a pooled Parcel and sends a one-way transaction. On the listener's side,
 * Stub.onTransact checks the token, reads the string back and calls the matching method, chosen by
 * transaction code. A transaction that goes unhandled is sent to a default implementation shared
 * across the process, when one has been registered.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnectingGateInfoChangedCallback extends IInterface {
    void onConnectingGateInfoChangedEvent(String gateInfo) throws RemoteException;
    void unSubscribeDone() throws RemoteException;
    void onConnectionReset() throws RemoteException;

    public static abstract class Stub extends Binder implements IConnectingGateInfoChangedCallback {
        /**
         * This string is attached in the constructor, enforced on each incoming parcel and written
         * by the Proxy as a literal; a change to one copy alone would make every call fail the
         * token check.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback";
        /**
         * The Proxy sends and onTransact compares the literals 1, 2 and 3, so gate info,
         * unsubscribe and reset must keep these same numbers on both ends.
         */
        static final int TRANSACTION_onConnectingGateInfoChangedEvent = 1;
        static final int TRANSACTION_onConnectionReset = 3;
        static final int TRANSACTION_unSubscribeDone = 2;

        private static class Proxy implements IConnectingGateInfoChangedCallback {
            /**
             * Being static, one fallback serves every proxy of this interface; it is set only
             * through Stub.setDefaultImpl and cannot be replaced once set.
             */
            public static IConnectingGateInfoChangedCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback";
            }

            public void onConnectingGateInfoChangedEvent(String gateInfo) throws RemoteException {
                // The finally block recycles this pooled Parcel even if transact throws a
                // RemoteException.
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback");
                    request.writeString(gateInfo);
                    // One-way call; fall back to the default implementation if the transaction was not handled
                    if (this.mRemote.transact(1, request, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onConnectingGateInfoChangedEvent(gateInfo);
                } finally {
                    request.recycle();
                }
            }

            public void unSubscribeDone() throws RemoteException {
                Parcel request = Parcel.obtain();
                try {
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback");
                    // Code 2 carries only the interface token, which matches onTransact reading no
                    // arguments for it.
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
                    request.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback");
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
            // Attaching lets asInterface find this object through queryLocalInterface when caller
            // and listener share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IConnectingGateInfoChangedCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A null binder gives null, and a same-process binder whose local interface has this
            // type is returned without a Proxy, so its calls run directly without parceling;
            // otherwise a new Proxy wraps the binder.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IConnectingGateInfoChangedCallback)) {
                return new Proxy(binder);
            }
            return (IConnectingGateInfoChangedCallback) localInterface;
        }

        public static IConnectingGateInfoChangedCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IConnectingGateInfoChangedCallback impl) {
            // Only the first non-null default is kept; a null argument or any later call returns
            // false with no change.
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
                // enforceInterface fails on a parcel whose token does not match before the
                // gate-info string is read.
                data.enforceInterface(DESCRIPTOR);
                onConnectingGateInfoChangedEvent(data.readString());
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
     * An implementation whose methods do nothing and whose asBinder returns null; as the
     * registered default it absorbs unhandled callbacks.
     */
    public static class Default implements IConnectingGateInfoChangedCallback {
        public IBinder asBinder() {
            return null;
        }

        public void onConnectingGateInfoChangedEvent(String gateInfo) throws RemoteException {
        }

        public void onConnectionReset() throws RemoteException {
        }

        public void unSubscribeDone() throws RemoteException {
        }
    }
}
