/*
 * Delivers flight map image results over Binder as one-way calls: a resolution bundle, a
 * finished-download bundle, or an error code with a message. A sender calls a Proxy, which writes
 * the interface token and the arguments into a Parcel and fires transaction 1, 2 or 3 without
 * waiting for a reply. The receiving Stub checks the token, reads the fields back in the same
 * order and calls the matching abstract method on its subclass. asInterface picks the side a
 * caller gets: the Stub itself when the binder lives in this process, otherwise a new Proxy. A
 * fallback implementation, set once per process, gets any call whose transaction returns false.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFlightMapImageCallback extends IInterface {

    // ---- Callback methods ----
    void onFlightMapImageResolutionAvailable(Bundle bundle) throws RemoteException;
    void onFlightMapImageDownloadComplete(Bundle bundle) throws RemoteException;
    /**
     * Unlike the two bundle callbacks, this one sends a raw int and string with no presence flag
     * in front of them.
     */
    void onFlightMapImageError(int errorCode, String errorMessage) throws RemoteException;

    /**
     * Receiving side: subclass it, implement the three callbacks and pass its binder on; the
     * constructor registers it under DESCRIPTOR so that lookups in the same process find it.
     */
    abstract class Stub extends Binder implements IFlightMapImageCallback {

        private static final String DESCRIPTOR =
                "aero.panasonic.inflight.services.ifedataservice.aidl.IFlightMapImageCallback";

        /**
         * These codes must equal the literal numbers the Proxy passes to transact, or calls reach
         * the wrong method or drop into Binder's default handling.
         */
        static final int TRANSACTION_onFlightMapImageResolutionAvailable = 1;
        static final int TRANSACTION_onFlightMapImageDownloadComplete = 2;
        static final int TRANSACTION_onFlightMapImageError = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IFlightMapImageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when one was attached in this process, so
            // callers in that process skip parceling entirely.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IFlightMapImageCallback) {
                return (IFlightMapImageCallback) iInterface;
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
                case TRANSACTION_onFlightMapImageResolutionAvailable:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag written by the Proxy: 0 yields null and any other
                    // value means a bundle follows. For example, a Proxy given null writes just 0,
                    // so onFlightMapImageResolutionAvailable(null) runs here.
                    Bundle bundle = (Bundle) (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    onFlightMapImageResolutionAvailable(bundle);
                    return true;
                case TRANSACTION_onFlightMapImageDownloadComplete:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle bundle2 = (Bundle) (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    onFlightMapImageDownloadComplete(bundle2);
                    return true;
                case TRANSACTION_onFlightMapImageError:
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    String errorMsg = data.readString();
                    onFlightMapImageError(errorCode, errorMsg);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept; later calls, and calls with null, return
         * false and change nothing. The field is static, so it serves every Proxy of this
         * interface in the process.
         */
        public static boolean setDefaultImpl(IFlightMapImageCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IFlightMapImageCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Sending side; its only instance state is the remote binder it wraps.
         */
        private static class Proxy implements IFlightMapImageCallback {

            private IBinder mRemote;

            public static IFlightMapImageCallback sDefaultImpl;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onFlightMapImageResolutionAvailable(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and
                    // passes no reply Parcel. A false result hands the same bundle to the default
                    // implementation, if one was set.
                    boolean transact = mRemote.transact(1,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFlightMapImageResolutionAvailable(bundle);
                    }
                } finally {
                    // The Parcel comes from a shared pool, so it goes back even when transact
                    // throws.
                    obtain.recycle();
                }
            }

            @Override
            public void onFlightMapImageDownloadComplete(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    boolean transact = mRemote.transact(2,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFlightMapImageDownloadComplete(bundle);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onFlightMapImageError(int errorCode, String errorMsg) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order onTransact reads them, int first and then string;
                    // swapping them would garble both values.
                    obtain.writeInt(errorCode);
                    obtain.writeString(errorMsg);
                    boolean transact = mRemote.transact(3,
                            obtain, null, 1);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFlightMapImageError(errorCode, errorMsg);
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
     * No-op implementation whose asBinder returns null; it can serve as the fallback given to
     * setDefaultImpl.
     */
    class Default implements IFlightMapImageCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFlightMapImageResolutionAvailable(Bundle bundle) throws RemoteException {
        }

        @Override
        public void onFlightMapImageDownloadComplete(Bundle bundle) throws RemoteException {
        }

        @Override
        public void onFlightMapImageError(int errorCode, String errorMsg) throws RemoteException {
        }
    }
}
