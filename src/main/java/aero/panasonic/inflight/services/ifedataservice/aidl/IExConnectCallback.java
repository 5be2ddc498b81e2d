/*
 * Delivers success and error results for a request across processes, with both outcomes carrying a
 * request id and an optional Bundle. The two calls therefore share one Parcel layout and differ
 * only in transaction number. Stub.asInterface yields the local receiver in the same process, or a
 * Proxy otherwise. The Proxy sends a one-way transaction, and Stub.onTransact reads it back and
 * calls the subclass. Unhandled transactions fall back to a static default implementation that
 * setDefaultImpl stores once.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExConnectCallback extends IInterface {
    void onExConnectSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onExConnectError(String requestId, Bundle bundle) throws RemoteException;

    /**
     * Receiving side, where a subclass supplies both methods. It is registered with
     * attachInterface in the constructor, so asInterface can return it directly within the same
     * process.
     */
    abstract class Stub extends Binder implements IExConnectCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IExConnectCallback";
        /**
         * Both methods have the same argument layout, so this number is the only thing that tells
         * success from error on the receiving side.
         */
        static final int TRANSACTION_onExConnectError = 2;
        static final int TRANSACTION_onExConnectSuccess = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it implements this interface, and
         * otherwise a fresh Proxy.
         */
        public static IExConnectCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IExConnectCallback) {
                return ((IExConnectCallback) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onExConnectSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    // A zero marker yields a null Bundle; a non-zero marker means a Bundle
                    // follows, which is read with Bundle.CREATOR.
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.onExConnectSuccess(_arg0, _arg1);
                    return true;
                case TRANSACTION_onExConnectError:
                    // Throws before reading anything when the token written by the sender does not
                    // equal DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg2;
                    _arg2 = data.readString();
                    Bundle _arg3;
                    // The error path repeats the success layout: id, marker, then the Bundle only
                    // when the marker is non-zero.
                    if ((0 != data.readInt())) {
                        _arg3 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg3 = null;
                    }
                    this.onExConnectError(_arg2, _arg3);
                    return true;
                default:
                    // Codes other than the two above and the descriptor query are left to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null impl and returns true. Once it is set, the fallback cannot be
         * replaced and further calls return false.
         */
        public static boolean setDefaultImpl(IExConnectCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IExConnectCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IExConnectCallback {
            /**
             * Static field shared by all Proxy instances of this interface in the process.
             */
            public static IExConnectCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onExConnectSuccess(String requestId, Bundle resultBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Sends 1 and then the Bundle, or just 0 for null, to match the marker check
                    // in onTransact.
                    if ((resultBundle != null)) {
                        _data.writeInt(1);
                        resultBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY means no reply Parcel is used and the call does not wait for the
                    // receiver to finish.
                    boolean _status = mRemote.transact(TRANSACTION_onExConnectSuccess,
                            _data, null, Binder.FLAG_ONEWAY);
                    // Falls back to the default implementation only when transact reports the code
                    // as unhandled and a fallback exists.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onExConnectSuccess(requestId, resultBundle);
                    }
                } finally {
                    // The Parcel goes back to the pool in finally, whether or not sending
                    // succeeded.
                    _data.recycle();
                }
            }

            @Override
            public void onExConnectError(String requestId, Bundle resultBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Same marker scheme as the success call, so a null error Bundle arrives as
                    // null on the receiving side.
                    if ((resultBundle != null)) {
                        _data.writeInt(1);
                        resultBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_onExConnectError,
                            _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onExConnectError(requestId, resultBundle);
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
     * No-op receiver, for example for setDefaultImpl. asBinder is null because no Binder backs it.
     */
    class Default implements IExConnectCallback {
        public void onExConnectSuccess(String requestId, Bundle resultBundle) throws RemoteException {
        }

        public void onExConnectError(String requestId, Bundle resultBundle) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
