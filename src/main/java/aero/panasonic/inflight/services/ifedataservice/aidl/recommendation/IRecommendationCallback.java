/*
 * Delivers recommendation results back to a client across processes over Android Binder. Every
 * method is sent oneway: the Proxy writes the token and arguments, then calls transact with
 * FLAG_ONEWAY and no reply parcel. The sender does not wait for the receiver and never gets a
 * result or an exception back. Stub.onTransact reads the arguments in the order they were written
 * and calls the subclass's method, writing nothing in reply. A request is identified by the
 * requestId String passed to both the success and error calls.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.recommendation;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Results of recommendation requests.
 */
public interface IRecommendationCallback extends IInterface {
    /**
     * No arguments: only the interface token crosses.
     */
    void onRecommendationServiceReady() throws RemoteException;

    /**
     * requestId is written first, then a presence marker and the bundle. A null bundle arrives as
     * null.
     */
    void onRecommendationRequestSuccess(String requestId, Bundle bundle) throws RemoteException;

    /**
     * requestId and an int error id cross in that order.
     */
    void onRecommendationRequestError(String requestId, int errorId) throws RemoteException;

    abstract class Stub extends Binder implements IRecommendationCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.recommendation.IRecommendationCallback";
        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes are 1 to 3. Both sides pick the method only
         * by this number.
         */
        static final int TRANSACTION_onRecommendationServiceReady = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onRecommendationRequestSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onRecommendationRequestError = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object so that asInterface, given this binder in the same process,
            // returns it directly and calls run without a Parcel.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IRecommendationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Only a local object attached with this descriptor matches. A remote binder falls
            // through to a Proxy.
            if (iin instanceof IRecommendationCallback) {
                return (IRecommendationCallback) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs one callback per code. Returning true marks the code as handled, and unlisted codes
         * go to Binder.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRecommendationServiceReady: {
                    // Throws if the token is not DESCRIPTOR, so a parcel for another interface is
                    // never treated as a callback.
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing is written to reply: oneway senders supply no reply parcel and read
                    // none.
                    this.onRecommendationServiceReady();
                    return true;
                }
                case TRANSACTION_onRecommendationRequestSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // 0 means a null bundle. Otherwise Bundle.CREATOR reads the bundle's contents
                    // that follow the marker.
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onRecommendationRequestSuccess(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onRecommendationRequestError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.onRecommendationRequestError(_arg0, _arg1);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IRecommendationCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRecommendationCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IRecommendationCallback {
            /**
             * Static, so one fallback serves every proxy of this interface. It is used only when
             * transact returns false.
             */
            public static IRecommendationCallback sDefaultImpl;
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
            public void onRecommendationServiceReady() throws RemoteException {
                // Only a data parcel is needed, because a oneway call receives no reply.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply: transact returns without waiting for
                    // onRecommendationServiceReady to run on the other side.
                    boolean _status = mRemote.transact(TRANSACTION_onRecommendationServiceReady, _data, null, IBinder.FLAG_ONEWAY);
                    // Nothing follows the fallback call, so the method just ends, and the finally
                    // block recycles the parcel either way.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRecommendationServiceReady();
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onRecommendationRequestSuccess(String requestId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // Example: onRecommendationRequestSuccess("r1", null) writes "r1" then 0, and
                    // onTransact reads back "r1" and a null bundle.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_onRecommendationRequestSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRecommendationRequestSuccess(requestId, bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onRecommendationRequestError(String requestId, int errorId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    _data.writeInt(errorId);
                    // Oneway like the others, so the caller learns nothing about whether the
                    // receiver handled the error.
                    boolean _status = mRemote.transact(TRANSACTION_onRecommendationRequestError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRecommendationRequestError(requestId, errorId);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
