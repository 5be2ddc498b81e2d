/*
 * Defines a callback for crew component uploads that reports success, failure and progress, and
 * carries it between processes over Binder. A sender holds a Stub.Proxy, which writes the
 * interface token and each method's arguments into a Parcel and sends them one way under that
 * method's code. The receiver extends Stub, whose onTransact checks the token, reads the arguments
 * in the order they were written and calls the matching method. Every method takes a request id
 * and an optional Bundle, and error also takes an int error id before the bundle.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results and progress of crew component uploads.
 */
public interface IComponentCallback extends IInterface {
    /**
     * bundle may be null; it then crosses as a 0 flag with no bundle data.
     */
    void onComponentUploadRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    /**
     * errorId precedes the bundle on the wire, so proxy and stub must keep that order.
     */
    void onComponentUploadRequestError(String requestId, int errorId, Bundle bundle) throws RemoteException;

    /**
     * Progress updates use the same request id plus an optional Bundle. Because each call is one
     * way, the caller never waits on the receiver for these updates.
     */
    void onComponentUploadRequestProgressChanged(String requestId, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IComponentCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IComponentCallback";
        /**
         * Codes are FIRST_CALL_TRANSACTION (1) plus the method's position: success 1, error 2,
         * progress 3. Inserting a method in the middle shifts later codes, and a peer built with
         * the old order would then dispatch to the wrong method.
         */
        static final int TRANSACTION_onComponentUploadRequestSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onComponentUploadRequestError = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onComponentUploadRequestProgressChanged = IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * Attaching the descriptor makes queryLocalInterface return this object, so asInterface
         * can skip marshalling within one process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IComponentCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only for a local Binder whose attached descriptor matches this interface.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IComponentCallback) {
                return (IComponentCallback) iin;
            }
            // Any other binder, including a remote one, is wrapped so calls are marshalled through
            // transact.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // One case per method code; each reads its arguments in exactly the proxy's write
            // order.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Gives the descriptor back for the standard interface query, matching the
                    // proxy's token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onComponentUploadRequestSuccess: {
                    // Throws SecurityException if the token at the start of the parcel is not this
                    // interface's descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A flag of 0 passes null, and any other value reads the Bundle that follows.
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onComponentUploadRequestSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onComponentUploadRequestError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The int error id comes before the bundle flag. Reading the flag first would
                    // take the error id as the flag and misread the rest.
                    int _arg1 = data.readInt();
                    Bundle _arg2 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onComponentUploadRequestError(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_onComponentUploadRequestProgressChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // Progress has the same layout as success: request id, flag, optional bundle.
                    this.onComponentUploadRequestProgressChanged(_arg0, _arg1);
                    return true;
                }
                default:
                    // Codes not listed go to Binder's own handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IComponentCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Null until setDefaultImpl succeeds.
         */
        public static IComponentCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IComponentCallback {
            /**
             * Static, so one fallback is shared by all proxies of this interface in the process.
             */
            public static IComponentCallback sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Gives the remote binder, so passing this callback on hands over the receiver's
                // binder, not the proxy.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onComponentUploadRequestSuccess(String requestId, Bundle bundle) throws RemoteException {
                // The parcel is taken from a pool and returned in finally even if a write or
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    // Must be written first, because the stub's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // For a null bundle the parcel holds token, requestId, 0. A non-null bundle
                    // writes 1 and then its contents.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns at once with no reply parcel, and exceptions thrown by
                    // the receiver do not come back here.
                    boolean _status = mRemote.transact(TRANSACTION_onComponentUploadRequestSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    // If transact returns false, the call is repeated on the default
                    // implementation when one is set, and dropped otherwise.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onComponentUploadRequestSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onComponentUploadRequestError(String requestId, int errorId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Written between the request id and the bundle flag, as onTransact expects.
                    // For example, error 5 with no bundle sends token, requestId, 5, 0.
                    _data.writeInt(errorId);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent one way under code 2, with the same fallback as the other methods.
                    boolean _status = mRemote.transact(TRANSACTION_onComponentUploadRequestError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onComponentUploadRequestError(requestId, errorId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onComponentUploadRequestProgressChanged(String requestId, Bundle bundle) throws RemoteException {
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
                    // Progress goes under code 3, so frequent updates do not block the sender on
                    // the receiver.
                    boolean _status = mRemote.transact(TRANSACTION_onComponentUploadRequestProgressChanged, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onComponentUploadRequestProgressChanged(requestId, bundle);
                    }
                } finally {
                    // Released in finally, so a failed progress call does not keep the pooled
                    // parcel.
                    _data.recycle();
                }
            }
        }
    }
}
