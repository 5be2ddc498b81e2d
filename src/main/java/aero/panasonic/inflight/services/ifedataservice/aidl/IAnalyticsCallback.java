/*
 * Defines a one-way Binder callback for analytics requests with three outcomes: a success Bundle,
 * an error code with a message, or a single response string. Stub.asInterface gives same-process
 * callers the receiving object itself and remote callers a Proxy around the binder. Each Proxy
 * method writes the interface token and its arguments into a pooled Parcel and sends it without
 * waiting for a reply. Stub.onTransact verifies the token, reads the arguments back in the same
 * order and calls the matching method on the concrete subclass. If a transaction reports false,
 * the Proxy can redirect the call to a fallback set through Stub.setDefaultImpl.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder Interface for receiving the result of an analytics request.
 */
public interface IAnalyticsCallback extends IInterface {

    /**
     * Extended by the receiver, which implements the three callback methods that onTransact
     * dispatches to.
     */
    public static abstract class Stub extends Binder implements IAnalyticsCallback {

        /**
         * Written first into every outgoing parcel and checked by enforceInterface on arrival, so
         * sender and receiver must agree on it exactly.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IAnalyticsCallback";
        /**
         * Codes 1 to 3 map success, error and response-received calls. The Proxy and onTransact
         * must use the same number for each method, or a call would be read as the wrong one.
         */
        static final int TRANSACTION_onAnalyticsError = 2;
        static final int TRANSACTION_onAnalyticsSuccess = 1;
        static final int TRANSACTION_onResponseReceived = 3;


		/**
		 * Default Constructor
		 */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


		/**
		 * Cast an IBinder object into an 
		 * {@link IAnalyticsCallback} interface, 
		 * generating a proxy if needed.
		 * @param obj
		 * @return
		 */
        public static IAnalyticsCallback 
        asInterface (IBinder obj) {

            if (obj == null) {
            	
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);

            // A hit from queryLocalInterface means the Stub lives in this process, so it is
            // returned as is. A miss means the binder is remote and needs a Proxy.
            if ((iInterface != null)
                    && (iInterface instanceof IAnalyticsCallback)) {
                return (IAnalyticsCallback) iInterface;
            }

            return new Proxy(obj);

        }

        @Override
        public IBinder 
        asBinder () {
            return this;
        }


        public static IAnalyticsCallback getDefaultImpl () {
            return Proxy.sDefaultImpl;
        }

        /**
         * Sets the shared fallback at most once, and only with a non-null impl; it returns false
         * once a fallback exists.
         */
        public static boolean setDefaultImpl (IAnalyticsCallback impl) {
            if ((Stub.Proxy.sDefaultImpl == null)
                    && (impl != null)) {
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
        	int flags) throws RemoteException {

            String descriptor = DESCRIPTOR;
            switch (code) {
                // Handles the framework's query for the interface descriptor by writing it into
                // the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onResponseReceived:{
                    // Checks the interface token, then reads the single string that the Proxy's
                    // onResponseReceived wrote.
                    data.enforceInterface(descriptor);
                    String msg = data.readString();
                    onResponseReceived(msg);
                    return true;
                }
                case TRANSACTION_onAnalyticsError:{
                    data.enforceInterface(descriptor);
                    // The error code goes into code2 because code already names the transaction
                    // code parameter of this method.
                    int code2 = data.readInt();
                    String msg2 = data.readString();
                    onAnalyticsError(code2, msg2);
                    return true;
                }
                case TRANSACTION_onAnalyticsSuccess:{
                    data.enforceInterface(descriptor);
                    Bundle bundle;
                    // The Proxy precedes a present Bundle with 1 and writes 0 alone for null, so a
                    // nonzero marker means a Bundle follows.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        bundle = null;
                    }
                    onAnalyticsSuccess(bundle);
                    return true;
                }
                default:{
                    // Unknown codes are handed to Binder's own onTransact, which decides the
                    // result.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy 
        implements IAnalyticsCallback {
            private IBinder mRemote;
            
            /**
             * One static fallback is shared by every Proxy of this interface, and only
             * Stub.setDefaultImpl assigns it.
             */
            public static IAnalyticsCallback sDefaultImpl;

            Proxy(IBinder obj) {
                mRemote = obj;
            }

            @Override 
            public IBinder asBinder () {
                return mRemote;
            }

            public String getInterfaceDescriptor () {
                return DESCRIPTOR;
            }

            @Override 
            public void onAnalyticsSuccess (Bundle bundle) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence marker is written before the Bundle so the receiver can rebuild
                    // a null argument as null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY means the caller does not block on the receiver, which is why
                    // the reply parcel is null.
                    boolean status = mRemote.transact(
                    	Stub.TRANSACTION_onAnalyticsSuccess, 
                    	data,
                        null, 
                        Binder.FLAG_ONEWAY
                    );
                    // A false status with a registered fallback delivers the same Bundle to that
                    // fallback in this process.
                    if (!status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onAnalyticsSuccess(bundle);
                    }
                }
                finally {
                    // Always recycles the obtained parcel, including when transact throws.
                    data.recycle();
                }
            }

            @Override
            public void onAnalyticsError (
            	int code, 
            	String msg) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                try {
                	
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the code and message are sent; unlike the other callback interfaces,
                    // this error call carries no intent action.
                    data.writeInt(code);
                    data.writeString(msg);
                    boolean status = mRemote.transact(
                    	Stub.TRANSACTION_onAnalyticsError, 
                    	data,
                        null, 
                        Binder.FLAG_ONEWAY
                    );
                    if (!status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onAnalyticsError(code, msg);
                    }
                }
                finally {
                    data.recycle();
                }
            }

            @Override
            public void 
            onResponseReceived (String intentAction) throws android.os.RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument is a single string, read on the receiving side and passed to
                    // onResponseReceived.
                    data.writeString(intentAction);
                    boolean status = mRemote.transact(
                    	Stub.TRANSACTION_onResponseReceived, 
                    	data,
                        null, 
                        Binder.FLAG_ONEWAY
                	);
                    // Falls back to the registered default implementation when transact returns
                    // false.
                    if (!status && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onResponseReceived(intentAction);
                    }
                }
                finally {
                    data.recycle();
                }
            }

        }
        
    }

    /**
     * Reached through transaction code 3, with whatever string the sender wrote.
     */
    public void 
    onResponseReceived (String intentAction) throws android.os.RemoteException;
    
    public void 
    onAnalyticsError (
    	int code, 
    	String msg
    ) throws android.os.RemoteException;
    
    public void 
    onAnalyticsSuccess (Bundle bundle) throws android.os.RemoteException;

    /**
     * No-op implementation with a null asBinder; it can serve as the fallback for setDefaultImpl.
     */
    public static class Default 
    	implements IAnalyticsCallback {
        
        @Override 
        public void 
        onAnalyticsSuccess (Bundle bundle) throws android.os.RemoteException {
        }
        
        @Override 
        public void 
        onAnalyticsError (
        	int code, 
        	String msg
    	) throws android.os.RemoteException {
        }
        
        @Override 
        public void 
        onResponseReceived (String intentAction) throws android.os.RemoteException {
        }
        
        @Override 
        public IBinder 
        asBinder () {
            return null;
        }

    }

}
