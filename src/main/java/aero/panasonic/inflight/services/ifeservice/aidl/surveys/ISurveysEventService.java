/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl.surveys;
/**
 * Service interface through which a client registers or unregisters under an int id and subscribes
 * or unsubscribes an ISurveyEventCallback. Each call is synchronous and passes the callback as a
 * binder.
 */
public interface ISurveysEventService extends android.os.IInterface
{
  /** Default implementation for ISurveysEventService. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService
  {
    /**
     * A no-op default; a proxy that falls back to it makes the registration silently do nothing.
     */
    @Override public void registerSurveyEventController(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeSurveyEvent(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeSurveyEvent(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException
    {
    }
    /**
     * Takes only the id, so unregistering needs no callback.
     */
    @Override public void unregisterSurveyEventController(int id) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService
  {
    /**
     * Proxies and onTransact both use this token, and it is distinct from the callback's own
     * descriptor.
     */
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // A service Stub in the same process is returned as itself by asInterface, so its callbacks
      // arrive as the caller's own objects rather than through proxies.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null service rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService)iin);
      }
      // Remote services are wrapped in a Proxy whose methods block until the service answers.
      return new aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService.Stub.Proxy(obj);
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
        // Each case reads the id and then the callback binder, which is the order every Proxy
        // method writes them.
        case TRANSACTION_registerSurveyEventController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback _arg1;
          // Turns the received binder back into a callback: the subscriber's own Stub when it
          // lives in this process, otherwise a Proxy that makes one-way calls to it. A null binder
          // becomes a null callback.
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerSurveyEventController(_arg0, _arg1);
          // Written only after the method returns normally; if it throws, the framework reports
          // the exception to the caller instead.
          reply.writeNoException();
          return true;
        }
        // Same layout as registration: int id, then the callback binder.
        case TRANSACTION_subscribeSurveyEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback _arg1;
          // A new Proxy is built here for each call, so the implementation must match subscribe
          // and unsubscribe by callback.asBinder(), not by identity of the wrapper.
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback.Stub.asInterface(data.readStrongBinder());
          this.subscribeSurveyEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Uses the same argument layout as subscribe.
        case TRANSACTION_unsubscribeSurveyEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback.Stub.asInterface(data.readStrongBinder());
          this.unsubscribeSurveyEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Reads only the id, because the Proxy sends no binder for this call.
        case TRANSACTION_unregisterSurveyEventController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterSurveyEventController(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes return false, which makes the Proxy use its default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService
    {
      /**
       * Binder of the service Stub in the other process.
       */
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
      @Override public void registerSurveyEventController(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        // A reply parcel is used even though nothing is returned, because it carries any exception
        // thrown by the service.
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          // A null callback is sent as a null binder; otherwise its binder lets the service call
          // back into this process.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // Flags of 0 make this call block until the service has run
          // registerSurveyEventController and written its reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerSurveyEventController, _data, _reply, 0);
          // When the service did not handle the code, the call goes to the installed default and
          // returns early; the finally block still recycles both parcels.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerSurveyEventController(id, callback);
            return;
          }
          // Rethrows, in the caller, an exception that the service wrote into the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void subscribeSurveyEvent(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          // The service receives this binder and rebuilds it with
          // ISurveyEventCallback.Stub.asInterface.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          // Synchronous, so when this returns without throwing, the service has finished its
          // subscribe method.
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeSurveyEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeSurveyEvent(id, callback);
            return;
          }
          // If the service's method threw, the exception is raised again here rather than lost.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unsubscribeSurveyEvent(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          // To unsubscribe, the callback's binder must match the one sent when subscribing.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeSurveyEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeSurveyEvent(id, callback);
            return;
          }
          // Reports any failure of the service's unsubscribe to the caller.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterSurveyEventController(int id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          // Only the token and id travel; the service side reads no binder for this code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterSurveyEventController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterSurveyEventController(id);
            return;
          }
          // Same exception handling as the other calls.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Fallback shared by all proxies of this service in the process.
       */
      public static aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService sDefaultImpl;
    }
    /**
     * The four codes follow the declaration order from FIRST_CALL_TRANSACTION to
     * FIRST_CALL_TRANSACTION + 3.
     */
    static final int TRANSACTION_registerSurveyEventController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_subscribeSurveyEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_unsubscribeSurveyEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_unregisterSurveyEventController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService impl) {
      // Only the first non-null implementation is stored.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveysEventService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void registerSurveyEventController(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException;
  public void subscribeSurveyEvent(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException;
  public void unsubscribeSurveyEvent(int id, aero.panasonic.inflight.services.ifeservice.aidl.surveys.ISurveyEventCallback callback) throws android.os.RemoteException;
  public void unregisterSurveyEventController(int id) throws android.os.RemoteException;
}
