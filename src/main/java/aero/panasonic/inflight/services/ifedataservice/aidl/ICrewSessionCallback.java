/*
 * Carries the outcome of a session request across process boundaries: success delivers a request
 * id with an optional Bundle, and failure delivers a request id, an integer code and a message.
 * Stub.asInterface hands callers either the local implementation or a Proxy around a remote
 * binder. The Proxy writes each call into a Parcel and sends it one-way, and Stub.onTransact on
 * the other side reads the fields back in the same order and calls the subclass. A static default
 * implementation, set at most once, receives calls that the remote side reports as unhandled.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICrewSessionCallback extends android.os.IInterface {
    void onSessionRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onSessionRequestError(String requestId, int error, String message) throws RemoteException;

    /**
     * Subclass this to receive the callbacks. The constructor's attachInterface registration is
     * what asInterface later finds through queryLocalInterface.
     */
    abstract class Stub extends Binder implements ICrewSessionCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.ICrewSessionCallback";
        static final int TRANSACTION_onSessionRequestError = 2;
        static final int TRANSACTION_onSessionRequestSuccess = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process object of this interface is returned as is,
         * with no marshalling, and any other binder is wrapped in a new Proxy on each call.
         */
        public static ICrewSessionCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICrewSessionCallback) {
                return ((ICrewSessionCallback) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // These case labels have no braces, so all locals share one scope. That is why the
                // error case uses _arg2 to _arg4 instead of reusing _arg0 and _arg1.
                case TRANSACTION_onSessionRequestSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    Bundle _arg1;
                    // A 0 marker means the sender passed a null Bundle; any other value means the
                    // Bundle is rebuilt from the bytes that follow.
                    if ((0 != data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    this.onSessionRequestSuccess(_arg0, _arg1);
                    return true;
                case TRANSACTION_onSessionRequestError:
                    // The token check throws before any argument is read if the Parcel was not
                    // written for this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    String _arg4;
                    _arg4 = data.readString();
                    this.onSessionRequestError(_arg2, _arg3, _arg4);
                    return true;
                // Unknown codes go to Binder's own handling, which returns false for codes it does
                // not recognise.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Stores the fallback only if none is set yet and impl is non-null. A second registration
         * returns false and leaves the first one in place.
         */
        public static boolean setDefaultImpl(ICrewSessionCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ICrewSessionCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICrewSessionCallback {
            /**
             * Static, so one fallback serves every Proxy instance of this interface.
             */
            public static ICrewSessionCallback sDefaultImpl;
            /**
             * The remote binder that asBinder exposes and that every transaction goes through.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSessionRequestSuccess(String requestId, Bundle resultBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Writing 1 or 0 ahead of the Bundle lets onTransact tell a null Bundle from a
                    // present one.
                    if ((resultBundle != null)) {
                        _data.writeInt(1);
                        resultBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way: the call passes a null reply and does not wait for the receiver, so
                    // the remote method's exceptions are not seen here.
                    boolean _status = mRemote.transact(TRANSACTION_onSessionRequestSuccess,
                            _data, null, Binder.FLAG_ONEWAY);
                    // If the transaction was not handled, the call is repeated locally on the
                    // default implementation, when one has been registered.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onSessionRequestSuccess(requestId, resultBundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSessionRequestError(String requestId, int errorCode, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // The order is id, code, message. onTransact reads int then string at the same
                    // positions, so changing one side alone shifts every later field.
                    _data.writeInt(errorCode);
                    _data.writeString(errorMessage);
                    boolean _status = mRemote.transact(TRANSACTION_onSessionRequestError,
                            _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        getDefaultImpl().onSessionRequestError(requestId, errorCode, errorMessage);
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
     * Empty callbacks, suitable as the fallback for setDefaultImpl. With no Binder behind it,
     * asBinder returns null.
     */
    class Default implements ICrewSessionCallback {

        @Override
        public void onSessionRequestSuccess(String requestId, Bundle resultBundle) throws RemoteException {
        }

        @Override
        public void onSessionRequestError(String requestId, int errorCode, String errorMessage) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
