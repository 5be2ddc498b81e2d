/*
 * Defines the surveys service interface and the binder code that carries its calls between
 * processes. Each proxy method follows one pattern: it obtains data and reply parcels and writes
 * the token, then each Bundle or SurveyRequestParcelable argument behind a 1/0 presence flag, then
 * any int argument. It then makes a blocking transact; on a false status it hands the call to the
 * default implementation if one is set. Otherwise it rethrows any remote exception, reads the
 * result and recycles both parcels. Stub.onTransact mirrors that order on the service side and
 * writes a no-exception marker before the result. registerSurveysCallback passes an
 * ISurveysCallback binder back to the service, and every call after isCompatible also carries a
 * callbackId.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.surveys;

import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.data.SurveyQuestionCollection;
import aero.panasonic.inflight.services.ifedataservice.aidl.surveys.requestparcelable.SurveyRequestParcelable;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Surveys, handed out by IDataApi.requestService.
 */
public interface ISurveysService extends IInterface {
    /**
     * sdkVersion travels as a plain int, and the answer comes back as 1 or 0 in the reply.
     */
    boolean isCompatible(int sdkVersion) throws RemoteException;

    /**
     * The callback crosses as a binder; a null callback is sent as a null binder and arrives as
     * null through ISurveysCallback.Stub.asInterface.
     */
    void registerSurveysCallback(int callbackId, ISurveysCallback callback) throws RemoteException;

    String sendSurveyRequest(Bundle params, int callbackId) throws RemoteException;

    String sendSurveySummaryRequest(Bundle params, int callbackId) throws RemoteException;

    /**
     * The only call that returns a Parcelable. The reply puts a presence flag before it, so null
     * is a valid result.
     */
    SurveyQuestionCollection getQuestions(Bundle params, int callbackId) throws RemoteException;

    String isNextAvailable(Bundle params, int callbackId) throws RemoteException;

    String isPreviousAvailable(Bundle params, int callbackId) throws RemoteException;

    String getNext(Bundle params, int callbackId) throws RemoteException;

    String getPrevious(Bundle params, int callbackId) throws RemoteException;

    /**
     * The only call that takes a SurveyRequestParcelable instead of a Bundle, and one of two that
     * return nothing.
     */
    void saveAnswers(SurveyRequestParcelable request, int callbackId) throws RemoteException;

    String submitSurvey(Bundle params, int callbackId) throws RemoteException;

