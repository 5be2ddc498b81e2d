/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;
/**
 * Callback contract for system notifications: subscribe and unsubscribe confirmations, an int
 * status, a boolean status and a batch of EventDetail records; all five calls are one-way.
 */
public interface ISystemEventCallback extends android.os.IInterface
{
  /** Default implementation for ISystemEventCallback. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback
  {
    @Override public void onSubscribeDone() throws android.os.RemoteException
    {
    }
    @Override public void onUnsubscribeDone() throws android.os.RemoteException
    {
    }
    @Override public void onPaStatusChanged(int paStatus) throws android.os.RemoteException
    {
    }
    @Override public void onDecompressionStatusChanged(boolean decompressionStatus) throws android.os.RemoteException
    {
    }
    @Override public void onSystemEvent(java.util.List<aero.panasonic.inflight.services.ifeservice.aidl.EventDetail> events) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback
  {
    /**
     * Token at the head of every call parcel; enforceInterface on the receiver rejects any parcel
     * whose token differs.
     */
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Attaching under DESCRIPTOR is what lets asInterface hand back this object directly to a
      // caller in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback asInterface(android.os.IBinder obj)
    {
      // Null binder in, null out; callers must check before calling methods.
      if ((obj==null)) {
        return null;
      }
      // A same-process Stub is returned as it is and calls stay plain method calls; any other
      // binder gets a Proxy that parcels every argument, including the EventDetail list.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback)iin);
      }
      return new aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback.Stub.Proxy(obj);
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
        // Interface query: the descriptor is written into the reply.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onSubscribeDone:
        {
          // Carries no arguments, so only the token is checked before dispatch.
          data.enforceInterface(descriptor);
          this.onSubscribeDone();
          return true;
        }
        case TRANSACTION_onUnsubscribeDone:
        {
          // Also argument-free; token check then dispatch.
          data.enforceInterface(descriptor);
          this.onUnsubscribeDone();
          return true;
        }
        case TRANSACTION_onPaStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // The int status is handed on unchanged; neither side checks its range.
          _arg0 = data.readInt();
          this.onPaStatusChanged(_arg0);
          return true;
        }
        case TRANSACTION_onDecompressionStatusChanged:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints; the Proxy writes 1 or 0 and any non-zero value reads as true,
          // so a peer writing 2 still means true.
          _arg0 = (0!=data.readInt());
          this.onDecompressionStatusChanged(_arg0);
          return true;
        }
        case TRANSACTION_onSystemEvent:
        {
          data.enforceInterface(descriptor);
          java.util.List<aero.panasonic.inflight.services.ifeservice.aidl.EventDetail> _arg0;
          // Rebuilds the list with EventDetail.CREATOR; a list sent as null arrives as null, and
          // an empty list arrives empty, so handlers must accept both.
          _arg0 = data.createTypedArrayList(aero.panasonic.inflight.services.ifeservice.aidl.EventDetail.CREATOR);
          this.onSystemEvent(_arg0);
          return true;
        }
        default:
        {
          // Codes not listed go to Binder's default handling, which answers system codes and
          // reports the rest as unhandled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback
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
      @Override public void onSubscribeDone() throws android.os.RemoteException
      {
        // Each call takes a pooled parcel and recycles it in finally, even if transact throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // One-way send with no reply parcel; the caller returns without waiting for the
          // receiver.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSubscribeDone, _data, null, android.os.IBinder.FLAG_ONEWAY);
          // A false result from transact sends the call to the default implementation when one is
          // set; otherwise it is dropped without notice.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onSubscribeDone();
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onUnsubscribeDone() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same pattern as onSubscribeDone, with its own transaction code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUnsubscribeDone, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUnsubscribeDone();
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onPaStatusChanged(int paStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Single int argument, matched by one readInt on the receiving side.
          _data.writeInt(paStatus);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPaStatusChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPaStatusChanged(paStatus);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onDecompressionStatusChanged(boolean decompressionStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Encodes true as 1 and false as 0 to match the non-zero test in onTransact.
          _data.writeInt(((decompressionStatus)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDecompressionStatusChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onDecompressionStatusChanged(decompressionStatus);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onSystemEvent(java.util.List<aero.panasonic.inflight.services.ifeservice.aidl.EventDetail> events) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes the list's size and then each EventDetail through its own parcel writing; a
          // null list is written so that it reads back as null.
          _data.writeTypedList(events);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSystemEvent, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            // In the fallback path the default implementation gets the caller's own list object,
            // not a copy rebuilt from the parcel.
            getDefaultImpl().onSystemEvent(events);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      /**
       * Static, so one fallback serves every Proxy of this interface in the process.
       */
      public static aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback sDefaultImpl;
    }
    /**
     * Five codes in method order from FIRST_CALL_TRANSACTION; Proxy and onTransact must use the
     * same numbering or each call would reach the wrong handler and misread its arguments.
     */
    static final int TRANSACTION_onSubscribeDone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onUnsubscribeDone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onPaStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onDecompressionStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onSystemEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    /**
     * Accepts only the first non-null implementation; a null argument or any later call returns
     * false and keeps the stored value.
     */
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onSubscribeDone() throws android.os.RemoteException;
  public void onUnsubscribeDone() throws android.os.RemoteException;
  public void onPaStatusChanged(int paStatus) throws android.os.RemoteException;
  public void onDecompressionStatusChanged(boolean decompressionStatus) throws android.os.RemoteException;
  public void onSystemEvent(java.util.List<aero.panasonic.inflight.services.ifeservice.aidl.EventDetail> events) throws android.os.RemoteException;
}
