/*
 * Defines the binder contract through which a remote party reports service-discovery results,
 * errors and connection changes back to a client. A holder of an IBinder calls Stub.asInterface to
 * get this interface. That returns the local object when the binder lives in the same process, and
 * otherwise wraps it in Proxy. Proxy flattens each call into a Parcel and sends it one-way. On the
 * receiving side, Stub.onTransact reads the arguments back in the same order and dispatches to the
 * subclass. If a transaction reports it was not handled, Proxy hands the call to the process-wide
 * default set through setDefaultImpl.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceDiscoveryCallback extends android.os.IInterface {
	public void onServiceDiscoverySuccess(Bundle response) throws RemoteException;

	public void onServiceDiscoveryError(int errorCode, String errorMsg) throws RemoteException;

	public void onReconnect() throws RemoteException;

	public void onDisconnect() throws RemoteException;

	/**
	 * Receiving side of the contract: a subclass implements the four callbacks, and incoming
	 * transactions are routed to them by onTransact.
	 */
	public abstract static class Stub extends Binder implements IServiceDiscoveryCallback {
		private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback";
		/**
		 * These codes are the wire identifiers shared by Proxy and onTransact; both sides must use
		 * the same numbers or calls land on the wrong method.
		 */
		static final int TRANSACTION_onServiceDiscoverySuccess = 1;
		static final int TRANSACTION_onServiceDiscoveryError = 2;
		static final int TRANSACTION_onReconnect = 3;
		static final int TRANSACTION_onDisconnect = 4;

		public Stub() {
			// Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
			// this object in-process and skip the proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an IServiceDiscoveryCallback interface,
		 * generating a proxy if needed.
		 */
		public static aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback asInterface(
				android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A non-null result means the binder is a local Stub, so its methods can be called
			// directly with no parceling.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null)
					&& (iin instanceof aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback))) {
				return ((aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback) iin);
			}
			// Cross-process binder: each call is marshalled through a new Proxy.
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
				// Answers the framework's descriptor query so peers can check which interface this
				// binder implements.
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onServiceDiscoverySuccess: {
				// Throws if the token written by Proxy's writeInterfaceToken does not match
				// DESCRIPTOR, so parcels meant for another interface are rejected.
				data.enforceInterface(DESCRIPTOR);
				Bundle _arg0;
				// Presence flag written by Proxy: 0 means a null Bundle was sent, nonzero means a
				// Bundle follows.
				if ((0 != data.readInt())) {
					_arg0 = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onServiceDiscoverySuccess(_arg0);
				return true;
			}
			case TRANSACTION_onServiceDiscoveryError: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				// Reads the int before the string, the same order Proxy writes errorCode and
				// errorMsg; swapping either side corrupts both values.
				_arg0 = data.readInt();
				String _arg1;
				_arg1 = data.readString();
				this.onServiceDiscoveryError(_arg0, _arg1);
				return true;
			}
			case TRANSACTION_onReconnect: {
				data.enforceInterface(DESCRIPTOR);
				this.onReconnect();
				return true;
			}
			case TRANSACTION_onDisconnect: {
				data.enforceInterface(DESCRIPTOR);
				this.onDisconnect();
				return true;
			}
			}
			// Codes not listed here fall through to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Sending side: holds the remote binder and turns each interface call into a one-way
		 * transaction.
		 */
		private static class Proxy implements aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback {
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
			public void onServiceDiscoverySuccess(Bundle response) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((response != null)) {
						_data.writeInt(1);
						response.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// With FLAG_ONEWAY the call returns without waiting for the receiver, which is
					// why no reply Parcel is passed and nothing is read back.
					boolean _status = mRemote.transact(Stub.TRANSACTION_onServiceDiscoverySuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
					// A false status means the transaction was not handled; the call is then
					// handed to the registered default, if one exists, with the same arguments.
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onServiceDiscoverySuccess(response);
						return;
					}
				} finally {
					// The finally block recycles the Parcel on every path, including the early
					// return and a thrown RemoteException.
					_data.recycle();
				}
			}

			@Override
			public void onServiceDiscoveryError(int errorCode, String errorMsg) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(errorCode);
					_data.writeString(errorMsg);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onServiceDiscoveryError, _data, null, android.os.IBinder.FLAG_ONEWAY);
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onServiceDiscoveryError(errorCode, errorMsg);
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onReconnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onReconnect, _data, null, android.os.IBinder.FLAG_ONEWAY);
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onReconnect();
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onDisconnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onDisconnect, _data, null, android.os.IBinder.FLAG_ONEWAY);
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onDisconnect();
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			/**
			 * Shared by every Proxy of this interface in the process, so the fallback is global
			 * rather than per connection.
			 */
			public static aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback sDefaultImpl;
		}

		/**
		 * The return value tells the caller whether impl was stored; false means a default already
		 * exists or impl was null.
		 */
		public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback impl) {
			// Only the first non-null implementation is kept.
			if (Stub.Proxy.sDefaultImpl == null && impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		public static aero.panasonic.inflight.services.ifedataservice.aidl.IServiceDiscoveryCallback getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}

	/**
	 * Callbacks that do nothing; asBinder returns null because no binder stands behind this
	 * object.
	 */
	static class Default implements IServiceDiscoveryCallback {
		@Override
		public void onServiceDiscoverySuccess(Bundle response) throws RemoteException {
		}

		@Override
		public void onServiceDiscoveryError(int errorCode, String errorMsg) throws RemoteException {
		}

		@Override
		public void onReconnect() throws RemoteException {
		}

		@Override
		public void onDisconnect() throws RemoteException {
		}

		@Override
		public android.os.IBinder asBinder() {
			return null;
		}
	}
}
