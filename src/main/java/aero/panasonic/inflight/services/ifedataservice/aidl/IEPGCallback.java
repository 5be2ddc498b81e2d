/*
 * Lets one process report the result of an EPG request to another through Binder, as either a
 * request id with an optional Bundle or a request id with an error code and message. Senders use
 * the Proxy returned by Stub.asInterface, which serializes the arguments into a Parcel and fires a
 * one-way transaction. Stub.onTransact deserializes them in the same order and dispatches by
 * transaction number to the receiving subclass. Calls the remote side does not handle are passed
 * to a static fallback registered once with setDefaultImpl.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEPGCallback extends IInterface {
    void onEPGRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onEPGRequestError(String requestId, int error, String message) throws RemoteException;

    /**
     * Binder object for the receiving process. Attaching itself under DESCRIPTOR in the
     * constructor allows same-process callers to skip the Proxy.
     */
    abstract class Stub extends Binder implements IEPGCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IEPGCallback";
        /**
         * Sender and receiver share these numbers, and onTransact picks the method from this value
         * alone.
         */
        static final int TRANSACTION_onEPGRequestError = 2;
        static final int TRANSACTION_onEPGRequestSuccess = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IEPGCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only in the process that created the Stub.
            // Across processes it yields null, and the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IEPGCallback) {
                return ((IEPGCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Descriptor queries are answered by writing the name into the reply, with no
                    // token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onEPGRequestSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    // Reads the presence marker. For example, a 1 is followed by the Bundle's own
                    // encoding, while a 0 is followed by nothing and gives null.
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.onEPGRequestSuccess(_arg0, _arg1);
                    return true;
                case TRANSACTION_onEPGRequestError:
                    data.enforceInterface(DESCRIPTOR);
                    // Distinct names are required because the unbraced case labels share the
                    // switch's scope with _arg0 and _arg1.
                    String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    String _arg4;
                    _arg4 = data.readString();
                    this.onEPGRequestError(_arg2, _arg3, _arg4);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The first non-null registration wins and returns true; any later or null registration
         * returns false.
         */
        public static boolean setDefaultImpl(IEPGCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IEPGCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IEPGCallback {
            /**
             * Process-wide fallback target, read through Stub.getDefaultImpl.
             */
            public static IEPGCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onEPGRequestSuccess(String requestId, Bundle resultBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The token must come first because enforceInterface in onTransact checks it
                    // before reading any arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    if ((resultBundle != null)) {
                        _data.writeInt(1);
                        resultBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The one-way transact passes null for the reply and does not block on the
                    // receiver's handling.
                    boolean _status = mRemote.transact(TRANSACTION_onEPGRequestSuccess,
                            _data, null, Binder.FLAG_ONEWAY);
                    // A false status routes the same arguments to the fallback. With no fallback
                    // registered, the call is dropped silently.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onEPGRequestSuccess(requestId, resultBundle);
                    }
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even if serialization
                    // or transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void onEPGRequestError(String requestId, int errorCode, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    boolean _status = mRemote.transact(TRANSACTION_onEPGRequestError,
                            _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onEPGRequestError(requestId, errorCode, errorMessage);
                    }
                } finally {
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Empty implementation; asBinder returns null since nothing remote stands behind it.
     */
    class Default implements IEPGCallback {
        public void onEPGRequestSuccess(String requestId, Bundle resultBundle) throws RemoteException {
        }

        public void onEPGRequestError(String requestId, int errorCode, String errorMessage) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
