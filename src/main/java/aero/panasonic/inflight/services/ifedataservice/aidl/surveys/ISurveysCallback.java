/*
 * Declares the one-way channel through which the surveys service reports readiness and per-request
 * outcomes, together with its binder plumbing. In a process that holds a remote binder, the Proxy
 * writes the interface token and the arguments into a Parcel. It sends each call with FLAG_ONEWAY,
 * so the caller does not wait and no reply is read. On the receiving side, Stub.onTransact checks
 * the token, reads the arguments in the same order and calls the local implementation. A
 * process-wide default implementation, set once through setDefaultImpl, receives any call whose
 * transact returns false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of survey requests.
 */
public interface ISurveysCallback extends IInterface {
    void onSurveysServiceReady() throws RemoteException;

    /**
     * bundle may arrive as null, because the proxy encodes null as a 0 flag and the stub decodes
     * it back to null.
     */
    void onSurveyRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    void onSurveyRequestError(String requestId, int errorId) throws RemoteException;

    abstract class Stub extends Binder implements ISurveysCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.surveys.ISurveysCallback";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in method order, and both sides must agree
         * on them. Inserting a method in the middle shifts every later code and misroutes calls
         * between mismatched peers.
         */
        static final int TRANSACTION_onSurveysServiceReady = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onSurveyRequestSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSurveyRequestError = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // can return it directly inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static ISurveysCallback asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISurveysCallback) {
                return (ISurveysCallback) iin;
            }
            // The proxy is not cached, so each call here on a foreign binder creates a new
            // wrapper.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The system asks which interface this binder implements; it is answered with
                // DESCRIPTOR and no token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSurveysServiceReady: {
                    // enforceInterface throws SecurityException when the token written by the
                    // proxy differs from DESCRIPTOR, so the method is never reached.
                    data.enforceInterface(DESCRIPTOR);
                    this.onSurveysServiceReady();
                    return true;
                }
                case TRANSACTION_onSurveyRequestSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A leading int flags presence: 0 gives a null bundle, and any other value
                    // means the bundle's contents follow.
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // One-way calls get no reply parcel, so nothing is written after the call.
                    this.onSurveyRequestSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onSurveyRequestError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.onSurveyRequestError(_arg0, _arg1);
                    return true;
                }
                default:
                    // Codes not listed here go to Binder, which handles the system codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(ISurveysCallback impl) {
            // Later calls return false and leave the first implementation in place; passing null
            // never clears it.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISurveysCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ISurveysCallback {
            /**
             * Static, so one fallback is shared by every proxy of this interface in the process.
             */
            public static ISurveysCallback sDefaultImpl;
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
            public void onSurveysServiceReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reply is null and FLAG_ONEWAY is set, so transact returns without
                    // waiting for the receiver. A false status routes the same call to the default
                    // implementation instead.
                    boolean _status = mRemote.transact(TRANSACTION_onSurveysServiceReady, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSurveysServiceReady();
                    }
                } finally {
                    // finally returns the pooled parcel even when transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void onSurveyRequestSuccess(String requestId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Writes the 1/0 presence flag that onTransact reads before the bundle
                    // contents.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_onSurveyRequestSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSurveyRequestSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onSurveyRequestError(String requestId, int errorId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Written after requestId, because onTransact reads the string first and then
                    // the int.
                    _data.writeInt(errorId);
                    boolean _status = mRemote.transact(TRANSACTION_onSurveyRequestError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSurveyRequestError(requestId, errorId);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
