/*
 * Reports passenger data results, success or error, keyed by a request id, over a binder in
 * one-way calls. Stub.asInterface hands a caller the local callback or a Proxy around a remote
 * binder. The proxy writes DESCRIPTOR, the id and an optional Bundle into a Parcel and transacts,
 * and the remote Stub.onTransact checks the token and reads the fields back in that order before
 * calling its subclass. Unlike the error calls of the other callbacks here, onPassengerDataError
 * carries a Bundle instead of a code and message, so both methods share one wire layout. A static
 * default implementation shared by all proxies takes over a call whose transaction returns false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of passenger data requests.
 */
public interface IPassengerDataCallback extends IInterface {
    void onPassengerDataSuccess(String requestId, Bundle bundle) throws RemoteException;

    /**
     * Error details travel in a Bundle that may arrive as null, decoded exactly like the success
     * payload.
     */
    void onPassengerDataError(String requestId, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IPassengerDataCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IPassengerDataCallback";
        /**
         * Success and error differ on the wire only in this code, since their arguments are laid
         * out the same way.
         */
        static final int TRANSACTION_onPassengerDataSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPassengerDataError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface return this object directly
            // within its own process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IPassengerDataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object of another interface type also falls through to a proxy.
            if (iin instanceof IPassengerDataCallback) {
                return (IPassengerDataCallback) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Replies with DESCRIPTOR so a peer can ask which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPassengerDataSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // requestId is read before the Bundle flag, mirroring the proxy; swapping them
                    // would misread both values.
                    String _arg0 = data.readString();
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onPassengerDataSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onPassengerDataError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onPassengerDataError(_arg0, _arg1);
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IPassengerDataCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPassengerDataCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IPassengerDataCallback {
            /**
             * Static, so setting it affects every proxy of this interface in the process.
             */
            public static IPassengerDataCallback sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onPassengerDataSuccess(String requestId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null requestId is written and read back as null.
                    _data.writeString(requestId);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // reply is null because the call is one-way, so a remote exception never
                    // reaches this caller.
                    boolean _status = mRemote.transact(TRANSACTION_onPassengerDataSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPassengerDataSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onPassengerDataError(String requestId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_onPassengerDataError, _data, null, IBinder.FLAG_ONEWAY);
                    // The fallback gets the original arguments rather than the parcel contents,
                    // and runs only when transact returned false and a default is set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPassengerDataError(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
