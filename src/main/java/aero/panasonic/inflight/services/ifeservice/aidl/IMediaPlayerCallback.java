/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;
/**
 * Defines a binder callback with four notifications that take no arguments, delivered from one
 * process to another. A receiver extends Stub; its onTransact checks the interface token and calls
 * the method whose transaction code arrived. A sender turns the binder it holds into this
 * interface with asInterface and gets either the local object or a Proxy. The Proxy sends each
 * notification one-way, with only the token as payload. When a Proxy transaction is not handled,
 * the call goes instead to a default implementation set once for the whole process, if there is
 * one.
 */
public interface IMediaPlayerCallback extends android.os.IInterface
{
  /** Default implementation for IMediaPlayerCallback. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback
  {
    @Override public void activatePlayer() throws android.os.RemoteException
    {
    }
    @Override public void activatePlayerDone() throws android.os.RemoteException
    {
    }
    @Override public void deactivatePlayer() throws android.os.RemoteException
    {
    }
    @Override public void unregisterPlayerDone() throws android.os.RemoteException
    {
    }
    /**
     * Default ignores all four notifications and has no binder, so asBinder returns null.
     */
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback
  {
    /**
     * Written first by every Proxy call and checked in onTransact; a mismatch makes
     * enforceInterface reject the call.
     */
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Attaching under DESCRIPTOR lets queryLocalInterface return this object to in-process
      // callers of asInterface.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback asInterface(android.os.IBinder obj)
    {
      // A null binder produces a null callback instead of a Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process, the Stub object is returned as is, and calls skip parceling.
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback)iin);
      }
      // A binder from another process is wrapped so each notification becomes a transaction.
      return new aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback.Stub.Proxy(obj);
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
        // Replies to the framework's descriptor query with the interface token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_activatePlayer:
        {
          // Only the token is checked here; these calls carry no arguments, so nothing more is
          // read from the parcel.
          data.enforceInterface(descriptor);
          this.activatePlayer();
          return true;
        }
        case TRANSACTION_activatePlayerDone:
        {
          data.enforceInterface(descriptor);
          this.activatePlayerDone();
          return true;
        }
        case TRANSACTION_deactivatePlayer:
        {
          data.enforceInterface(descriptor);
          this.deactivatePlayer();
          return true;
        }
        case TRANSACTION_unregisterPlayerDone:
        {
          data.enforceInterface(descriptor);
          this.unregisterPlayerDone();
          return true;
        }
        default:
        {
          // Codes outside this interface are left to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Forwards each notification to mRemote and keeps no other state.
     */
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback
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
      @Override public void activatePlayer() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The call is one-way with no reply, so it returns at once and learns nothing of the
          // receiver's outcome. Only a false transact result diverts the call to the default
          // implementation.
          boolean _status = mRemote.transact(Stub.TRANSACTION_activatePlayer, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().activatePlayer();
            return;
          }
        }
        finally {
          // The finally block recycles the parcel on every path, including the fallback return.
          _data.recycle();
        }
      }
      @Override public void activatePlayerDone() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // This uses the same one-way send and fallback as activatePlayer, under its own
          // transaction code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_activatePlayerDone, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().activatePlayerDone();
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void deactivatePlayer() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The send is identical apart from the code; a receiver built with a different numbering
          // would run the wrong method.
          boolean _status = mRemote.transact(Stub.TRANSACTION_deactivatePlayer, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deactivatePlayer();
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      @Override public void unregisterPlayerDone() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // This is the last notification in the numbering and is sent one-way like the others.
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterPlayerDone, _data, null, android.os.IBinder.FLAG_ONEWAY);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterPlayerDone();
            return;
          }
        }
        finally {
          _data.recycle();
        }
      }
      /**
       * Shared by every Proxy of this interface in the process; it is set only through
       * setDefaultImpl.
       */
      public static aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback sDefaultImpl;
    }
    /**
     * The four codes are FIRST_CALL_TRANSACTION plus 0 to 3 in declaration order; inserting or
     * reordering methods shifts them and breaks calls between peers built differently.
     */
    static final int TRANSACTION_activatePlayer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_activatePlayerDone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_deactivatePlayer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unregisterPlayerDone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    /**
     * Only the first non-null implementation sticks. It returns true; a null argument, or any call
     * after one is set, returns false and changes nothing.
     */
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Returns null until setDefaultImpl succeeds; each Proxy call consults it only after transact
     * returns false.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void activatePlayer() throws android.os.RemoteException;
  public void activatePlayerDone() throws android.os.RemoteException;
  public void deactivatePlayer() throws android.os.RemoteException;
  public void unregisterPlayerDone() throws android.os.RemoteException;
}
