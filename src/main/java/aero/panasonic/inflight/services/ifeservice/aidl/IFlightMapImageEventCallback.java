/*
 * Describes a Binder callback with four one-way events: an update carrying one string, and
 * completion signals for unsubscribe, activate and deactivate. Stub.asInterface gives callers
 * either the implementation in the same process or a Proxy that forwards to a remote binder. Proxy
 * marshals each call as the descriptor token followed by any string argument and sends it with a
 * fixed transaction code. Stub.onTransact on the receiving side checks the token and maps codes 1
 * to 4 back to the matching method. Default holds empty versions of every method.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFlightMapImageEventCallback extends IInterface {
    void onFlightMapImageAvailableResolutionUpdate(final String data) throws RemoteException;

    void onUnsuscribeDone() throws RemoteException;

    void onActivateDone() throws RemoteException;

    void onDeactivateDone() throws RemoteException;

    /**
     * Implement the four callbacks in a Stub subclass; the constructor's attachInterface lets
     * asInterface in the same process return that subclass instead of a Proxy.
     */
    public static abstract class Stub extends Binder implements IFlightMapImageEventCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback";
        static final int TRANSACTION_onFlightMapImageAvailableResolutionUpdate = 1;
        static final int TRANSACTION_onUnsuscribeDone = 2;
        static final int TRANSACTION_onActivateDone = 3;
        static final int TRANSACTION_onDeactivateDone = 4;

        public Stub() {
            this.attachInterface(this, "aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
        }

        /**
         * For null input this returns null. The queryLocalInterface result is used only when it
         * implements this interface; otherwise a new Proxy wraps obj, so all calls cross Binder.
         */
        public static IFlightMapImageEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                return (IFlightMapImageEventCallback)(iin != null && iin instanceof IFlightMapImageEventCallback ? (IFlightMapImageEventCallback)iin : new Proxy(obj));
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // The header check has to run before any read; a Parcel written with another
                    // descriptor throws SecurityException here.
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    // Unlike the other callbacks, code 1 carries only a string, with no int before
                    // it, matching what the Proxy writes for this method.
                    this.onFlightMapImageAvailableResolutionUpdate(data.readString());
                    return true;
                case 2:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    this.onUnsuscribeDone();
                    return true;
                case 3:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    this.onActivateDone();
                    return true;
                // Codes 2 to 4 carry no arguments. Which method runs depends only on the code, so
                // the numbers here must stay in step with the ones Proxy passes to transact.
                case 4:
                    data.enforceInterface("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    this.onDeactivateDone();
                    return true;
                // IBinder.INTERFACE_TRANSACTION: the framework asks for the descriptor and this
                // answers it in reply.
                case 1598968902:
                    reply.writeString("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    return true;
                default:
                    // Codes this switch does not know fall through to Binder's own handling, which
                    // returns false for anything it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sets the shared fallback once. It returns true only when the slot was empty and impl is
         * not null; a second call with a different impl returns false and keeps the first.
         */
        public static boolean setDefaultImpl(IFlightMapImageEventCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IFlightMapImageEventCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Stands in for the remote side, sending every method through mRemote as a one-way
         * transaction.
         */
        private static class Proxy implements IFlightMapImageEventCallback {
            private IBinder mRemote;
            public static IFlightMapImageEventCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback";
            }

            /**
             * Writes the token, then the single string, matching the read order in onTransact code
             * 1.
             */
            public void onFlightMapImageAvailableResolutionUpdate(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    _data.writeString(data);
                    // Flag 1 is FLAG_ONEWAY, so no reply is requested. A false result from
                    // transact redirects the call to the registered default if one exists.
                    if (!this.mRemote.transact(1, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFlightMapImageAvailableResolutionUpdate(data);
                        return;
                    }
                } finally {
                    // The Parcel is recycled whether the call succeeds, returns early through the
                    // fallback or throws RemoteException.
                    _data.recycle();
                }

            }

            public void onUnsuscribeDone() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    if (!this.mRemote.transact(2, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onUnsuscribeDone();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onActivateDone() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    // Code 3 must match the activate case in onTransact; only the token is sent.
                    if (!this.mRemote.transact(3, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onActivateDone();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }

            public void onDeactivateDone() throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback");
                    // Code 4 pairs with the deactivate case; the fallback rule is the same as in
                    // the other methods.
                    if (!this.mRemote.transact(4, _data, (Parcel)null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDeactivateDone();
                        return;
                    }
                } finally {
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Inert implementation of all four callbacks, with a null binder, so it stays in one process;
     * it suits Stub.setDefaultImpl or partial overriding.
     */
    public static class Default implements IFlightMapImageEventCallback {
        public Default() {
        }

        public void onFlightMapImageAvailableResolutionUpdate(String data) throws RemoteException {
        }

        public void onUnsuscribeDone() throws RemoteException {
        }

        public void onActivateDone() throws RemoteException {
        }

        public void onDeactivateDone() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
