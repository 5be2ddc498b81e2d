/*
 * Defines a callback for ExTV metadata request results and carries it between processes over
 * Binder. A sender holds a Stub.Proxy, which writes the interface token and the method's arguments
 * into a Parcel and sends them one way under a numbered code. The receiver extends Stub, whose
 * onTransact checks the token, reads the arguments back in write order and calls the matching
 * method. Success carries a request id and an optional Bundle, and error carries a request id, an
 * int id and a message.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of ExTV metadata requests (stations, their status and images).
 */
public interface IExtvMetadataCallback extends IInterface {
    /**
     * bundle may be null and arrives as null; on the wire it is just a 0 flag.
     */
    void onExtvMetadataSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onExtvMetadataError(String requestId, int errorId, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements IExtvMetadataCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IExtvMetadataCallback";
        /**
         * Codes are FIRST_CALL_TRANSACTION (1) plus the method's position, so success is 1 and
         * error is 2. Renumbering breaks any peer that still uses the old values.
         */
        static final int TRANSACTION_onExtvMetadataSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onExtvMetadataError = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Attaching the descriptor is what lets asInterface return this object itself when both
         * sides share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IExtvMetadataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Gives the attached object only for a local Binder under this descriptor, and null
            // for a remote one.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IExtvMetadataCallback) {
                return (IExtvMetadataCallback) iin;
            }
            // A remote binder gets a proxy that marshals every call through transact.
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
                    // Replies to the standard descriptor query with the same string the proxy uses
                    // as its token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onExtvMetadataSuccess: {
                    // Throws SecurityException if the parcel's leading token is not this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The flag the proxy wrote decides: 0 passes null, and anything else reads the
                    // following Bundle.
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onExtvMetadataSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onExtvMetadataError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Read in the proxy's write order: request id, error id, message.
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.onExtvMetadataError(_arg0, _arg1, _arg2);
                    return true;
                }
                default:
                    // Other codes go to Binder, which returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IExtvMetadataCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Null until setDefaultImpl succeeds.
         */
        public static IExtvMetadataCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IExtvMetadataCallback {
            /**
             * Static and shared by every proxy of this interface in the process.
             */
            public static IExtvMetadataCallback sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Gives the remote binder, not the proxy, so passing the callback on hands over
                // the receiver's binder.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onExtvMetadataSuccess(String requestId, Bundle bundle) throws RemoteException {
                // Taken from the parcel pool and returned in finally, even when a write or
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    // Written before any argument because the stub's enforceInterface reads it
                    // first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // For a null bundle the parcel holds token, requestId, 0. A non-null bundle
                    // adds 1 and then its contents.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting, passes no reply parcel, and does not
                    // bring the receiver's exceptions back here.
                    boolean _status = mRemote.transact(TRANSACTION_onExtvMetadataSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    // If transact returns false, the same call goes to the default implementation
                    // when one is set; otherwise it is dropped.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onExtvMetadataSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onExtvMetadataError(String requestId, int errorId, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // The error id goes between the request id and the message, matching the
                    // stub's read order.
                    _data.writeInt(errorId);
                    _data.writeString(errorMessage);
                    // Code 2, sent one way with the same fallback as success.
                    boolean _status = mRemote.transact(TRANSACTION_onExtvMetadataError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onExtvMetadataError(requestId, errorId, errorMessage);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
