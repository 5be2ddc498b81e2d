/*
 * Defines a one-way Binder callback that delivers the result of an airport information request: a
 * Bundle on success, or an intent action, error code and message on failure. Stub.asInterface
 * hands back the receiving object directly when it is in the same process and otherwise wraps the
 * binder in a Proxy. The Proxy serialises each call behind the interface token and sends it with
 * its transaction code. Stub.onTransact checks that token, reads the arguments back in the same
 * order and dispatches to the subclass's implementation.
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
 * airport information.
 */

public interface IAirportInfoCallback extends IInterface {

    /**
     * Base class for the receiving side. Attaching the descriptor in the constructor is what lets
     * queryLocalInterface return this object for same-process callers.
     */
    public static abstract class Stub extends Binder implements IAirportInfoCallback {

        /**
         * The token that every Proxy call writes first and onTransact verifies; changing it on one
         * side only would make every call fail that check.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IAirportInfoCallback";
        /**
         * The error code (2) and success code (1) must match between the Proxy's transact calls
         * and the cases in onTransact.
         */
        static final int TRANSACTION_onAirportInfoError = 2;
        static final int TRANSACTION_onAirportInfoSuccess = 1;


		/**
		 * Default Constructor
		 */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


		/**
		 * Cast an IBinder object into an 
		 * {@link IAirportInfoCallback} interface, 
		 * generating a proxy if needed.
		 * @param obj
		 * @return
		 */
        public static IAirportInfoCallback 
        asInterface (IBinder obj) {

            if (obj == null) {
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);

            // A non-null local interface means the binder belongs to this process, so it is cast
            // and used directly. Otherwise a Proxy forwards each call across the process boundary.
            if ((iInterface != null) && (iInterface instanceof IAirportInfoCallback)) {
                return ((IAirportInfoCallback)iInterface);
            }

            return (new Proxy(obj));
        }

        @Override
        public IBinder 
        asBinder () {
            return this;
        }


        public static IAirportInfoCallback getDefaultImpl () {
            return Proxy.sDefaultImpl;
        }

        /**
         * Registers a process-wide fallback only if none is set yet and impl is non-null; the
         * boolean reports whether this call took effect.
         */
        public static boolean setDefaultImpl (IAirportInfoCallback impl) {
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
                // Replies with the descriptor when the framework asks which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onAirportInfoError: {


                    // Fails the transaction if the caller's interface token is not this
                    // descriptor, before any argument is read.
                    data.enforceInterface(descriptor);
                    String intentAction = data.readString();
                    int errorCode = data.readInt();
                    String errorMessage = data.readString();
                    onAirportInfoError(intentAction, errorCode, errorMessage);
                    return true;
                }
                case TRANSACTION_onAirportInfoSuccess: {
                	
                	
                    // Unlike the error case, the success parcel carries no intent action string;
                    // the token is followed directly by the Bundle marker.
                    data.enforceInterface(descriptor);
                    
                    Bundle bundle;
                    // A nonzero marker means the Proxy wrote a Bundle after it, and 0 means the
                    // caller passed null.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        bundle = null;
                    }
                    onAirportInfoSuccess(bundle);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAirportInfoCallback {

            private IBinder mRemote;
            
            /**
             * Static and shared by every Proxy of this interface, so one registered fallback
             * covers them all.
             */
            public static IAirportInfoCallback sDefaultImpl;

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
            onAirportInfoSuccess (Bundle bundle) throws RemoteException {

                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Writes 1 and then the Bundle, or just 0 for null, matching what onTransact
                    // expects to read.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // Sent one-way, so this returns without waiting for the receiver to handle the
                    // call and no reply is read.
                    boolean status =
                    	mRemote.transact(
                            Stub.TRANSACTION_onAirportInfoSuccess, 
                            data, 
                            null, 
                            FLAG_ONEWAY
                        );

                    // If transact returns false and a fallback was registered with setDefaultImpl,
                    // the call is delivered to that fallback locally.
                    if (
                        (!status)
                        &&
                        (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onAirportInfoSuccess(bundle);
                    }
                }
                finally{
                    // Returns the pooled parcel even when transact throws a RemoteException.
                    data.recycle();
                }
            }

            public void 
            onAirportInfoError (
            	String intentAction, 
            	int errorCode, 
            	String errorMessage
        	) throws RemoteException {

                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Intent action, then code, then message: onTransact reads them in this same
                    // order.
                    data.writeString(intentAction);
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);

                    boolean status =
                    	mRemote.transact(
                            Stub.TRANSACTION_onAirportInfoError, 
                            data, 
                            null, 
                            FLAG_ONEWAY
                    	);

                    if (
                    	(!status)
                        &&
                        (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onAirportInfoError(
                            intentAction, 
                            errorCode,
                            errorMessage);
                    }
                }
                finally{
                    data.recycle();
                }
            }

        }
        
    }

    public void onAirportInfoSuccess (Bundle bundle) throws RemoteException;
    
    /**
     * Reached through transaction code 2 and carries the intent action string that the success
     * callback lacks.
     */
    public void onAirportInfoError (
    	String intentAction, 
    	int errorCode,
    	String errorMessage
	) throws RemoteException;

    /**
     * Empty implementation whose asBinder returns null; it can serve as the fallback passed to
     * setDefaultImpl.
     */
    public static class Default 
    	implements IAirportInfoCallback {
        
        @Override 
        public void 
        onAirportInfoSuccess (Bundle bundle) throws RemoteException {
        }
        
        @Override 
        public void 
        onAirportInfoError (
        	String intentAction, 
        	int errorCode,
        	String errorMessage
    	) throws RemoteException {
        }
        
        @Override 
        public IBinder 
        asBinder () {
            return null;
        }

    }

}
