/*
 * Passes airline route results back across a binder as one-way callbacks keyed by request id. A
 * caller turns a binder into an IRoutesInfoCallback with Stub.asInterface, getting the local
 * object or a Proxy. The proxy packs DESCRIPTOR and the arguments into a Parcel, and
 * Stub.onTransact in the receiving process checks the token, unpacks the values in the same order
 * and calls the subclass. Descriptor, codes and field order form the contract between the two
 * sides. When a transaction returns false, the call goes to the one static default implementation
 * shared by every proxy, if one is set.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of airline routes requests.
 */
public interface IRoutesInfoCallback extends IInterface {
    /**
     * bundle may be null; the presence flag carries that across the binder.
     */
    void onRoutesInfoRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    /**
     * Error calls carry the request id, a numeric code and a message, with no Bundle.
     */
    void onRoutesInfoRequestError(String requestId, int errorId, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements IRoutesInfoCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IRoutesInfoCallback";
        /**
         * Each code identifies one method, so a peer that numbers them differently would dispatch
         * a success as an error or the reverse.
         */
        static final int TRANSACTION_onRoutesInfoRequestSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onRoutesInfoRequestError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IRoutesInfoCallback asInterface(IBinder obj) {
            // No proxy is made for a null binder; the caller gets null.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process callback is used directly, so its methods run on the calling thread
            // without parceling.
            if (iin instanceof IRoutesInfoCallback) {
                return (IRoutesInfoCallback) iin;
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRoutesInfoRequestSuccess: {
                    // Rejects a parcel not headed by DESCRIPTOR with a SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onRoutesInfoRequestSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onRoutesInfoRequestError: {
                    data.enforceInterface(DESCRIPTOR);
                    // For errors the fields are string, int, string, matching what
                    // onRoutesInfoRequestError in the proxy writes.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.onRoutesInfoRequestError(_arg0, _arg1, _arg2);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IRoutesInfoCallback impl) {
            // Returns true only when it stores impl; a null argument or a second call returns
            // false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRoutesInfoCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IRoutesInfoCallback {
            public static IRoutesInfoCallback sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy, so the same binder can be
                // passed on or compared.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onRoutesInfoRequestSuccess(String requestId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // requestId goes first in both calls, and onTransact reads it first.
                    _data.writeString(requestId);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // As a one-way call this returns without waiting for the remote method to run,
                    // and that method's exceptions stay on the remote side.
                    boolean _status = mRemote.transact(TRANSACTION_onRoutesInfoRequestSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRoutesInfoRequestSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onRoutesInfoRequestError(String requestId, int errorId, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    _data.writeInt(errorId);
                    _data.writeString(errorMessage);
                    boolean _status = mRemote.transact(TRANSACTION_onRoutesInfoRequestError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRoutesInfoRequestError(requestId, errorId, errorMessage);
                    }
                } finally {
                    // Runs whether or not transact or the fallback throws, returning the parcel to
                    // its pool.
                    _data.recycle();
                }
            }
        }
    }
}
