/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;
/**
 * Callback contract for order-status events; both methods are one-way calls, so the sender never
 * waits for the receiver and gets no result back.
 */
public interface IOrderStatusChangedCallback extends android.os.IInterface
{
  /** Default implementation for IOrderStatusChangedCallback. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback
  {
    @Override public void onOrderStatusChanged(int eventId, java.lang.String data) throws android.os.RemoteException
    {
    }
    @Override public void onConnectionReset() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback
  {
    /**
     * Token written at the head of every call parcel and checked on receipt; sender and receiver
     * must use exactly this string or enforceInterface rejects the call.
     */
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that asInterface, through queryLocalInterface,
      // can return it directly when caller and receiver share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback asInterface(android.os.IBinder obj)
    {
      // A null binder gives null rather than a proxy, so callers must check the result.
      if ((obj==null)) {
        return null;
      }
      // For a Stub living in this process the local object is returned and calls skip parceling;
      // any other binder is wrapped in a Proxy that marshals each call.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback)iin);
      }
      return new aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the standard interface query by writing the descriptor into the reply.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onOrderStatusChanged:
        {
          // Rejects a parcel whose leading token is not DESCRIPTOR before any argument is read.
          data.enforceInterface(descriptor);
          int _arg0;
          // Reads must follow the Proxy's write order, int then string; swapping them would
          // misparse the parcel.
          _arg0 = data.readInt();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onOrderStatusChanged(_arg0, _arg1);
          return true;
        }
        case TRANSACTION_onConnectionReset:
        {
          data.enforceInterface(descriptor);
          this.onConnectionReset();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder, which handles its own system codes and otherwise reports
          // the call as unhandled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onOrderStatusChanged(int eventId, java.lang.String data) throws android.os.RemoteException
      {
        // Parcel taken from the pool for this call and recycled in finally, so it goes back even
        // when transact throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(eventId);
          _data.writeString(data);
          // FLAG_ONEWAY with a null reply: transact returns once the call is sent, without waiting
          // for the receiver to run it.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onOrderStatusChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          // When transact reports false and a default implementation was set, the call runs on it
          // locally instead; with none set the false result is dropped silently.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onOrderStatusChanged(eventId, data);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onConnectionReset() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConnectionReset, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConnectionReset();
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      /**
       * Static, so one value serves every Proxy of this interface in the process.
       */
      public static aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback sDefaultImpl;
    }
    /**
     * onTransact dispatches on these codes, so both ends must number the methods the same way or
     * calls reach the wrong method.
     */
    static final int TRANSACTION_onOrderStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onConnectionReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    /**
     * Stores only the first non-null implementation; a null argument or any later call leaves the
     * field as it is and returns false.
     */
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onOrderStatusChanged(int eventId, java.lang.String data) throws android.os.RemoteException;
  public void onConnectionReset() throws android.os.RemoteException;
}
