/*
 * Carries metadata request results between processes, keyed by a request id: a metadata bundle on
 * success, or an int error code and a description on failure. A sender wraps the remote binder
 * with asInterface and calls the resulting Proxy, which writes the token and arguments to a Parcel
 * and sends transaction 1 or 2 one-way. Stub.onTransact checks the token, reads the arguments back
 * in the order they were written and calls the subclass method. When transact returns false, the
 * call is repeated on the process-wide default implementation, if one has been set.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMetadataCallback extends IInterface {

    // ---- Callback methods ----
    void onMetadataSuccess(String requestId, Bundle metadata) throws RemoteException;

    /**
     * The error path sends no Bundle: only the id, an int code and a string.
     */
    void onMetadataError(String requestId, int errorCode, String errorDesc) throws RemoteException;

    abstract class Stub extends Binder implements IMetadataCallback {

        private static final String DESCRIPTOR =
                "aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback";

        /**
         * Must stay equal to the numbers hard-coded in the Proxy's transact calls.
         */
        static final int TRANSACTION_onMetadataSuccess = 1;
        static final int TRANSACTION_onMetadataError = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMetadataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds the Stub itself when it was created in this process; only a binder from
            // another process gets wrapped in a Proxy.
            IInterface i = obj.queryLocalInterface(DESCRIPTOR);
            if (i != null && i instanceof IMetadataCallback) {
                return (IMetadataCallback) i;
            }
            return new Proxy(obj);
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

                case TRANSACTION_onMetadataSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    String requestId = data.readString();
                    // A flag of 0 yields a null metadata bundle; any non-zero value means the
                    // bundle follows in the Parcel.
                    Bundle metadata = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onMetadataSuccess(requestId, metadata);
                    return true;

                case TRANSACTION_onMetadataError:
                    data.enforceInterface(DESCRIPTOR);
                    // The order is string, int, string, the same order in which the Proxy's
                    // onMetadataError writes them.
                    String reqId = data.readString();
                    int errorCode = data.readInt();
                    String errorDesc = data.readString();
                    onMetadataError(reqId, errorCode, errorDesc);
                    return true;
            }
            // Codes not matched by the switch, which has no default branch, reach Binder's own
            // handling here.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Stores only the first non-null implementation; every later or null argument returns
         * false.
         */
        public static boolean setDefaultImpl(IMetadataCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMetadataCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements IMetadataCallback {

            public static IMetadataCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMetadataSuccess(String requestId, Bundle metadata) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(requestId);
                    if (metadata != null) {
                        obtain.writeInt(1);
                        metadata.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Sent one-way with no reply Parcel; a false return routes the same id and
                    // bundle to the default implementation, if one exists.
                    if (!mRemote.transact(1, obtain, null, 1) &&
                            Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onMetadataSuccess(requestId, metadata);
                    }
                } finally {
                    // Recycled in finally, so the pooled Parcel is returned even when transact
                    // throws.
                    obtain.recycle();
                }
            }

            @Override
            public void onMetadataError(String requestId, int errorCode, String errorDesc) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(requestId);
                    obtain.writeInt(errorCode);
                    obtain.writeString(errorDesc);
                    boolean transact = mRemote.transact(2,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onMetadataError(requestId, errorCode, errorDesc);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

    }

    /**
     * Empty callbacks and a null binder; it suits the role of fallback for setDefaultImpl.
     */
    class Default implements IMetadataCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onMetadataSuccess(String requestId, Bundle metadata) throws RemoteException {

        }

        @Override
        public void onMetadataError(String requestId, int errorCode, String errorDesc) throws RemoteException {

        }
    }

}
