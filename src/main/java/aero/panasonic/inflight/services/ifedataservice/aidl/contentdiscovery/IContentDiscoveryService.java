/*
 * Lets a client drive content discovery in another process through four two-way binder calls:
 * register a callback under an int refId, send a request that returns a String, cancel a request
 * by refId and request id, and unregister the refId. Each Proxy method packs its arguments into a
 * data Parcel, waits for the reply, and rethrows any exception the service reported before reading
 * a result. The Stub's onTransact mirrors the packing, calls the implementation and writes the
 * reply. The registered callback travels as a binder and is turned back into an
 * IContentDiscoveryCallback on the service side.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery;

import aero.panasonic.inflight.services.ifedataservice.aidl.ContentDiscoveryRequestParcelable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Content discovery, handed out by IDataApi.requestService.
 */
public interface IContentDiscoveryService extends IInterface {
    void registerContentDiscovery(IContentDiscoveryCallback callback, int refId) throws RemoteException;

    String sendContentDiscoveryRequest(ContentDiscoveryRequestParcelable request, int refId, boolean overWrite) throws RemoteException;

    void unregisterContentDiscovery(int refId) throws RemoteException;

    void cancelContentDiscoveryRequest(int refId, String requestId) throws RemoteException;

    abstract class Stub extends Binder implements IContentDiscoveryService {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.contentdiscovery.IContentDiscoveryService";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order; proxy and stub must
         * agree, so a method added at the end keeps the existing codes.
         */
        static final int TRANSACTION_registerContentDiscovery = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_sendContentDiscoveryRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterContentDiscovery = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelContentDiscoveryRequest = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so a same-process asInterface call returns it
            // directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IContentDiscoveryService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IContentDiscoveryService) {
                return (IContentDiscoveryService) iin;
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
                case TRANSACTION_registerContentDiscovery: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a binder and is wrapped with
                    // IContentDiscoveryCallback.Stub.asInterface, giving the object itself when
                    // the client is in this process, a proxy otherwise, and null when no callback
                    // was sent.
                    IContentDiscoveryCallback _arg0 = IContentDiscoveryCallback.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    this.registerContentDiscovery(_arg0, _arg1);
                    // Marks the reply as exception-free; the proxy's readException expects this
                    // header before anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendContentDiscoveryRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading 0 means the request was null; otherwise the parcelable's own
                    // CREATOR reads the fields that follow.
                    ContentDiscoveryRequestParcelable _arg0 = data.readInt() != 0 ? ContentDiscoveryRequestParcelable.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    // The boolean travels as an int, and any nonzero value reads as true.
                    boolean _arg2 = data.readInt() != 0;
                    String _result = this.sendContentDiscoveryRequest(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The result goes after the no-exception header, which is the order in which
                    // the proxy reads them.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_unregisterContentDiscovery: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.unregisterContentDiscovery(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelContentDiscoveryRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.cancelContentDiscoveryRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Other codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IContentDiscoveryService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IContentDiscoveryService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IContentDiscoveryService {
            /**
             * Static, so one fallback serves every proxy of this interface in the process.
             */
            public static IContentDiscoveryService sDefaultImpl;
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
            public void registerContentDiscovery(IContentDiscoveryCallback callback, int refId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                // Unlike the one-way callbacks, these calls wait for a reply, so each needs a
                // second parcel for it; both are recycled in finally.
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the stub turns back into
                    // null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeInt(refId);
                    // Flags 0 makes this a blocking call that returns once the service has written
                    // its reply.
                    boolean _status = mRemote.transact(TRANSACTION_registerContentDiscovery, _data, _reply, 0);
                    // A false transact with a fallback set hands the call to the fallback and
                    // skips reading the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerContentDiscovery(callback, refId);
                        return;
                    }
                    // Rethrows an exception the service wrote into the reply; otherwise returns
                    // normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendContentDiscoveryRequest(ContentDiscoveryRequestParcelable request, int refId, boolean overWrite) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        _data.writeInt(1);
                        // Preceded by 1 so the stub knows a request follows; flags 0 passes no
                        // special write flags.
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(refId);
                    // Example: overWrite true is written as 1 and read back by the stub as true.
                    _data.writeInt(overWrite ? 1 : 0);
                    boolean _status = mRemote.transact(TRANSACTION_sendContentDiscoveryRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The fallback's return value is passed on directly, bypassing the reply
                        // parcel.
                        return getDefaultImpl().sendContentDiscoveryRequest(request, refId, overWrite);
                    }
                    _reply.readException();
                    // Read only after readException, so a remote failure surfaces as a thrown
                    // exception rather than as a result.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned outside the try so both parcels are recycled first.
                return _result;
            }

            @Override
            public void unregisterContentDiscovery(int refId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(refId);
                    boolean _status = mRemote.transact(TRANSACTION_unregisterContentDiscovery, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterContentDiscovery(refId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelContentDiscoveryRequest(int refId, String requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(refId);
                    // Written after refId, the order in which the stub reads them.
                    _data.writeString(requestId);
                    boolean _status = mRemote.transact(TRANSACTION_cancelContentDiscoveryRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancelContentDiscoveryRequest(refId, requestId);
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
