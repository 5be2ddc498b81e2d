/*
 * Carries batched media metadata calls between processes over Android Binder. Stub.asInterface
 * hands back the local object in the same process, or a Proxy that packs each call into a Parcel.
 * Stub.onTransact unpacks that Parcel, runs the subclass's method and writes the reply. In this
 * interface, the callback or request comes before refId and the ground-mode flag. Each Proxy
 * method and its onTransact case must read and write in that same order. Every call is
 * synchronous, and any exception the implementation reports is rethrown in the caller by
 * readException.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.optimizedmetadata;

import aero.panasonic.inflight.services.ifedataservice.aidl.IMetadataCallback;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Batched media metadata list requests, handed out by IDataApi.requestService.
 */
public interface IMetadataService extends IInterface {
    /**
     * Two ints and a String cross in this order and are answered with a boolean sent as an int, 1
     * for true.
     */
    boolean isCompatible(int versionCode, int debugVersionCode, String versionName) throws RemoteException;

    /**
     * The callback is written first, as a binder, then refId, then the flag as 1 or 0. A null
     * callback arrives as null.
     */
    void registerMetadataCallback(IMetadataCallback callback, int refId, boolean isGroundMode) throws RemoteException;

    /**
     * The request is preceded by a presence marker. A null request, and a null String returned by
     * the implementation, both cross as null.
     */
    String sendMetadataRequest(MetadataRequestParcelable request, int refId, boolean isGroundMode) throws RemoteException;

    /**
     * Only refId crosses, with no callback or mode flag.
     */
    void unregisterMetadataCallback(int refId) throws RemoteException;

    /**
     * Receiving side: a subclass implements the four methods and is handed out as a binder.
     * onTransact turns each incoming code into one of those calls.
     */
    abstract class Stub extends Binder implements IMetadataService {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.optimizedmetadata.IMetadataService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes are 1 to 4. Proxy and stub select a method
         * only by this number, so the order here is part of the wire format.
         */
        static final int TRANSACTION_isCompatible = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerMetadataCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendMetadataRequest = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterMetadataCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface, given this binder,
            // returns it directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IMetadataService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Matches only an object attached with this descriptor in the same process. A remote
            // binder yields null here and gets a Proxy.
            if (iin instanceof IMetadataService) {
                return (IMetadataService) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles one call per code and returns true once it has run. Codes it does not list go to
         * Binder, which reports false for unknown ones, and that false triggers the proxy's
         * fallback.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // A descriptor query is answered before any token check, with DESCRIPTOR as the
                // whole reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isCompatible: {
                    // Throws if the parcel's interface token is not DESCRIPTOR, so nothing is read
                    // from a call aimed at another interface.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    boolean _result = this.isCompatible(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerMetadataCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback is read first because the proxy wrote it first. A null binder
                    // gives a null callback, and a remote one gives an IMetadataCallback proxy.
                    IMetadataCallback _arg0 = IMetadataCallback.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    // The flag crossed as an int, and any non-zero value counts as true.
                    boolean _arg2 = data.readInt() != 0;
                    this.registerMetadataCallback(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMetadataRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    // A 0 marker means a null request. Otherwise CREATOR reads the request's
                    // fields, which must end exactly where refId begins.
                    MetadataRequestParcelable _arg0 = data.readInt() != 0 ? MetadataRequestParcelable.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    boolean _arg2 = data.readInt() != 0;
                    String _result = this.sendMetadataRequest(_arg0, _arg1, _arg2);
                    // Writing the no-exception header first lets the proxy's readException pass
                    // before readString takes the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_unregisterMetadataCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.unregisterMetadataCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Leaves unlisted codes to Binder, so a newer caller using a code unknown here
                    // sees transact return false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IMetadataService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMetadataService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IMetadataService {
            /**
             * Static and shared by all proxies of this interface in the process. It stays null
             * until Stub.setDefaultImpl is given a non-null value.
             */
            public static IMetadataService sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so this proxy can itself be passed across Binder and
                // still reach the original object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isCompatible(int versionCode, int debugVersionCode, String versionName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(versionCode);
                    _data.writeInt(debugVersionCode);
                    _data.writeString(versionName);
                    boolean _status = mRemote.transact(TRANSACTION_isCompatible, _data, _reply, 0);
                    // When transact returns false and a default exists, the default answers. The
                    // finally block still recycles both parcels after this return.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isCompatible(versionCode, debugVersionCode, versionName);
                    }
                    // Rethrows an exception the remote implementation reported. Otherwise it skips
                    // the header so readInt gets the result.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerMetadataCallback(IMetadataCallback callback, int refId, boolean isGroundMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Binder first, then refId, then the flag, matching the reads in onTransact.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeInt(refId);
                    _data.writeInt(isGroundMode ? 1 : 0);
                    boolean _status = mRemote.transact(TRANSACTION_registerMetadataCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerMetadataCallback(callback, refId, isGroundMode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendMetadataRequest(MetadataRequestParcelable request, int refId, boolean isGroundMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Example: sendMetadataRequest(null, 5, true) writes 0, 5 and 1, and
                    // onTransact reads back a null request, refId 5 and true.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(refId);
                    _data.writeInt(isGroundMode ? 1 : 0);
                    // Flags 0 make the call block until the reply, holding a String or an
                    // exception, comes back.
                    boolean _status = mRemote.transact(TRANSACTION_sendMetadataRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sendMetadataRequest(request, refId, isGroundMode);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterMetadataCallback(int refId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(refId);
                    boolean _status = mRemote.transact(TRANSACTION_unregisterMetadataCallback, _data, _reply, 0);
                    // Takes the default's path only when the receiver did not handle the code.
                    // Otherwise the reply is checked for a remote exception.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterMetadataCallback(refId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
