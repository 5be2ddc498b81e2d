/*
 * Delivers station-listing updates, an unsubscribe confirmation and a connection-reset notice
 * across a Binder boundary, all as one-way calls. The Proxy writes the interface token, plus one
 * string for the listing, and sends it with FLAG_ONEWAY, so the caller neither waits nor sees an
 * exception thrown by the receiver. Stub.onTransact checks the token and dispatches by transaction
 * number to the subclass's method. If transact returns false, the call goes to the default
 * implementation shared statically by every Proxy, when one has been set.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStationListingChangedCallback extends IInterface {
    void onStationListingChangedEvent(String stationListString) throws RemoteException;
    void unSubscribeDone() throws RemoteException;
    void onConnectionReset() throws RemoteException;

    public static class Default implements IStationListingChangedCallback {
        @Override
        public void onStationListingChangedEvent(String stationListString)
                throws RemoteException {
        }

        @Override
        public void unSubscribeDone() throws RemoteException {
        }

        @Override
        public void onConnectionReset() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IStationListingChangedCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback";
        /**
         * Sender and receiver must agree on these numbers. Changing one breaks calls from code
         * that still uses the old value.
         */
        static final int TRANSACTION_onConnectionReset = 3;
        static final int TRANSACTION_onStationListingChangedEvent = 1;
        static final int TRANSACTION_unSubscribeDone = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub when the binder is in this process, avoiding marshalling.
         * Otherwise it returns a Proxy around the remote binder, and it gives null for a null
         * binder.
         */
        public static IStationListingChangedCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IStationListingChangedCallback)) {
                return new Stub.Proxy(obj);
            }
            return (IStationListingChangedCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Nested tests dispatch codes 1, 2 and 3. INTERFACE_TRANSACTION returns the
            // descriptor, and anything else goes to Binder. No reply data is written for the three
            // methods, which matches their one-way sends.
            if (code != TRANSACTION_onStationListingChangedEvent) {
                if (code != TRANSACTION_unSubscribeDone) {
                    if (code != TRANSACTION_onConnectionReset) {
                        if (code != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    onConnectionReset();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                unSubscribeDone();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads the string the Proxy wrote after the token. It reads back as null if null was
            // sent.
            onStationListingChangedEvent(data.readString());
            return true;
        }

        private static class Proxy implements IStationListingChangedCallback {
            /**
             * Static fallback shared by all proxies of this interface. It is set at most once
             * through setDefaultImpl.
             */
            public static IStationListingChangedCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStationListingChangedEvent(String stationListString)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(stationListString);
                    // FLAG_ONEWAY with a null reply lets transact return without waiting for the
                    // receiver to run. A false status sends the listing to the fallback instead,
                    // when one is set.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onStationListingChangedEvent, data, null, FLAG_ONEWAY);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStationListingChangedEvent(stationListString);
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void unSubscribeDone() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent. The transaction number alone tells the receiver that
                    // unsubscribing has finished.
                    boolean status = mRemote.transact(Stub.TRANSACTION_unSubscribeDone, data, null, FLAG_ONEWAY);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unSubscribeDone();
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onConnectionReset() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_onConnectionReset, data, null, FLAG_ONEWAY);
                    // Returns early when the remote handled the call or no fallback is set.
                    // Otherwise the fallback receives the reset notice.
                    if (status || Stub.getDefaultImpl() == null) {
                       return;
                    }
                    Stub.getDefaultImpl().onConnectionReset();
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Keeps only the first non-null implementation. It returns false if one is already stored
         * or the argument is null.
         */
        public static boolean setDefaultImpl(IStationListingChangedCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IStationListingChangedCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
