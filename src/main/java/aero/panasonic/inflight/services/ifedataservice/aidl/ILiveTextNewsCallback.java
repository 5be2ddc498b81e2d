/*
 * Returns the outcome of a live text news request over Binder, pairing a feed id with either a
 * news item bundle or an error bundle. Each Proxy method writes the token, the id, a 0/1 presence
 * flag and the bundle into a Parcel, then sends it one-way with code 1 for success or 2 for error.
 * Stub.onTransact verifies the token, decodes that same layout and calls the subclass. asInterface
 * gives the Stub itself for binders in this process and a Proxy for others. A fallback registered
 * once through setDefaultImpl receives calls whose transaction returns false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILiveTextNewsCallback extends IInterface {

    // ---- Callback methods ----
    void onLiveTextNewsRequestSuccess(String feedId, Bundle newsItem) throws RemoteException;

    /**
     * Errors come as a Bundle, not as a code and message, so both methods share one wire layout
     * and differ only in transaction code.
     */
    void onLiveTextNewsRequestError(String feedId, Bundle error) throws RemoteException;

    public abstract static class Stub extends Binder implements ILiveTextNewsCallback {
        private static final String DESCRIPTOR =
                "aero.panasonic.inflight.services.ifedataservice.aidl.ILiveTextNewsCallback";
        /**
         * Must match the literal 1 and 2 that the Proxy methods pass to transact.
         */
        static final int TRANSACTION_onLiveTextNewsRequestSuccess = 1;
        static final int TRANSACTION_onLiveTextNewsRequestError = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and no Proxy is made.
         */
        public static ILiveTextNewsCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface i = iBinder.queryLocalInterface(DESCRIPTOR);
            if (i != null && i instanceof ILiveTextNewsCallback) {
                return (ILiveTextNewsCallback) i;
            }
            return new Proxy(iBinder);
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

                case TRANSACTION_onLiveTextNewsRequestSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // The feed id is read before the flag because the Proxy writes it first;
                    // swapping the order would misread every field after it.
                    String str = data.readString();
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onLiveTextNewsRequestSuccess(str, bundle);
                    return true;

                case TRANSACTION_onLiveTextNewsRequestError:
                    data.enforceInterface(DESCRIPTOR);
                    String str2 = data.readString();
                    Bundle bundle2 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onLiveTextNewsRequestError(str2, bundle2);
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The first non-null implementation wins; any later call returns false and leaves it as it
         * is.
         */
        public static boolean setDefaultImpl(ILiveTextNewsCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ILiveTextNewsCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ILiveTextNewsCallback {

            /**
             * Static, so every Proxy of this interface shares it; it is set only through
             * Stub.setDefaultImpl.
             */
            public static ILiveTextNewsCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLiveTextNewsRequestSuccess(String feedId, Bundle newsItem) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // A null feedId is still written and comes back as null on the other side, so
                    // only the bundle needs its own presence flag.
                    obtain.writeString(feedId);
                    if (newsItem != null) {
                        obtain.writeInt(1);
                        newsItem.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = mRemote.transact(1,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onLiveTextNewsRequestSuccess(feedId, newsItem);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onLiveTextNewsRequestError(String feedId, Bundle error) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(feedId);
                    if (error != null) {
                        obtain.writeInt(1);
                        error.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // One-way call (flag 1), so no reply is read; if transact returns false, the
                    // registered default, if any, gets the same arguments in this process.
                    if (!mRemote.transact(2,
                            obtain, null, 1) &&
                            Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onLiveTextNewsRequestError(feedId, error);
                    }
                } finally {
                    // Returns the pooled Parcel whether or not the transaction throws.
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

    }

    /**
     * Does nothing on either callback and has no binder.
     */
    class Default implements ILiveTextNewsCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onLiveTextNewsRequestSuccess(String feedId, Bundle newsItem) throws RemoteException {
        }

        @Override
        public void onLiveTextNewsRequestError(String feedId, Bundle error) throws RemoteException {
        }
    }
}
