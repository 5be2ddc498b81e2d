/*
 * Carries crew cart calls between processes over Android Binder. A caller turns a binder into an
 * ICrewCartService with Stub.asInterface. In another process this yields a Proxy, which writes the
 * interface token and each argument into a Parcel and sends it under a fixed transaction code. On
 * the receiving side, Stub.onTransact checks the token, reads the arguments back in the same
 * order, calls the subclass's method, and writes a no-exception header plus any result. Proxy
 * writes and onTransact reads must keep the same order and the same codes, or values land in the
 * wrong parameters.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.crewcart;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Crew carts, handed out by IDataApi.requestService.
 */
public interface ICrewCartService extends IInterface {
    /**
     * Answered synchronously. The boolean travels as an int, 1 for true and 0 for false, and the
     * proxy treats any non-zero int as true.
     */
    boolean isCompatible(int clientId, int clientVersion, String callerId) throws RemoteException;

    /**
     * The callback crosses as a binder. A null callback is sent as a null binder and reaches the
     * implementation as null.
     */
    void registerCrewCartCallback(int clientId, ICrewCartCallback callback) throws RemoteException;

    /**
     * A null request is sent as a single 0 int and arrives as null. A null return from the
     * implementation reaches the caller as null.
     */
    String sendCrewCartRequest(int clientId, CrewCartRequestParcelable request) throws RemoteException;

    void unregisterCrewCartCallback(int clientId) throws RemoteException;

    /**
     * Receiving side: subclass it, implement the four methods and hand the instance out as a
     * binder. The constructor registers it so that callers in the same process skip marshalling.
     */
    abstract class Stub extends Binder implements ICrewCartService {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.crewcart.ICrewCartService";
        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes run from 1 to 4 in declaration order. Proxy
         * and stub pick a method only by this number.
         */
        static final int TRANSACTION_isCompatible = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerCrewCartCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendCrewCartRequest = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterCrewCartCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Lets queryLocalInterface on this binder return the object itself, which asInterface
            // relies on to skip the Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static ICrewCartService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Only a local binder attached with this exact descriptor passes. A remote binder's
            // lookup gives null and falls through to a new Proxy.
            if (iin instanceof ICrewCartService) {
                return (ICrewCartService) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call by its code, and returning true tells Binder the call was
         * handled. The default branch leaves Binder's own codes to the superclass, which reports
         * false for codes nobody handles.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Replies with DESCRIPTOR alone, before any token check, so a caller can ask which
                // interface this binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isCompatible: {
                    // Throws if the caller wrote a different interface token, so a parcel meant
                    // for another interface is never read as crew cart arguments.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    boolean _result = this.isCompatible(_arg0, _arg1, _arg2);
                    // The no-exception header must come before the result, because the proxy calls
                    // readException before it reads the int.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerCrewCartCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ICrewCartCallback _arg1 = ICrewCartCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCrewCartCallback(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendCrewCartRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Reads the presence marker first: 0 means null, and any other value means the
                    // request's fields follow and CREATOR rebuilds them. For example,
                    // sendCrewCartRequest(7, null) sends 7 then 0, so this reads clientId 7 and a
                    // null request.
                    CrewCartRequestParcelable _arg1 = data.readInt() != 0 ? CrewCartRequestParcelable.CREATOR.createFromParcel(data) : null;
                    String _result = this.sendCrewCartRequest(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_unregisterCrewCartCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.unregisterCrewCartCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(ICrewCartService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ICrewCartService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ICrewCartService {
            /**
             * Static, so one fallback serves every Proxy of this interface in the process; it is
             * set through Stub.setDefaultImpl.
             */
            public static ICrewCartService sDefaultImpl;
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so passing the proxy into another
                // call sends the original remote object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isCompatible(int clientId, int clientVersion, String callerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(clientId);
                    _data.writeInt(clientVersion);
                    _data.writeString(callerId);
                    boolean _status = mRemote.transact(TRANSACTION_isCompatible, _data, _reply, 0);
                    // transact returns false when the receiver did not handle the code, and a set
                    // default then answers instead. The finally block still recycles both parcels
                    // on this early return.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isCompatible(clientId, clientVersion, callerId);
                    }
                    // Rethrows an exception the remote side put in the reply header. Otherwise it
                    // moves past the header to the result int.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerCrewCartCallback(int clientId, ICrewCartCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(clientId);
                    // Sends the callback's binder, either a local Stub object or the binder behind
                    // a proxy, so the receiver can call back into it.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_registerCrewCartCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerCrewCartCallback(clientId, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendCrewCartRequest(int clientId, CrewCartRequestParcelable request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(clientId);
                    // Writes 1 followed by the request's fields, or only 0 for null, matching the
                    // marker that onTransact reads.
                    if (request != null) {
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_sendCrewCartRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sendCrewCartRequest(clientId, request);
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
            public void unregisterCrewCartCallback(int clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(clientId);
                    // Flags 0 make this a synchronous call that blocks until the receiver has
                    // written its reply.
                    boolean _status = mRemote.transact(TRANSACTION_unregisterCrewCartCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterCrewCartCallback(clientId);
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
