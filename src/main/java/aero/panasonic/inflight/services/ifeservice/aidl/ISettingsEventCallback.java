/*
 * Carries eight settings and status notifications from a service to a listener across a Binder
 * boundary, as synchronous calls that wait for the receiver. Stub.onTransact maps each transaction
 * number to its method, unpacks the single boolean or string argument where there is one, and
 * writes a no-exception marker into the reply. The Proxy writes the interface token and arguments,
 * blocks on transact, and rethrows any exception the receiver reported. When transact returns
 * false, the Proxy passes the call to the one default implementation stored statically in Proxy
 * and shared by every proxy.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISettingsEventCallback extends IInterface {
    void onCapsenseStateChanged(boolean state) throws RemoteException;

    void onSeatRatingSettingChanged() throws RemoteException;

    void onAccessibilityModeChanged() throws RemoteException;

    void onFallbackStatusChanged() throws RemoteException;

    void onVlsFallbackStatusChanged() throws RemoteException;

    void onStreamersStatusChanged() throws RemoteException;

    void onRedundancyStatusChanged() throws RemoteException;

    void onError(String method) throws RemoteException;

    /**
     * Empty implementation that can serve as the fallback given to setDefaultImpl. Its asBinder
     * gives null because it is tied to no binder.
     */
    public static class Default implements ISettingsEventCallback {
        @Override
        public void onCapsenseStateChanged(boolean state) throws RemoteException {
        }

        @Override
        public void onSeatRatingSettingChanged() throws RemoteException {
        }

        @Override
        public void onAccessibilityModeChanged() throws RemoteException {
        }

        @Override
        public void onFallbackStatusChanged() throws RemoteException {
        }

        @Override
        public void onVlsFallbackStatusChanged() throws RemoteException {
        }

        @Override
        public void onStreamersStatusChanged() throws RemoteException {
        }

        @Override
        public void onRedundancyStatusChanged() throws RemoteException {
        }

        @Override
        public void onError(String method) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ISettingsEventCallback {
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback";
        /**
         * These numbers are the contract between sender and receiver. Both sides must agree on
         * each one, so renumbering breaks calls from code that still uses the old values.
         */
        static final int TRANSACTION_onAccessibilityModeChanged = 3;
        static final int TRANSACTION_onCapsenseStateChanged = 1;
        static final int TRANSACTION_onError = 8;
        static final int TRANSACTION_onFallbackStatusChanged = 4;
        static final int TRANSACTION_onRedundancyStatusChanged = 7;
        static final int TRANSACTION_onSeatRatingSettingChanged = 2;
        static final int TRANSACTION_onStreamersStatusChanged = 6;
        static final int TRANSACTION_onVlsFallbackStatusChanged = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives the local Stub directly when the binder is in this process, or a Proxy that
         * marshals each call otherwise. A null binder gives null.
         */
        public static ISettingsEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ISettingsEventCallback)) {
                return new Proxy(obj);
            }
            return (ISettingsEventCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor. Every other code goes through
            // the switch, and unknown codes fall to Binder's default handling.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_onCapsenseStateChanged:
                        // Each case checks the descriptor token before reading arguments, so a
                        // parcel written for another interface is rejected rather than misread.
                        data.enforceInterface(DESCRIPTOR);
                        // The boolean travels as an int. The Proxy writes 1 or 0, and any non-zero
                        // value reads as true here, so 1 gives true and 0 gives false.
                        boolean _arg0 = data.readInt() != 0;
                        onCapsenseStateChanged(_arg0);
                        // Marks the reply as successful, so the Proxy's readException finds no
                        // error and returns normally.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSeatRatingSettingChanged:
                        data.enforceInterface(DESCRIPTOR);
                        onSeatRatingSettingChanged();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onAccessibilityModeChanged:
                        data.enforceInterface(DESCRIPTOR);
                        onAccessibilityModeChanged();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onFallbackStatusChanged:
                        data.enforceInterface(DESCRIPTOR);
                        onFallbackStatusChanged();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onVlsFallbackStatusChanged:
                        data.enforceInterface(DESCRIPTOR);
                        onVlsFallbackStatusChanged();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onStreamersStatusChanged:
                        data.enforceInterface(DESCRIPTOR);
                        onStreamersStatusChanged();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onRedundancyStatusChanged:
                        data.enforceInterface(DESCRIPTOR);
                        onRedundancyStatusChanged();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onError:
                        data.enforceInterface(DESCRIPTOR);
                        // The name of the failing method arrives as the only argument. It reads
                        // back as null if the sender wrote null.
                        String errorMethod = data.readString();
                        onError(errorMethod);
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        private static class Proxy implements ISettingsEventCallback {
            /**
             * Static, so one fallback serves every Proxy of this interface. It stays null until
             * setDefaultImpl succeeds.
             */
            public static ISettingsEventCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCapsenseStateChanged(boolean state) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, so they
                // are returned even when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the flag as 1 or 0 to match the int that onTransact reads.
                    data.writeInt(state ? 1 : 0);
                    // Flags of 0 make this a synchronous call: the thread waits until the
                    // receiver's onTransact has finished and filled the reply.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onCapsenseStateChanged, data, reply, 0);
                    // On success, or when no fallback exists, readException rethrows any exception
                    // the receiver reported. Only a false status with a fallback set skips the
                    // reply and calls the fallback with the same argument.
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onCapsenseStateChanged(state);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSeatRatingSettingChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written, since the event has no argument. The receiver
                    // learns what changed only from the transaction number.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onSeatRatingSettingChanged, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onSeatRatingSettingChanged();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAccessibilityModeChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_onAccessibilityModeChanged, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onAccessibilityModeChanged();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFallbackStatusChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same blocking send and fallback rule as the other no-argument notifications.
                    // Only the transaction number differs.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onFallbackStatusChanged, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onFallbackStatusChanged();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVlsFallbackStatusChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_onVlsFallbackStatusChanged, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onVlsFallbackStatusChanged();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStreamersStatusChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A false status means the remote did not handle this number. In that case the
                    // fallback, if one is set, receives the notification locally.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onStreamersStatusChanged, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onStreamersStatusChanged();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRedundancyStatusChanged() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_onRedundancyStatusChanged, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onRedundancyStatusChanged();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String method) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    // The method name is written after the token, matching the readString in
                    // onTransact.
                    boolean status = mRemote.transact(Stub.TRANSACTION_onError, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onError(method);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        /**
         * Only the first non-null implementation is stored. Later calls, or a null argument,
         * return false and change nothing.
         */
        public static boolean setDefaultImpl(ISettingsEventCallback impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has succeeded. Each Proxy method checks for null
         * before delegating.
         */
        public static ISettingsEventCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
