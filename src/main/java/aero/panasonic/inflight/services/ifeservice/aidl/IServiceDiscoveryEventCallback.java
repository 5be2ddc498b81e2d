/*
 * Sends one string describing a set of discovered services across a Binder boundary as a one-way
 * callback. A receiver subclasses Stub, whose onTransact unpacks transaction 1 and calls
 * onServiceDiscoveryEventUpdate. A sender wraps a remote IBinder with Stub.asInterface and calls
 * the Proxy, which writes the interface token and the string and sends them without waiting.
 * Default does nothing, and one instance set through setDefaultImpl is shared by every Proxy as
 * the target when the remote does not handle the call.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceDiscoveryEventCallback extends IInterface {
    void onServiceDiscoveryEventUpdate(String servicesSetJSONObj) throws RemoteException;

    public static class Default implements IServiceDiscoveryEventCallback {
        @Override
        public void onServiceDiscoveryEventUpdate(String servicesSetJSONObj) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IServiceDiscoveryEventCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback";
        static final int TRANSACTION_onServiceDiscoveryEventUpdate = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when the binder lives in this process, so calls stay plain Java
         * calls with no parcel. Otherwise it wraps the binder in a Proxy that marshals through
         * transact. A null binder gives null.
         */
        public static IServiceDiscoveryEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IServiceDiscoveryEventCallback)) {
                return new Proxy(obj);
            }
            return (IServiceDiscoveryEventCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only method. INTERFACE_TRANSACTION is answered with the descriptor,
            // and any other code goes to Binder's own handling.
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Rejects the parcel unless the sender wrote this same descriptor first. The string is
            // then read in the order the Proxy wrote it.
            data.enforceInterface(DESCRIPTOR);
            onServiceDiscoveryEventUpdate(data.readString());
            return true;
        }

        private static class Proxy implements IServiceDiscoveryEventCallback {
            public static IServiceDiscoveryEventCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onServiceDiscoveryEventUpdate(String servicesSetJSONObj)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(servicesSetJSONObj);
                    // FLAG_ONEWAY returns without waiting for the receiver, so the reply parcel is
                    // null and no exception from the receiver comes back. A false status hands the
                    // call to the shared default implementation instead.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onServiceDiscoveryEventUpdate, data, null, FLAG_ONEWAY);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onServiceDiscoveryEventUpdate(servicesSetJSONObj);
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Only the first non-null implementation is kept. Later calls return false and leave it in
         * place.
         */
        public static boolean setDefaultImpl(IServiceDiscoveryEventCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IServiceDiscoveryEventCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
