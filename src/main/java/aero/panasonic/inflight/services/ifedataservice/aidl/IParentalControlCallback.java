/*
 * Reports parental control data requests over Binder, keyed by a request id: a params bundle on
 * success, or an int error code with a description on failure. A sender gets a Proxy from
 * asInterface for a binder in another process; each Proxy call writes the token and arguments into
 * a Parcel and sends transaction 1 or 2 one-way. Stub.onTransact on the receiving side enforces
 * the token, reads the same fields in the same order and calls its subclass. A fallback registered
 * once through setDefaultImpl gets the call when transact returns false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IParentalControlCallback extends IInterface {

    // ---- Callback methods ----
    void onParentalControlDataSuccess(String requestId, Bundle params) throws RemoteException;

    /**
     * Failures send a code and description instead of a Bundle, so this message has no presence
     * flag.
     */
    void onParentalControlDataError(String requestId, int errorCode, String errorDesc) throws RemoteException;

    abstract class Stub extends Binder implements IParentalControlCallback {
        private static final String DESCRIPTOR =
                "aero.panasonic.inflight.services.ifedataservice.aidl.IParentalControlCallback";
        /**
         * Must equal the literal codes used in Proxy.transact; a mismatch sends a call to the
         * wrong method.
         */
        static final int TRANSACTION_onParentalControlDataSuccess = 1;
        static final int TRANSACTION_onParentalControlDataError = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the Stub itself for one in this process, and a new Proxy
         * otherwise.
         */
        public static IParentalControlCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface i = binder.queryLocalInterface(DESCRIPTOR);
            if (i != null && i instanceof IParentalControlCallback) {
                return (IParentalControlCallback) i;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's request for the interface name; this is the only case
                // that writes to reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onParentalControlDataSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    String reqId = data.readString();
                    // Reads the flag first: 0 means the sender had null params, and anything else
                    // means a Bundle follows.
                    Bundle params = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onParentalControlDataSuccess(reqId, params);
                    return true;

                case TRANSACTION_onParentalControlDataError:
                    data.enforceInterface(DESCRIPTOR);
                    // Read as string, int, string, matching how the Proxy writes an error.
                    String reqId2 = data.readString();
                    int errorCode = data.readInt();
                    String errorDesc = data.readString();
                    onParentalControlDataError(reqId2, errorCode, errorDesc);
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps only the first non-null implementation and returns false for every later or null
         * argument.
         */
        public static boolean setDefaultImpl(IParentalControlCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IParentalControlCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IParentalControlCallback {

            /**
             * Static field shared by every Proxy of this interface; Stub.setDefaultImpl and
             * Stub.getDefaultImpl access it.
             */
            public static IParentalControlCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onParentalControlDataSuccess(String requestId, Bundle params) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The request id goes first, ahead of the presence flag, which is the order
                    // onTransact expects.
                    obtain.writeString(requestId);
                    if (params != null) {
                        obtain.writeInt(1);
                        params.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 (IBinder.FLAG_ONEWAY) means no reply is awaited; on a false return
                    // the default implementation, if any, receives the same id and params.
                    boolean transact = mRemote.transact(1,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onParentalControlDataSuccess(requestId, params);
                    }
                } finally {
                    // The pooled Parcel is recycled whether or not the transaction succeeds or
                    // throws.
                    obtain.recycle();
                }
            }

            @Override
            public void onParentalControlDataError(String requestId, int errorCode, String errorDesc) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(requestId);
                    obtain.writeInt(errorCode);
                    obtain.writeString(errorDesc);
                    boolean transact = mRemote.transact(2,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onParentalControlDataError(requestId, errorCode, errorDesc);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            /**
             * Reports the same name that onTransact writes for INTERFACE_TRANSACTION.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

    }

    /**
     * No-op callbacks with a null binder; an option for the single fallback slot in
     * setDefaultImpl.
     */
    class Default implements IParentalControlCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onParentalControlDataSuccess(String requestId, Bundle params) throws RemoteException {

        }

        @Override
        public void onParentalControlDataError(String requestId, int errorCode, String errorDesc) throws RemoteException {

        }
    }

}
