/*
 * Defines the binder contract a remote party uses to return a list of system services, or an
 * error, to a client. Stub.asInterface gives callers the local object when it is in-process, or a
 * Proxy around a remote binder. Proxy writes the arguments into a Parcel in a fixed order and
 * sends them one-way. Stub.onTransact reads them back in that same order and calls the matching
 * method. Calls the remote side does not handle go to a default set once per process through
 * setDefaultImpl.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISystemServiceInfoCallback extends android.os.IInterface {
	public void onSystemServicesListSuccess(Bundle response) throws RemoteException;

	public void onSystemServicesInfoRequestError(int errorCode, String errorMsg) throws RemoteException;

	/**
	 * Receiving side; a subclass supplies both callback bodies, and onTransact feeds them from
	 * incoming parcels.
	 */
	public abstract static class Stub extends Binder implements ISystemServiceInfoCallback {
		private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback";
		/**
		 * Wire codes that Proxy sends and onTransact switches on; changing one side alone
		 * misroutes calls.
		 */
		static final int TRANSACTION_onSystemServicesListSuccess = 1;
		static final int TRANSACTION_onSystemServicesInfoRequestError = 2;

		public Stub() {
			// Attaching under DESCRIPTOR lets asInterface return this object directly to callers
			// in the same process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an ISystemServiceInfoCallback interface,
		 * generating a proxy if needed.
		 */
		public static aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback asInterface(
				android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null)
					&& (iin instanceof aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback))) {
				return ((aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback) iin);
			}
			// Only reached when the binder is not a local implementation of this interface.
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
			case TRANSACTION_onSystemServicesListSuccess: {
				// Rejects a parcel whose interface token differs from DESCRIPTOR.
				data.enforceInterface(DESCRIPTOR);
				Bundle _arg0;
				// Matches Proxy's 1/0 marker: a null response arrives as null rather than an empty
				// Bundle.
				if ((0 != data.readInt())) {
					_arg0 = Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.onSystemServicesListSuccess(_arg0);
				return true;
			}
			case TRANSACTION_onSystemServicesInfoRequestError: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				// Argument order is int then string, mirroring Proxy's writes.
				_arg0 = data.readInt();
				String _arg1;
				_arg1 = data.readString();
				this.onSystemServicesInfoRequestError(_arg0, _arg1);
				return true;
			}
			}
			// Unrecognised codes are left to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback {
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
			public void onSystemServicesListSuccess(Bundle response) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((response != null)) {
						_data.writeInt(1);
						response.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The call is one-way, so the caller does not wait for the receiver to finish
					// and no reply is read.
					boolean _status = mRemote.transact(Stub.TRANSACTION_onSystemServicesListSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
					// On an unhandled transaction, the same arguments are replayed on the
					// registered default implementation.
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onSystemServicesListSuccess(response);
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void onSystemServicesInfoRequestError(int errorCode, String errorMsg) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(errorCode);
					_data.writeString(errorMsg);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onSystemServicesInfoRequestError, _data, null, android.os.IBinder.FLAG_ONEWAY);
					if (!_status && (Stub.getDefaultImpl() != null)) {
						Stub.getDefaultImpl().onSystemServicesInfoRequestError(errorCode, errorMsg);
						return;
					}
				} finally {
					_data.recycle();
				}
			}

			/**
			 * Shared by all proxies of this interface; set only through Stub.setDefaultImpl.
			 */
			public static aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback sDefaultImpl;
		}

		/**
		 * Returns true only when this call stored impl.
		 */
		public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback impl) {
			// Only the first non-null implementation is kept.
			if (Stub.Proxy.sDefaultImpl == null && impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		public static aero.panasonic.inflight.services.ifedataservice.aidl.ISystemServiceInfoCallback getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}

	/**
	 * Placeholder implementation whose callbacks ignore their arguments; it has no binder, so
	 * asBinder yields null.
	 */
	static class Default implements ISystemServiceInfoCallback {
		@Override
		public void onSystemServicesListSuccess(Bundle response) throws RemoteException {
		}

		@Override
		public void onSystemServicesInfoRequestError(int errorCode, String errorMsg) throws RemoteException {
		}

		@Override
		public android.os.IBinder asBinder() {
			return null;
		}
	}
}
