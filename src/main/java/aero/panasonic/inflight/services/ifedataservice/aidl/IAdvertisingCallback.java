/*
 * Defines a one-way Binder callback that reports the outcome of an advertising request: either a
 * Bundle of results or an error code and message, each tagged with an intent action string. A
 * caller turns an IBinder into this interface with Stub.asInterface. That method returns the
 * object itself when it lives in the same process and otherwise wraps it in a Proxy. The Proxy
 * writes the interface token and arguments into a Parcel and sends them with a transaction code.
 * On the receiving side, Stub.onTransact checks the token, reads the arguments in the same order
 * and calls the matching method on the concrete Stub subclass.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder Interface for receiving the result of a request to retrieve 
 * advertising content.
 */

public interface IAdvertisingCallback extends IInterface {

    /**
     * Subclassed by the receiver, which supplies the two callback methods. The constructor
     * registers the object under the descriptor so that asInterface can find it locally.
     */
    public static abstract class Stub extends Binder implements IAdvertisingCallback {

        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in
         * onTransact, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IAdvertisingCallback";
        /**
         * Transaction codes shared by the Proxy and onTransact, with success as 1 and error as 2.
         * Any other code falls through to Binder's own handling in the default branch.
         */
        static final int TRANSACTION_onAdvertisingError = 2;        
        static final int TRANSACTION_onAdvertisingSuccess = 1;


		/**
		 * Default Constructor
		 */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


		/**
		 * Cast an IBinder object into an 
		 * {@link IAdvertisingCallback} interface, 
		 * generating a proxy if needed.
		 * @param obj
		 * @return
		 */
        public static IAdvertisingCallback 
        asInterface (IBinder obj) {

            if (obj == null) {
                return null;
            }

            IInterface iInterface =
                obj.queryLocalInterface(DESCRIPTOR);

            // A same-process binder yields the Stub itself, so calls reach it directly without
            // parcelling. A remote binder returns null here and is wrapped in a Proxy instead.
            if (
                (iInterface != null)
                &&
                (iInterface instanceof IAdvertisingCallback)) {
                return ((IAdvertisingCallback)iInterface);
            }

            return (new Proxy(obj));
        }

        @Override
        public IBinder 
        asBinder () {
            return this;
        }


        public static IAdvertisingCallback getDefaultImpl () {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. Once sDefaultImpl is set, later calls
         * return false and leave it unchanged.
         */
        public static boolean setDefaultImpl (IAdvertisingCallback impl) {
            if (
            	(Proxy.sDefaultImpl == null)
                &&
                (impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean 
        onTransact (
        	int code, 
        	Parcel data, 
        	Parcel reply, 
        	int flags
        ) throws RemoteException {

            String descriptor = DESCRIPTOR;

            switch (code) {
                // Answers the Binder framework's interface-descriptor query by writing the
                // descriptor into the reply.
                case INTERFACE_TRANSACTION:{
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onAdvertisingError:{
                    // Rejects a parcel whose leading token does not match this interface's
                    // descriptor before any argument is read.
                    data.enforceInterface(descriptor);
                    String intentAction = data.readString();
                    int errorCode = data.readInt();
                    String errorMessage = data.readString();
                    onAdvertisingError(intentAction, errorCode, errorMessage);
                    return true;
                }
                case TRANSACTION_onAdvertisingSuccess:{
                    data.enforceInterface(descriptor);
                    String intentAction = data.readString();
                    Bundle bundle;
                    // The Proxy writes 1 before a non-null Bundle and 0 for null. A nonzero marker
                    // therefore means a Bundle follows, and a null bundle reaches
                    // onAdvertisingSuccess as null.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        bundle = null;
                    }
                    onAdvertisingSuccess(intentAction, bundle);
                    return true;
                }
                default:{
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAdvertisingCallback {

            private IBinder mRemote;
            /**
             * Static, so every Proxy of this interface shares one fallback implementation; it is
             * set only through Stub.setDefaultImpl.
             */
            public static IAdvertisingCallback sDefaultImpl;

            Proxy (IBinder obj) {
                mRemote = obj;
            }

            @Override 
            public IBinder asBinder () {
                return mRemote;
            }

            public String getInterfaceDescriptor () {
                return DESCRIPTOR;
            }

            public void 
            onAdvertisingError (
            	String intentAction, 
            	int errorCode, 
            	String errorMessage
            ) throws RemoteException {

                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(intentAction);
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);

                    // FLAG_ONEWAY sends the call without waiting for the receiver to finish, which
                    // is why no reply parcel is passed.
                    boolean status =
                    	mRemote.transact(
                            Stub.TRANSACTION_onAdvertisingError, 
                            data,
                            null, 
                            Binder.FLAG_ONEWAY
                    	);

                    // When transact reports false and a default implementation is registered, the
                    // same call is made on that implementation in this process instead.
                    if (
                    	(!status)
                        &&
                        (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onAdvertisingError(
                            intentAction, errorCode, errorMessage);
                    }
                }
                finally{
                    // The parcel came from Parcel.obtain, so it is handed back in finally whether
                    // transact returns or throws.
                    data.recycle();
                }               
            }

            public void 
            onAdvertisingSuccess (
            	String intentAction, 
            	Bundle bundle
            ) throws RemoteException {

                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(intentAction);

                    // The 1/0 marker ahead of the Bundle lets onTransact tell a null bundle from a
                    // present one.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    boolean status =
                    	mRemote.transact(
                            Stub.TRANSACTION_onAdvertisingSuccess, 
                            data,
                            null, 
                            Binder.FLAG_ONEWAY
                    	);

                    if (
                    	(!status)
                        &&
                        (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onAdvertisingSuccess(intentAction, bundle);
                    }
                }
                finally{
                    data.recycle();
                }
            }

        }

    }

    /**
     * Reached through onTransact on transaction code 1; the bundle may be null.
     */
    public void onAdvertisingSuccess (
    	String intentAction, 
    	Bundle bundle
    ) throws RemoteException;
    
    public void onAdvertisingError (
    	String intentAction, 
    	int errorCode, 
    	String errorMessage
    ) throws RemoteException;

    /**
     * No-op implementation whose methods ignore their arguments and whose asBinder returns null.
     * It can be registered through setDefaultImpl as a fallback.
     */
    public static class Default 
    	implements IAdvertisingCallback {
        @Override 
        public void 
        onAdvertisingError (
        	String intentAction, 
        	int errorCode, 
        	String errorMessage
        ) throws RemoteException {
        }
        
        @Override 
        public void 
        onAdvertisingSuccess (
        	String intentAction, 
        	Bundle bundle
        ) throws RemoteException {
        }
        
        @Override 
        public IBinder 
        asBinder () {
            return null;
        }

    }

}
