/*
 * Defines the binder contract an ad-logging service uses to call back a client. It signals
 * readiness, reports a successful request by its id with an optional result Bundle, and reports
 * errors as a message with a type code. Stub.asInterface returns the local object in-process, or a
 * Proxy that marshals each call into a one-way transaction. Stub.onTransact unpacks each
 * transaction in the order Proxy packed it and calls the matching method. Unhandled transactions
 * on the proxy side go to a process-wide default set with setDefaultImpl.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl.adlogger;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAdLoggerCallback extends android.os.IInterface {
	public void onAdLoggerReady() throws RemoteException;

	public void onAdLoggerRequestSuccess(String requestId, Bundle response) throws RemoteException;

	public void onError(String errorMsg, int type) throws RemoteException;

	/**
	 * Receiving side: subclasses implement the three callbacks and get them through onTransact.
	 */
	public abstract static class Stub extends Binder implements IAdLoggerCallback {
		private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback";
		/**
		 * Codes must match on both sides; Proxy sends them and onTransact switches on them.
		 */
		static final int TRANSACTION_onAdLoggerReady = 1;
		static final int TRANSACTION_onAdLoggerRequestSuccess = 2;
		static final int TRANSACTION_onError = 3;

		public Stub() {
			// Lets queryLocalInterface find this object so same-process callers bypass parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IAdLoggerCallback interface,
		 * generating a proxy if needed.
		 */
		public static aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback asInterface(
				android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A hit means a local implementation, returned without any proxy.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null)
					&& (iin instanceof aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback))) {
				return ((aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback) iin);
			}
			return new Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onAdLoggerReady: {
				// The readiness callback carries no arguments, only the interface token checked
				// here.
				data.enforceInterface(DESCRIPTOR);
				this.onAdLoggerReady();
				return true;
			}
			case TRANSACTION_onAdLoggerRequestSuccess: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				// The request id is read first, then the Bundle presence flag, matching Proxy's
				// write order.
				_arg0 = data.readString();
				Bundle _arg1;
				// 0 marks a null response; any other value means Bundle data follows in the
				// parcel.
				if ((0 != data.readInt())) {
					_arg1 = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg1 = null;
				}
				this.onAdLoggerRequestSuccess(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_onError: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				// Here the message string precedes the int type code, the reverse of the error
				// callbacks in the discovery interfaces; Proxy.onError writes in this same order.
				_arg0 = data.readString();
				int _arg1;
				_arg1 = data.readInt();
				this.onError(_arg0, _arg1);
				return true;
			}
			}
			// Other codes go to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onAdLoggerReady() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// One-way send: it returns before the receiver runs, with no reply to read.
					boolean _status = mRemote.transact(Stub.TRANSACTION_onAdLoggerReady, _data, null, android.os.IBinder.FLAG_ONEWAY);
					// A false status sends the call to the registered default instead.
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onAdLoggerReady();
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onAdLoggerRequestSuccess(String requestId, Bundle response) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// requestId is written before the Bundle flag; onTransact depends on this
					// order.
					_data.writeString(requestId);
					if ((response != null)) {
						_data.writeInt(1);
						response.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onAdLoggerRequestSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onAdLoggerRequestSuccess(requestId, response);
						return;
					}
				} finally {
					// Recycled in finally so the Parcel returns to the pool even if transact
					// throws.
					_data.recycle();
				}
			}

			@Override
			public void onError(String errorMsg, int type) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(errorMsg);
					_data.writeInt(type);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, null, android.os.IBinder.FLAG_ONEWAY);
					if (!_status && (Stub.getDefaultImpl() != null)) {
						// The same message and type are forwarded unchanged to the default
						// implementation.
						Stub.getDefaultImpl().onError(errorMsg, type);
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			/**
			 * Process-wide fallback shared by all proxies of this interface.
			 */
			public static aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback sDefaultImpl;
		}

		/**
		 * Reports true only when impl was stored as the new default.
		 */
		public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback impl) {
			// Only the first non-null implementation is kept.
			if (Stub.Proxy.sDefaultImpl == null && impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		public static aero.panasonic.inflight.services.ifedataservice.aidl.adlogger.IAdLoggerCallback getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}

	/**
	 * Callbacks that do nothing; with no binder behind it, asBinder returns null.
	 */
	static class Default implements IAdLoggerCallback {
		@Override
		public void onAdLoggerReady() throws RemoteException {
		}

		@Override
		public void onAdLoggerRequestSuccess(String requestId, Bundle response) throws RemoteException {
		}

		@Override
		public void onError(String errorMsg, int type) throws RemoteException {
		}

		@Override
		public android.os.IBinder asBinder() {
			return null;
		}
	}
}
