/*
 * Delivers seat data results to a client over a binder, as one-way calls tagged with a request id.
 * Stub.asInterface returns the local callback or a Proxy over a remote binder. Proxy methods write
 * DESCRIPTOR and the arguments into a Parcel and transact without a reply. The receiving
 * Stub.onTransact checks the token, reads the fields back in the same order and calls the
 * subclass. A success brings a Bundle that may be null, an error brings a code and a message, and
 * proxies share one static default implementation that receives a call whose transaction returns
 * false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of seat pairing and remote-control requests.
 */
public interface ISeatCallback extends IInterface {
    void onSeatDataSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onSeatDataError(String requestId, int errorId, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements ISeatCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.ISeatCallback";
        /**
         * Numbering follows method order from FIRST_CALL_TRANSACTION and must be identical on both
         * ends.
         */
        static final int TRANSACTION_onSeatDataSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onSeatDataError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Attaching under DESCRIPTOR is what queryLocalInterface later matches.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static ISeatCallback asInterface(IBinder obj) {
            // A null binder yields null, so callers check the result before use.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISeatCallback) {
                return (ISeatCallback) iin;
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
                case INTERFACE_TRANSACTION:
                    // This framework query for the interface name is the only case that writes a
                    // reply.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSeatDataSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A nonzero flag means a Bundle follows; 0 means the proxy sent null.
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onSeatDataSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onSeatDataError: {
                    // The token check throws SecurityException for a parcel built for another
                    // interface.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.onSeatDataError(_arg0, _arg1, _arg2);
                    return true;
                }
                default:
                    // Any other code is left to Binder.onTransact, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(ISeatCallback impl) {
            // Both conditions must hold, so the first non-null impl stays, and this method never
            // replaces or clears it.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISeatCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ISeatCallback {
            public static ISeatCallback sDefaultImpl;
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
            public void onSeatDataSuccess(String requestId, Bundle bundle) throws RemoteException {
                // Recycled in finally even when transact throws, for example on a dead binder.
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
                    // One-way call: no reply parcel, no wait for the remote method, and remote
                    // exceptions are not returned here.
                    boolean _status = mRemote.transact(TRANSACTION_onSeatDataSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    // When a default implementation is set, a false result is retried on it with
                    // the same arguments.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSeatDataSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSeatDataError(String requestId, int errorId, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    _data.writeInt(errorId);
                    // A null errorMessage is written as null and read back as null.
                    _data.writeString(errorMessage);
                    boolean _status = mRemote.transact(TRANSACTION_onSeatDataError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSeatDataError(requestId, errorId, errorMessage);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
