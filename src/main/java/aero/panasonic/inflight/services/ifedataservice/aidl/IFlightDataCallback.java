/*
 * Delivers flight data results across a binder as one-way calls. A holder of a callback binder
 * gets an IFlightDataCallback from Stub.asInterface, either the local object or a Proxy. Each
 * Proxy method writes DESCRIPTOR and the arguments into a Parcel and sends it with a transaction
 * code. On the receiving side, Stub.onTransact checks the token, reads the arguments back in the
 * same order and calls its subclass. Both ends must agree on the descriptor, the codes and the
 * field order, and one static default implementation, shared by all proxies, receives a call whose
 * transaction returns false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Flight data fetched for a client of IDataApi.
 */
public interface IFlightDataCallback extends IInterface {
    void onFlightDataSuccess(Bundle bundle) throws RemoteException;

    void onFlightDataError(int errorId, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements IFlightDataCallback {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IFlightDataCallback";
        /**
         * Codes follow method order from FIRST_CALL_TRANSACTION. Inserting or reordering a method
         * shifts them, and a peer built with the old order would then call the wrong method.
         */
        static final int TRANSACTION_onFlightDataSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFlightDataError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Lets queryLocalInterface in asInterface return this object when caller and callback
            // share a process, so no parcel is built at all.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IFlightDataCallback asInterface(IBinder obj) {
            // A null binder gives null, not a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFlightDataCallback) {
                return (IFlightDataCallback) iin;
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
                case TRANSACTION_onFlightDataSuccess: {
                    // enforceInterface throws SecurityException when the leading token is not
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // The int is a presence flag written by the proxy: 0 rebuilds null, and any
                    // other value means a Bundle follows.
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onFlightDataSuccess(_arg0);
                    return true;
                }
                case TRANSACTION_onFlightDataError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onFlightDataError(_arg0, _arg1);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IFlightDataCallback impl) {
            // A later call, or a null argument, returns false and leaves the stored default
            // unchanged.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IFlightDataCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IFlightDataCallback {
            public static IFlightDataCallback sDefaultImpl;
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
            public void onFlightDataSuccess(Bundle bundle) throws RemoteException {
                // Recycled in finally, so the pooled parcel goes back even when transact or the
                // fallback throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the remote method to run, so no
                    // reply parcel is passed and remote exceptions are not reported back.
                    boolean _status = mRemote.transact(TRANSACTION_onFlightDataSuccess, _data, null, IBinder.FLAG_ONEWAY);
                    // Only a false result with a default set reruns the call locally with the same
                    // arguments; otherwise the failure goes unreported.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFlightDataSuccess(bundle);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onFlightDataError(int errorId, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as int then string, the order onTransact reads them.
                    _data.writeInt(errorId);
                    _data.writeString(errorMessage);
                    boolean _status = mRemote.transact(TRANSACTION_onFlightDataError, _data, null, IBinder.FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFlightDataError(errorId, errorMessage);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
