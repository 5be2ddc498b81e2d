/*
 * Sends the outcome of a crew order request from one process to another through Binder, as either
 * a request id with an optional Bundle or a request id with an integer code and a message. Callers
 * get an implementation from Stub.asInterface. In the same process that is the receiving object
 * itself; otherwise it is a Proxy that writes each call into a Parcel and sends it one-way. On the
 * receiving side Stub.onTransact reads the fields back in the same order and calls the concrete
 * subclass. Calls the remote side reports as unhandled go to a process-wide fallback that
 * setDefaultImpl stores once, and Default supplies an empty one.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICrewOrderCallback extends android.os.IInterface {
    void onCrewOrderRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onCrewOrderRequestError(String requestId, int error, String message) throws RemoteException;

    /**
     * Receiving side, where a concrete subclass implements the two callbacks. The attachInterface
     * call in the constructor is what lets queryLocalInterface in asInterface find this object
     * inside the same process without any marshalling.
     */
    abstract class Stub extends Binder implements ICrewOrderCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.ICrewOrderCallback";
        /**
         * Proxy sends these numbers and onTransact dispatches on them alone, so both sides must
         * agree on each value.
         */
        static final int TRANSACTION_onCrewOrderRequestError = 2;
        static final int TRANSACTION_onCrewOrderRequestSuccess = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. The instanceof check keeps a local object that is
         * registered under the same descriptor but lacks this interface from being cast; in that
         * case a Proxy is built instead.
         */
        public static ICrewOrderCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICrewOrderCallback) {
                return ((ICrewOrderCallback) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query by writing the name into the reply,
                // with no interface token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onCrewOrderRequestSuccess: {
                    // enforceInterface throws if the Parcel's leading token does not match
                    // DESCRIPTOR, so the Proxy must write that token before any argument.
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    // The int marker written by the Proxy says whether a Bundle follows. A 0 gives
                    // a null Bundle, and any other value reads a Bundle from the Parcel.
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // No reply is written, which matches the one-way send in Proxy that passes a
                    // null reply Parcel.
                    this.onCrewOrderRequestSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onCrewOrderRequestError: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    String _arg2;
                    _arg2 = data.readString();
                    this.onCrewOrderRequestError(_arg0, _arg1, _arg2);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept, and later calls or a null argument
         * return false without replacing it. The slot is static, so every Proxy of this interface
         * in the process shares it.
         */
        public static boolean setDefaultImpl(ICrewOrderCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ICrewOrderCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICrewOrderCallback {
            public static ICrewOrderCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCrewOrderRequestSuccess(String requestId, Bundle resultBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The field order here must match the reads in onTransact exactly: token,
                    // request id, Bundle marker, then the Bundle. For example, a null resultBundle
                    // sends only the token, the id and a 0.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    if (resultBundle != null) {
                        _data.writeInt(1);
                        resultBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the receiver. There is therefore no
                    // reply Parcel, and an exception thrown by the remote method does not come
                    // back here.
                    boolean _status = mRemote.transact(TRANSACTION_onCrewOrderRequestSuccess,
                            _data, null, IBinder.FLAG_ONEWAY);
                    // A false status means the code was not handled, and the same call is then
                    // rerouted to the registered default implementation in this process.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onCrewOrderRequestSuccess(requestId, resultBundle);
                    }
                } finally {
                    // Recycling in finally returns the obtained Parcel to the pool even when
                    // writing or transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void onCrewOrderRequestError(String requestId, int errorCode, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // The code is written before the message, in the order onTransact reads the
                    // int and then the second string. For example, code 7 with a null message
                    // sends token, id, 7, null.
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    boolean _status = mRemote.transact(TRANSACTION_onCrewOrderRequestError,
                            _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onCrewOrderRequestError(
                                requestId, errorCode, errorMessage);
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
     * No-op implementation that can be passed to setDefaultImpl. asBinder returns null because no
     * Binder backs it.
     */
    class Default implements ICrewOrderCallback {

        @Override
        public void onCrewOrderRequestSuccess(String requestId, Bundle resultBundle) throws RemoteException {

        }

        @Override
        public void onCrewOrderRequestError(String requestId, int errorCode, String errorMessage) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