    abstract class Stub extends Binder implements ISurveysService {
        /**
         * Written as the interface token by the proxy and checked by the stub on every call, so both
         * sides need this exact string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.surveys.ISurveysService";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in method order, running +0 to +10 for the
         * eleven methods. Proxy and stub must use the same table, so inserting a method in the
         * middle misroutes every later call between mismatched peers.
         */
        static final int TRANSACTION_isCompatible = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_registerSurveysCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendSurveyRequest = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_sendSurveySummaryRequest = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getQuestions = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isNextAvailable = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isPreviousAvailable = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getNext = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPrevious = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_saveAnswers = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_submitSurvey = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // can return it directly inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the object itself; any other binder gets a proxy.
         */
        public static ISurveysService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISurveysService) {
                return (ISurveysService) iin;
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
                    // The system asks which interface this binder implements; it is answered with
                    // DESCRIPTOR and no token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isCompatible: {
                    // enforceInterface throws SecurityException on a token other than DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    boolean _result = this.isCompatible(_arg0);
                    // The proxy calls readException before reading the result, so this marker must
                    // come first. Without it the proxy would take the result's first bytes as the
                    // exception header.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerSurveysCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // A callback from this same process comes back as the object itself, while one
                    // from another process becomes an ISurveysCallback proxy whose calls are
                    // one-way.
                    ISurveysCallback _arg1 = ISurveysCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerSurveysCallback(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendSurveyRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    // A flag of 0 gives a null bundle; any other value means the bundle's contents
                    // follow. The callbackId is read only after the bundle, matching the proxy's
                    // write order.
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.sendSurveyRequest(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_sendSurveySummaryRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.sendSurveySummaryRequest(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getQuestions: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    SurveyQuestionCollection _result = this.getQuestions(_arg0, _arg1);
                    reply.writeNoException();
                    // The presence flag lets a null collection cross the boundary; the proxy
                    // checks it before calling CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag marks this write as a return value rather than an argument.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isNextAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.isNextAvailable(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isPreviousAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.isPreviousAvailable(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getNext: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.getNext(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPrevious: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.getPrevious(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_saveAnswers: {
                    data.enforceInterface(DESCRIPTOR);
                    // The request is rebuilt by SurveyRequestParcelable.CREATOR, so its field
                    // layout is set by that class and must match its writeToParcel.
                    SurveyRequestParcelable _arg0 = data.readInt() != 0 ? SurveyRequestParcelable.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    this.saveAnswers(_arg0, _arg1);
                    // There is no return value, but the marker is still written because the proxy
                    // calls readException on every synchronous reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_submitSurvey: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _arg1 = data.readInt();
                    String _result = this.submitSurvey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    // Codes not listed here go to Binder, which handles the system codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Keeps the first non-null implementation; proxies fall back to it when a transaction fails.
         */
        public static boolean setDefaultImpl(ISurveysService impl) {
            // Later calls return false and leave the first implementation in place; passing null
            // never clears it.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISurveysService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ISurveysService {
            /**
             * Static, so one fallback is shared by every proxy of this interface in the process.
             */
            public static ISurveysService sDefaultImpl;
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
            public boolean isCompatible(int sdkVersion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Assigned only on the normal path. The fallback returns from inside the try
                // block, and the finally clause still recycles both parcels.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sdkVersion);
                    // Flags of 0 make the call synchronous: the caller blocks until the service's
                    // onTransact has filled _reply.
                    boolean _status = mRemote.transact(TRANSACTION_isCompatible, _data, _reply, 0);
                    // A false status, such as when the receiving side does not recognise the code,
                    // sends the call to the default implementation if one is set. With no default
                    // set, the code goes on to read whatever the reply holds.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isCompatible(sdkVersion);
                    }
                    // Rethrows an exception the service reported through the reply header, before
                    // any result is read.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerSurveysCallback(int callbackId, ISurveysCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(callbackId);
                    // callback.asBinder() gives the stub itself for a local callback or the remote
                    // binder for a proxy, so the service receives the underlying binder either
                    // way.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_registerSurveysCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerSurveysCallback(callbackId, callback);
                        // The early return skips readException, because the reply was never
                        // filled.
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String sendSurveyRequest(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag precedes the bundle contents, and callbackId follows them,
                    // exactly as onTransact reads them back.
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_sendSurveyRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sendSurveyRequest(params, callbackId);
                    }
                    _reply.readException();
                    // readString can return null if the service returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String sendSurveySummaryRequest(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_sendSurveySummaryRequest, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sendSurveySummaryRequest(params, callbackId);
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
            public SurveyQuestionCollection getQuestions(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SurveyQuestionCollection _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_getQuestions, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getQuestions(params, callbackId);
                    }
                    _reply.readException();
                    // A 0 flag gives null; otherwise CREATOR reads the collection from the reply.
                    _result = _reply.readInt() != 0 ? SurveyQuestionCollection.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String isNextAvailable(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_isNextAvailable, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isNextAvailable(params, callbackId);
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
            public String isPreviousAvailable(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_isPreviousAvailable, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isPreviousAvailable(params, callbackId);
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
            public String getNext(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_getNext, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getNext(params, callbackId);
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
            public String getPrevious(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_getPrevious, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getPrevious(params, callbackId);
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
            public void saveAnswers(SurveyRequestParcelable request, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        _data.writeInt(1);
                        // Writes the SurveyRequestParcelable's own fields after the 1 flag; the
                        // stub rebuilds it with that class's CREATOR, so its write and read orders
                        // must match.
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_saveAnswers, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().saveAnswers(request, callbackId);
                        // The early return skips readException, because the reply was never
                        // filled.
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String submitSurvey(Bundle params, int callbackId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(callbackId);
                    boolean _status = mRemote.transact(TRANSACTION_submitSurvey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().submitSurvey(params, callbackId);
                    }
                    _reply.readException();
                    // The result is read only after readException succeeds, so a service-side
                    // failure surfaces as an exception, not as a null String.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
