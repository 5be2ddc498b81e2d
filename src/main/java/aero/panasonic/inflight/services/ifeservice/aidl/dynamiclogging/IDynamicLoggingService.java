/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging;
/**
 * Service interface with a single synchronous call that returns the current log level as an int.
 */
public interface IDynamicLoggingService extends android.os.IInterface
{
  /** Default implementation for IDynamicLoggingService. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService
  {
    @Override public int getLogLevel() throws android.os.RemoteException
    {
      // Zero is what a proxy returns when it falls back to this default.
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService
  {
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Same-process callers get this object back from asInterface and call getLogLevel directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A non-null result that is not an IDynamicLoggingService falls through to the Proxy branch.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService)iin);
      }
      return new aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService.Stub.Proxy(obj);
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
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getLogLevel:
        {
          data.enforceInterface(descriptor);
          // Unlike the one-way callbacks, this call has a reply parcel. The result goes after
          // writeNoException because the Proxy reads the exception header first.
          int _result = this.getLogLevel();
          // An exception thrown by getLogLevel leaves this method before this line. The binder
          // framework then passes it back through the reply.
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService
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
      @Override public int getLogLevel() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        // A reply parcel is needed because the call waits for the int result.
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags of 0 make the call synchronous: this thread blocks until the service's
          // onTransact has filled _reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getLogLevel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The fallback's value is returned directly, and the finally block still recycles both
            // parcels.
            return getDefaultImpl().getLogLevel();
          }
          // Rethrows here an exception the service wrote into the reply, before the int is read.
          _reply.readException();
          // Reads the value at the position where onTransact wrote it after the exception header.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService sDefaultImpl;
    }
    /**
     * This is the only transaction code, so it equals FIRST_CALL_TRANSACTION.
     */
    static final int TRANSACTION_getLogLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService impl) {
      // Once set, the fallback cannot be replaced or cleared through this method.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static aero.panasonic.inflight.services.ifeservice.aidl.dynamiclogging.IDynamicLoggingService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int getLogLevel() throws android.os.RemoteException;
}
