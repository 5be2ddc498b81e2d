/*
 * Defines a binder interface with four calls and its two sides. Stub runs in the serving process:
 * onTransact checks the interface token, reads the arguments for the transaction code, calls the
 * matching abstract method and writes the result. Proxy runs in the calling process: it writes the
 * token and arguments in exactly the order the stub reads them, calls transact and reads the
 * reply. The transaction codes, descriptor and argument order must match on both sides. A static
 * default implementation, shared by every proxy, is used when transact reports the call was not
 * handled.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.adlogger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Advertisement impression logging, handed out by IDataApi.requestService.
 */
public interface IAdLoggerService extends IInterface {
    boolean isCompatible(int apiVersion, int service) throws RemoteException;

    void registerAdLoggerCallback(int callbackId, IAdLoggerCallback callback) throws RemoteException;

    String sendAdLoggerRequest(int callbackId, AdLoggerRequestParcelable request) throws RemoteException;

    void unregisterAdLoggerCallback(int callbackId) throws RemoteException;

    abstract class Stub extends Binder implements IAdLoggerService {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerService";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus the method's index, so reordering these constants
         * changes the codes and breaks callers built with the old ones.
         */
        static final int TRANSACTION_isCompatible = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerAdLoggerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendAdLoggerRequest = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterAdLoggerCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static IAdLoggerService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAdLoggerService) {
                return (IAdLoggerService) iin;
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
                // Answers a descriptor query with the interface name, without any token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isCompatible: {
                    // enforceInterface reads the token the proxy wrote and throws
                    // SecurityException when it does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    boolean _result = this.isCompatible(_arg0, _arg1);
                    reply.writeNoException();
                    // The boolean goes out as 1 or 0; the proxy treats any nonzero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerAdLoggerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // A null binder in the parcel becomes a null callback, so the implementation
                    // may receive null.
                    IAdLoggerCallback _arg1 = IAdLoggerCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerAdLoggerCallback(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAdLoggerRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // A leading int of 0 means the proxy sent null; any other value means the
                    // request's fields follow.
                    AdLoggerRequestParcelable _arg1 = data.readInt() != 0 ? AdLoggerRequestParcelable.CREATOR.createFromParcel(data) : null;
                    String _result = this.sendAdLoggerRequest(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_unregisterAdLoggerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.unregisterAdLoggerCallback(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles its own system codes and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(IAdLoggerService impl) {
            // Only the first non-null implementation is kept; later calls, or a null argument,
            // leave it unchanged and return false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IAdLoggerService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IAdLoggerService {
            /**
             * Static, so one fallback is shared by every proxy in the process.
             */
            public static IAdLoggerService sDefaultImpl;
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
            public boolean isCompatible(int apiVersion, int service) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(apiVersion);
                    _data.writeInt(service);
                    // Flags 0 make the call wait for the reply; a false result means the remote
                    // did not handle the code, and then the default implementation answers instead
                    // of the reply being read.
                    boolean _status = mRemote.transact(TRANSACTION_isCompatible, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isCompatible(apiVersion, service);
                    }
                    // Rethrows an exception the stub recorded in the reply; writeNoException on
                    // the stub side makes this a no-op.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    // Runs on every path, including the early fallback return, so both obtained
                    // parcels go back to the pool once.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerAdLoggerCallback(int callbackId, IAdLoggerCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(callbackId);
                    // Sends the callback's binder, or a null binder when there is no callback; the
                    // stub turns it back into an interface.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_registerAdLoggerCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerAdLoggerCallback(callbackId, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendAdLoggerRequest(int callbackId, AdLoggerRequestParcelable request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(callbackId);
                    if (request != null) {
                        // The 1 or 0 marker must precede the fields because the stub reads it
                        // first to decide whether to build a request.
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_sendAdLoggerRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sendAdLoggerRequest(callbackId, request);
                    }
                    _reply.readException();
                    // The stub writes the result with writeString, so a null result reads back as
                    // null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterAdLoggerCallback(int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(callbackId);
                    // Only the id is sent; the stub reads this single int after checking the
                    // token.
                    boolean _status = mRemote.transact(TRANSACTION_unregisterAdLoggerCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterAdLoggerCallback(callbackId);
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
