/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;
/**
 * Callback contract for two status changes, each carried as a single int; calls are one-way and
 * the receiver sends nothing back.
 */
public interface IPesEventCallback extends android.os.IInterface
{
  /** Default implementation for IPesEventCallback. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback
  {
    @Override public void onPesAttendantCallChanged(int status) throws android.os.RemoteException
    {
    }
    @Override public void onPesReadingLightChanged(int status) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback
  {
    /**
     * Every call parcel starts with this token and the receiver checks it, so both sides must hold
     * the identical string.
     */
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Attaching under DESCRIPTOR lets asInterface return this object itself when the caller is
      // in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null result, so the caller must check it before use.
      if ((obj==null)) {
        return null;
      }
      // A local Stub is returned as it is; any other binder is wrapped in a Proxy that turns calls
      // into parcels.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback)iin);
      }
      return new aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback.Stub.Proxy(obj);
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
        // Handles the standard interface query by writing the descriptor into the reply.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onPesAttendantCallChanged:
        {
          // Token check comes before reading the status; a wrong token stops the call.
          data.enforceInterface(descriptor);
          int _arg0;
          // The status int is passed through unchanged; no range is checked on either side.
          _arg0 = data.readInt();
          this.onPesAttendantCallChanged(_arg0);
          return true;
        }
        case TRANSACTION_onPesReadingLightChanged:
        {
          // Same token check and single int read as the attendant-call case, dispatched to the
          // reading-light handler.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onPesReadingLightChanged(_arg0);
          return true;
        }
        default:
        {
          // Codes not listed go to Binder, which deals with its own system codes and reports the
          // rest as unhandled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback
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
      @Override public void onPesAttendantCallChanged(int status) throws android.os.RemoteException
      {
        // Each call takes a pooled parcel and recycles it in finally, on normal return and on
        // exception alike.
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          // Sent with FLAG_ONEWAY and no reply parcel, so the caller is not blocked by the
          // receiver's work.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPesAttendantCallChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          // If transact reports false and a default implementation exists, the status is delivered
          // to it locally; with none set the call is dropped silently.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPesAttendantCallChanged(status);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void onPesReadingLightChanged(int status) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(status);
          // Same one-way send as above, using the reading-light transaction code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPesReadingLightChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPesReadingLightChanged(status);
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      /**
       * Static fallback shared by every Proxy of this interface in the process.
       */
      public static aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback sDefaultImpl;
    }
    /**
     * Proxy and onTransact both use these numbers; the two status calls are told apart only by
     * code, so mixing them up would swap the events.
     */
    static final int TRANSACTION_onPesAttendantCallChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onPesReadingLightChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    /**
     * Keeps only the first non-null implementation; null or any later call returns false and
     * changes nothing.
     */
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onPesAttendantCallChanged(int status) throws android.os.RemoteException;
  public void onPesReadingLightChanged(int status) throws android.os.RemoteException;
}
