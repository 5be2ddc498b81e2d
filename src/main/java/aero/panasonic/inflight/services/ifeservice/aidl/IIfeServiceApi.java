/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package aero.panasonic.inflight.services.ifeservice.aidl;
/**
 * Binder contract between a client and the service that answers it. Stub unpacks incoming calls on
 * the service side, Stub.Proxy packs outgoing calls on the client side, and Default gives empty
 * answers that a proxy can fall back to. Both sides must agree on the descriptor string, every
 * transaction code, and the order and encoding of every argument and result; any mismatch makes a
 * call read the wrong values rather than fail cleanly.
 */
public interface IIfeServiceApi extends android.os.IInterface
{
  /** Default implementation for IIfeServiceApi. */
  public static class Default implements aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi
  {
    /**
     * Default does nothing on any call: each void method returns at once. A proxy that falls back
     * to it therefore drops registrations, subscriptions and activations without any error.
     */
    @Override public void register(aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback multiPlayerStatus, int playerId, int type) throws android.os.RemoteException
    {
    }
    @Override public void activatePlayer(int playerId) throws android.os.RemoteException
    {
    }
    @Override public void unregisterPlayer(int playerId) throws android.os.RemoteException
    {
    }
    /**
     * The fallback player list is null, not an empty list, so a caller of getPlayerTypes must
     * check for null before iterating.
     */
    @Override public java.util.List getPlayerTypes(int playerInstance, int pid, boolean unregister) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void subscribe(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback systemEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribe(java.util.List subscribedEventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback systemEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeFlightDataEvent(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeFlightDataEvent(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void registerFlightDataEventController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void unregisterFlightDataEventController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void deactivatePlayerDone(int pid) throws android.os.RemoteException
    {
    }
    @Override public void updatePlayerBWStatus(int playType) throws android.os.RemoteException
    {
    }
    @Override public void subscribeFlightMapImageEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback flightMapImageEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void activateMap(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeFlightMapImageEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback flightMapImageEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void registerSeatPairingController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback seatEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeSeatPairingEvent(java.util.List eventsList, int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeSeatPairingEvent(java.util.List eventsList, int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterSeatPairingController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerSystemServiceController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback systemServiceEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeSystemServiceEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeSystemServiceEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterSystemServiceController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerPacInternalEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback pacInternalEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeLoggingUpdateEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeLoggingUpdateEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterPacInternalEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerIfeSystemEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback ifeServiceEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void unregisterIfeSystemEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerCrewCatalogController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback inventoryAdjstEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeInventoryAdjstEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeInventoryAdjstEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterCrewCatalogController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerComponentController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback componentActivationEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeComponentActivationEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeComponentActivationEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterComponentController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void subscribeLiveTextNewsUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback liveTextNewsUpdateEventCallBack) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeLiveTextNewsUpdateEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void subscribeCatalogStatusUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeCatalogStatusUpdateEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerExtvMetadataController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback stationListingCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeStationListingChangedEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeStationListingChangedEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterExtvMetadataController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerConnectingGateController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback connectingGateCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeConnectingGateChangedEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeConnectingGateChangedEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterConnectingGateController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerCrewOrderController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback orderStatusChangedCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeCrewOrderChangedEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeCrewOrderChangedEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterCrewOrderController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerServiceLightController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback pesEventCallback) throws android.os.RemoteException
    {
    }
    /**
     * Like getPlayerTypes, this answers with null rather than an empty list.
     */
    @Override public java.util.List getReadingLight() throws android.os.RemoteException
    {
      return null;
    }
    /**
     * A fallback answer of 0 cannot be told apart from a service that really replied 0.
     */
    @Override public int getAttendantCall() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void unregisterServiceLightController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerSettingsController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback settingsEventCallback) throws android.os.RemoteException
    {
    }
    /**
     * Reads as false under the fallback, the same as a service that sent 0.
     */
    @Override public boolean getCapsenceLedState() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void unregisterSettingsController(int pid) throws android.os.RemoteException
    {
    }
    /**
     * 0 under the fallback, the same as an idle reply from a real service.
     */
    @Override public int getPaStatus() throws android.os.RemoteException
    {
      return 0;
    }
    /**
     * Decompression and weight-on-wheels both read as false when this object answers.
     */
    @Override public boolean getDecompressionStatus() throws android.os.RemoteException
    {
      return false;
    }
    @Override public boolean getWeightOnWheelsStatus() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void registerExConnectUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback exConnectCallback) throws android.os.RemoteException
    {
    }
    @Override public void unregisterExConnectUpdateEvent(int pid) throws android.os.RemoteException
    {
    }
    /**
     * No binder is returned for any serviceName, so callers must check for null before using the
     * result.
     */
    @Override public android.os.IBinder requestService(java.lang.String serviceName) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void registerServiceDiscoveryController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback serviceDiscoveryEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void subscribeServiceDiscoveryEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unsubscribeServiceDiscoveryEvent(int pid) throws android.os.RemoteException
    {
    }
    @Override public void unregisterServiceDiscoveryController(int pid) throws android.os.RemoteException
    {
    }
    @Override public void registerEPGController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback epgEventCallback) throws android.os.RemoteException
    {
    }
    @Override public void unregisterEPGController(int pid) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi
  {
    /**
     * Interface token. Proxy writes it at the head of every request, each onTransact case checks
     * it with enforceInterface, and attachInterface uses it as the key for queryLocalInterface.
     * Client and service must use the same string.
     */
    private static final java.lang.String DESCRIPTOR = "aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets asInterface, given this Binder in the same
      // process, return the object itself instead of wrapping it in a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi interface,
     * generating a proxy if needed.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi asInterface(android.os.IBinder obj)
    {
      // A null binder, for example before a service connection exists, gives null rather than a
      // proxy, so callers must check the result.
      if ((obj==null)) {
        return null;
      }
      // Non-null only when the binder lives in this process and attached an interface under
      // DESCRIPTOR.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // The local object is used directly, so calls skip parceling and arguments pass by
      // reference. List and callback objects are then shared with the service, not copied.
      if (((iin!=null)&&(iin instanceof aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi))) {
        return ((aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi)iin);
      }
      // Any other binder, normally one from another process, gets a new Proxy on every call;
      // nothing here caches or reuses proxies.
      return new aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi.Stub.Proxy(obj);
    }
    /**
     * The Stub is its own Binder, so the object that reaches writeStrongBinder on the client side
     * is this instance.
     */
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Handles every incoming call. code selects the method, data holds the arguments in the order
     * Proxy wrote them, and reply receives the no-exception marker followed by any result.
     * Returning true tells the binder layer that the code was handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Lets a peer ask which interface this binder implements. No arguments are read, so the
        // token is not checked here.
        case INTERFACE_TRANSACTION:
        {
          // The reply holds only the descriptor string, with no exception marker in front of it as
          // the method cases write.
          reply.writeString(descriptor);
          return true;
        }
        // Layout: callback binder, then playerId, then type. Reads must follow this order exactly,
        // or playerId would land in type.
        case TRANSACTION_register:
        {
          // Throws SecurityException when data does not begin with DESCRIPTOR, so a parcel meant
          // for another interface is never decoded as this one.
          data.enforceInterface(descriptor);
          aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback _arg0;
          // Wraps the binder as an IMediaPlayerCallback through that interface's own
          // Stub.asInterface, so the service can call back into the client.
          _arg0 = aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback.Stub.asInterface(data.readStrongBinder());
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          // Dispatches to this object, so the concrete service subclass does the work. If that
          // method throws, the no-exception marker below is never written.
          this.register(_arg0, _arg1, _arg2);
          // The marker must come before any result, because the proxy calls readException first
          // and only then reads the payload.
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, playerId.
        case TRANSACTION_activatePlayer:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.activatePlayer(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, playerId, the same layout as activatePlayer.
        case TRANSACTION_unregisterPlayer:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterPlayer(_arg0);
          reply.writeNoException();
          return true;
        }
        // Three ints on the wire: playerInstance, pid, then the boolean unregister encoded as an
        // int.
        case TRANSACTION_getPlayerTypes:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          boolean _arg2;
          // Any nonzero int decodes as true. The proxy writes only 1 or 0, so 1 means unregister
          // is true.
          _arg2 = (0!=data.readInt());
          // The list comes back from the service implementation unchanged and is written after the
          // no-exception marker.
          java.util.List _result = this.getPlayerTypes(_arg0, _arg1, _arg2);
          reply.writeNoException();
          // writeList accepts null, so a null return from the service reaches the client as null.
          reply.writeList(_result);
          return true;
        }
        // Layout: event list, then pid, then an ISystemEventCallback binder.
        case TRANSACTION_subscribe:
        {
          data.enforceInterface(descriptor);
          java.util.List _arg0;
          // The list elements are rebuilt with this class's loader, so an element whose class that
          // loader cannot load cannot be read back.
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          // Yields a new ArrayList, or null when the client sent a null list.
          _arg0 = data.readArrayList(cl);
          int _arg1;
          _arg1 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback _arg2;
          // The callback binder comes last because Proxy writes it after pid.
          _arg2 = aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback.Stub.asInterface(data.readStrongBinder());
          // The service receives the list, pid and callback exactly as the client passed them to
          // the proxy.
          this.subscribe(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        // Same layout as subscribe: list, pid, callback. This lets the service match the callback
        // used at subscription.
        case TRANSACTION_unsubscribe:
        {
          data.enforceInterface(descriptor);
          java.util.List _arg0;
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _arg0 = data.readArrayList(cl);
          int _arg1;
          _arg1 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback _arg2;
          _arg2 = aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback.Stub.asInterface(data.readStrongBinder());
          // The list reaches the service as subscribedEventsList.
          this.unsubscribe(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        // Layout: event list, pid, then an IFlightDataEventCallback binder, the same order as
        // subscribe but with a different callback type.
        case TRANSACTION_subscribeFlightDataEvent:
        {
          data.enforceInterface(descriptor);
          java.util.List _arg0;
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _arg0 = data.readArrayList(cl);
          int _arg1;
          _arg1 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback _arg2;
          // The binder is wrapped as an IFlightDataEventCallback, not as an ISystemEventCallback.
          _arg2 = aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback.Stub.asInterface(data.readStrongBinder());
          this.subscribeFlightDataEvent(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        // Mirrors subscribeFlightDataEvent: list, pid, callback.
        case TRANSACTION_unsubscribeFlightDataEvent:
        {
          data.enforceInterface(descriptor);
          java.util.List _arg0;
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _arg0 = data.readArrayList(cl);
          int _arg1;
          _arg1 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback _arg2;
          _arg2 = aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback.Stub.asInterface(data.readStrongBinder());
          this.unsubscribeFlightDataEvent(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        // pid comes first and the callback second, the reverse of the flight-data subscribe cases,
        // which send list and pid before the callback.
        case TRANSACTION_registerFlightDataEventController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback _arg1;
          // The same callback type as subscribeFlightDataEvent, read here after pid instead of
          // after a list.
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerFlightDataEventController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Only pid is sent; no callback travels with the unregister.
        case TRANSACTION_unregisterFlightDataEventController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterFlightDataEventController(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_deactivatePlayerDone:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.deactivatePlayerDone(_arg0);
          reply.writeNoException();
          return true;
        }
        // The single int here is playType, not a pid or player id.
        case TRANSACTION_updatePlayerBWStatus:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.updatePlayerBWStatus(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IFlightMapImageEventCallback binder.
        case TRANSACTION_subscribeFlightMapImageEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback _arg1;
          // A null binder from the client gives a null callback at this point.
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback.Stub.asInterface(data.readStrongBinder());
          this.subscribeFlightMapImageEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_activateMap:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.activateMap(_arg0);
          reply.writeNoException();
          return true;
        }
        // Same layout as subscribeFlightMapImageEvent, pid then callback.
        case TRANSACTION_unsubscribeFlightMapImageEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback.Stub.asInterface(data.readStrongBinder());
          // The service receives the callback so it can match the one given at subscription.
          this.unsubscribeFlightMapImageEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an ISeatEventCallback binder.
        case TRANSACTION_registerSeatPairingController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerSeatPairingController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Layout: list, then pid. Unlike subscribe, no callback binder follows.
        case TRANSACTION_subscribeSeatPairingEvent:
        {
          data.enforceInterface(descriptor);
          java.util.List _arg0;
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _arg0 = data.readArrayList(cl);
          int _arg1;
          _arg1 = data.readInt();
          // Only the list and pid reach the service on this path.
          this.subscribeSeatPairingEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Same list-then-pid layout as subscribeSeatPairingEvent.
        case TRANSACTION_unsubscribeSeatPairingEvent:
        {
          data.enforceInterface(descriptor);
          java.util.List _arg0;
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          _arg0 = data.readArrayList(cl);
          int _arg1;
          _arg1 = data.readInt();
          this.unsubscribeSeatPairingEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterSeatPairingController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterSeatPairingController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an ISystemServiceEventCallback binder.
        case TRANSACTION_registerSystemServiceController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerSystemServiceController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid, with no callback.
        case TRANSACTION_subscribeSystemServiceEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeSystemServiceEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeSystemServiceEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeSystemServiceEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterSystemServiceController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterSystemServiceController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IPacInternalEventCallback binder.
        case TRANSACTION_registerPacInternalEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerPacInternalEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeLoggingUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeLoggingUpdateEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeLoggingUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeLoggingUpdateEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterPacInternalEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterPacInternalEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IIfeServiceEventCallback binder.
        case TRANSACTION_registerIfeSystemEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerIfeSystemEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterIfeSystemEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterIfeSystemEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IInventoryAdjstEventCallback binder.
        case TRANSACTION_registerCrewCatalogController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCrewCatalogController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeInventoryAdjstEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeInventoryAdjstEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeInventoryAdjstEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeInventoryAdjstEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterCrewCatalogController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterCrewCatalogController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IComponentActivationCallback binder.
        case TRANSACTION_registerComponentController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback.Stub.asInterface(data.readStrongBinder());
          this.registerComponentController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeComponentActivationEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeComponentActivationEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeComponentActivationEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeComponentActivationEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterComponentController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterComponentController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an ILiveTextNewsUpdateCallback binder. Subscription and callback
        // arrive together; there is no separate register call.
        case TRANSACTION_subscribeLiveTextNewsUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback.Stub.asInterface(data.readStrongBinder());
          this.subscribeLiveTextNewsUpdateEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // Only pid is sent, so the service is not given the callback when unsubscribing.
        case TRANSACTION_unsubscribeLiveTextNewsUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeLiveTextNewsUpdateEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an ICatalogStatusUpdateCallback binder, combining register and
        // subscribe like the live-text case.
        case TRANSACTION_subscribeCatalogStatusUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback.Stub.asInterface(data.readStrongBinder());
          this.subscribeCatalogStatusUpdateEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeCatalogStatusUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeCatalogStatusUpdateEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IStationListingChangedCallback binder.
        case TRANSACTION_registerExtvMetadataController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback.Stub.asInterface(data.readStrongBinder());
          this.registerExtvMetadataController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeStationListingChangedEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeStationListingChangedEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeStationListingChangedEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeStationListingChangedEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterExtvMetadataController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterExtvMetadataController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IConnectingGateInfoChangedCallback binder.
        case TRANSACTION_registerConnectingGateController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback.Stub.asInterface(data.readStrongBinder());
          this.registerConnectingGateController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeConnectingGateChangedEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeConnectingGateChangedEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeConnectingGateChangedEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeConnectingGateChangedEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterConnectingGateController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterConnectingGateController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IOrderStatusChangedCallback binder.
        case TRANSACTION_registerCrewOrderController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCrewOrderController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeCrewOrderChangedEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeCrewOrderChangedEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeCrewOrderChangedEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeCrewOrderChangedEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterCrewOrderController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterCrewOrderController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IPesEventCallback binder.
        case TRANSACTION_registerServiceLightController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerServiceLightController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // No arguments: only the token is checked before the call.
        case TRANSACTION_getReadingLight:
        {
          data.enforceInterface(descriptor);
          // The service's list is taken as is, and may be null.
          java.util.List _result = this.getReadingLight();
          reply.writeNoException();
          // Written with writeList, so the proxy must read it back with readArrayList.
          reply.writeList(_result);
          return true;
        }
        // No arguments. The reply is a single int after the marker.
        case TRANSACTION_getAttendantCall:
        {
          data.enforceInterface(descriptor);
          int _result = this.getAttendantCall();
          reply.writeNoException();
          // The raw int goes back to the client without any mapping.
          reply.writeInt(_result);
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterServiceLightController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterServiceLightController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an ISettingsEventCallback binder.
        case TRANSACTION_registerSettingsController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerSettingsController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // No arguments. The boolean result travels as an int.
        case TRANSACTION_getCapsenceLedState:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getCapsenceLedState();
          reply.writeNoException();
          // true is sent as 1 and false as 0; the proxy treats any nonzero value as true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterSettingsController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterSettingsController(_arg0);
          reply.writeNoException();
          return true;
        }
        // No arguments. The reply is the int status after the marker.
        case TRANSACTION_getPaStatus:
        {
          data.enforceInterface(descriptor);
          int _result = this.getPaStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        // No arguments. The boolean result is encoded as 1 or 0.
        case TRANSACTION_getDecompressionStatus:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getDecompressionStatus();
          reply.writeNoException();
          // The same 1/0 encoding as getCapsenceLedState.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // No arguments. The boolean result is encoded as 1 or 0 like the other status getters.
        case TRANSACTION_getWeightOnWheelsStatus:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getWeightOnWheelsStatus();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        // Layout: pid, then an IExConnectEventCallback binder.
        case TRANSACTION_registerExConnectUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerExConnectUpdateEvent(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterExConnectUpdateEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterExConnectUpdateEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // A string goes in and a binder comes out; the binder lets the client reach another
        // service object by name.
        case TRANSACTION_requestService:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // The name arrives exactly as the client wrote it, and is null if the client passed
          // null.
          _arg0 = data.readString();
          android.os.IBinder _result = this.requestService(_arg0);
          reply.writeNoException();
          // writeStrongBinder accepts null, so when no service is found by that name the client
          // receives a null binder.
          reply.writeStrongBinder(_result);
          return true;
        }
        // Layout: pid, then an IServiceDiscoveryEventCallback binder.
        case TRANSACTION_registerServiceDiscoveryController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerServiceDiscoveryController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_subscribeServiceDiscoveryEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.subscribeServiceDiscoveryEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unsubscribeServiceDiscoveryEvent:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unsubscribeServiceDiscoveryEvent(_arg0);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid.
        case TRANSACTION_unregisterServiceDiscoveryController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterServiceDiscoveryController(_arg0);
          reply.writeNoException();
          return true;
        }
        // Layout: pid, then an IEPGEventCallback binder. This interface has no subscribe or
        // unsubscribe call for EPG events.
        case TRANSACTION_registerEPGController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback _arg1;
          _arg1 = aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback.Stub.asInterface(data.readStrongBinder());
          this.registerEPGController(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        // The payload is a single int, pid. This is the last code in the table.
        case TRANSACTION_unregisterEPGController:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.unregisterEPGController(_arg0);
          reply.writeNoException();
          return true;
        }
        // A code this switch does not list goes to Binder's own handling, which deals only with
        // the codes the framework itself defines.
        default:
        {
          // For an unknown code the result is false, which the calling side can see as transact
          // returning false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi
    {
      /**
       * The binder of the remote service; every call goes through its transact.
       */
      private android.os.IBinder mRemote;
      /**
       * Built only by asInterface, after it has found that the binder is not a local
       * IIfeServiceApi.
       */
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      /**
       * Returns the remote binder, so passing a proxy back across processes hands over the
       * original service binder rather than the proxy.
       */
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      /**
       * Returns the same token the proxy writes at the head of each request.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /**
       * Writes callback binder, playerId, type, the order the register case reads. The reply
       * carries only the exception marker.
       */
      @Override public void register(aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback multiPlayerStatus, int playerId, int type) throws android.os.RemoteException
      {
        // Both parcels come from the platform pool and go back to it in the finally block, so
        // neither may be used after the method returns.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // The token must be written first, because each service-side case starts with
          // enforceInterface.
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null callback is sent as a null binder instead of throwing here.
          _data.writeStrongBinder((((multiPlayerStatus!=null))?(multiPlayerStatus.asBinder()):(null)));
          _data.writeInt(playerId);
          _data.writeInt(type);
          // Flags 0 make a two-way call: the thread blocks until the service has run the method
          // and filled _reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
          // A false status means the service did not handle this code. With a default set, the
          // call is repeated on that default object and the reply is not read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().register(multiPlayerStatus, playerId, type);
            return;
          }
          // Rethrows an exception that the service side recorded in the reply. Without one it
          // simply moves past the marker.
          _reply.readException();
        }
        finally {
          // Recycling in finally returns both parcels to the pool even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes playerId alone.
       */
      @Override public void activatePlayer(int playerId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(playerId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_activatePlayer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().activatePlayer(playerId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes playerId alone, the same shape as activatePlayer.
       */
      @Override public void unregisterPlayer(int playerId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(playerId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterPlayer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterPlayer(playerId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes playerInstance, pid and the unregister flag, and reads back a list.
       */
      @Override public java.util.List getPlayerTypes(int playerInstance, int pid, boolean unregister) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(playerInstance);
          _data.writeInt(pid);
          // The boolean becomes 1 or 0, which the service decodes as nonzero meaning true.
          _data.writeInt(((unregister)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPlayerTypes, _data, _reply, 0);
          // The fallback's answer is returned directly, so with Default installed the caller gets
          // null.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getPlayerTypes(playerInstance, pid, unregister);
          }
          // Must run before the list is read, because the marker sits ahead of the payload in the
          // reply.
          _reply.readException();
          // The list elements are rebuilt with Proxy's class loader, so element classes must be
          // loadable from there.
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          // Assigned inside try, so the value is safe to return after the parcels are recycled.
          _result = _reply.readArrayList(cl);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        // May be null when the service returned null.
        return _result;
      }
      /**
       * Writes list, pid, callback, matching the order the subscribe case reads.
       */
      @Override public void subscribe(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback systemEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // writeList accepts a null list; the service then receives null.
          _data.writeList(eventsList);
          _data.writeInt(pid);
          // The callback's binder is what the service wraps to call back into this process.
          _data.writeStrongBinder((((systemEventCallback!=null))?(systemEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribe(eventsList, pid, systemEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * The same layout as subscribe, so the service can identify the callback it stored earlier.
       */
      @Override public void unsubscribe(java.util.List subscribedEventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback systemEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeList(subscribedEventsList);
          _data.writeInt(pid);
          _data.writeStrongBinder((((systemEventCallback!=null))?(systemEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribe, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribe(subscribedEventsList, pid, systemEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes list, pid, then the flight-data callback.
       */
      @Override public void subscribeFlightDataEvent(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeList(eventsList);
          _data.writeInt(pid);
          _data.writeStrongBinder((((flightDataEventCallback!=null))?(flightDataEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeFlightDataEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeFlightDataEvent(eventsList, pid, flightDataEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes list, pid, then the flight-data callback, mirroring the subscribe call.
       */
      @Override public void unsubscribeFlightDataEvent(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeList(eventsList);
          _data.writeInt(pid);
          _data.writeStrongBinder((((flightDataEventCallback!=null))?(flightDataEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeFlightDataEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeFlightDataEvent(eventsList, pid, flightDataEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid first and then the callback, unlike the flight-data subscribe calls.
       */
      @Override public void registerFlightDataEventController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((flightDataEventCallback!=null))?(flightDataEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerFlightDataEventController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerFlightDataEventController(pid, flightDataEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterFlightDataEventController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterFlightDataEventController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterFlightDataEventController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void deactivatePlayerDone(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_deactivatePlayerDone, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deactivatePlayerDone(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes playType alone.
       */
      @Override public void updatePlayerBWStatus(int playType) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(playType);
          boolean _status = mRemote.transact(Stub.TRANSACTION_updatePlayerBWStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().updatePlayerBWStatus(playType);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the map-image callback.
       */
      @Override public void subscribeFlightMapImageEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback flightMapImageEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((flightMapImageEventCallback!=null))?(flightMapImageEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeFlightMapImageEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeFlightMapImageEvent(pid, flightMapImageEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void activateMap(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_activateMap, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().activateMap(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the map-image callback.
       */
      @Override public void unsubscribeFlightMapImageEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback flightMapImageEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((flightMapImageEventCallback!=null))?(flightMapImageEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeFlightMapImageEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeFlightMapImageEvent(pid, flightMapImageEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the seat callback.
       */
      @Override public void registerSeatPairingController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback seatEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((seatEventCallback!=null))?(seatEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerSeatPairingController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerSeatPairingController(pid, seatEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes list, then pid, with no callback.
       */
      @Override public void subscribeSeatPairingEvent(java.util.List eventsList, int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeList(eventsList);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeSeatPairingEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeSeatPairingEvent(eventsList, pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes list, then pid, the same shape as subscribeSeatPairingEvent.
       */
      @Override public void unsubscribeSeatPairingEvent(java.util.List eventsList, int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeList(eventsList);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeSeatPairingEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeSeatPairingEvent(eventsList, pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterSeatPairingController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterSeatPairingController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterSeatPairingController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the system-service callback.
       */
      @Override public void registerSystemServiceController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback systemServiceEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((systemServiceEventCallback!=null))?(systemServiceEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerSystemServiceController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerSystemServiceController(pid, systemServiceEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeSystemServiceEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeSystemServiceEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeSystemServiceEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeSystemServiceEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeSystemServiceEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeSystemServiceEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterSystemServiceController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterSystemServiceController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterSystemServiceController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the internal-event callback.
       */
      @Override public void registerPacInternalEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback pacInternalEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((pacInternalEventCallback!=null))?(pacInternalEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerPacInternalEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerPacInternalEvent(pid, pacInternalEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeLoggingUpdateEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeLoggingUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeLoggingUpdateEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeLoggingUpdateEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeLoggingUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeLoggingUpdateEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterPacInternalEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterPacInternalEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterPacInternalEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the IIfeServiceEventCallback binder.
       */
      @Override public void registerIfeSystemEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback ifeServiceEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((ifeServiceEventCallback!=null))?(ifeServiceEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerIfeSystemEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerIfeSystemEvent(pid, ifeServiceEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterIfeSystemEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterIfeSystemEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterIfeSystemEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the inventory callback.
       */
      @Override public void registerCrewCatalogController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback inventoryAdjstEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((inventoryAdjstEventCallback!=null))?(inventoryAdjstEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerCrewCatalogController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerCrewCatalogController(pid, inventoryAdjstEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeInventoryAdjstEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeInventoryAdjstEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeInventoryAdjstEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeInventoryAdjstEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeInventoryAdjstEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeInventoryAdjstEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterCrewCatalogController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterCrewCatalogController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterCrewCatalogController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the component-activation callback.
       */
      @Override public void registerComponentController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback componentActivationEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((componentActivationEventCallback!=null))?(componentActivationEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerComponentController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerComponentController(pid, componentActivationEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeComponentActivationEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeComponentActivationEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeComponentActivationEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeComponentActivationEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeComponentActivationEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeComponentActivationEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterComponentController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterComponentController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterComponentController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the live-text callback in a single call.
       */
      @Override public void subscribeLiveTextNewsUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback liveTextNewsUpdateEventCallBack) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((liveTextNewsUpdateEventCallBack!=null))?(liveTextNewsUpdateEventCallBack.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeLiveTextNewsUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeLiveTextNewsUpdateEvent(pid, liveTextNewsUpdateEventCallBack);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone, with no callback.
       */
      @Override public void unsubscribeLiveTextNewsUpdateEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeLiveTextNewsUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeLiveTextNewsUpdateEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the catalog-status callback.
       */
      @Override public void subscribeCatalogStatusUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeCatalogStatusUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeCatalogStatusUpdateEvent(pid, callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeCatalogStatusUpdateEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeCatalogStatusUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeCatalogStatusUpdateEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the station-listing callback.
       */
      @Override public void registerExtvMetadataController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback stationListingCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((stationListingCallback!=null))?(stationListingCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerExtvMetadataController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerExtvMetadataController(pid, stationListingCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeStationListingChangedEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeStationListingChangedEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeStationListingChangedEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeStationListingChangedEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeStationListingChangedEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeStationListingChangedEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterExtvMetadataController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterExtvMetadataController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterExtvMetadataController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the connecting-gate callback.
       */
      @Override public void registerConnectingGateController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback connectingGateCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((connectingGateCallback!=null))?(connectingGateCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerConnectingGateController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerConnectingGateController(pid, connectingGateCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeConnectingGateChangedEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeConnectingGateChangedEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeConnectingGateChangedEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeConnectingGateChangedEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeConnectingGateChangedEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeConnectingGateChangedEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterConnectingGateController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterConnectingGateController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterConnectingGateController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the order-status callback.
       */
      @Override public void registerCrewOrderController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback orderStatusChangedCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((orderStatusChangedCallback!=null))?(orderStatusChangedCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerCrewOrderController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerCrewOrderController(pid, orderStatusChangedCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeCrewOrderChangedEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeCrewOrderChangedEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeCrewOrderChangedEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeCrewOrderChangedEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeCrewOrderChangedEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeCrewOrderChangedEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterCrewOrderController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterCrewOrderController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterCrewOrderController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the IPesEventCallback binder.
       */
      @Override public void registerServiceLightController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback pesEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((pesEventCallback!=null))?(pesEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerServiceLightController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerServiceLightController(pid, pesEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Sends only the token and reads back a list.
       */
      @Override public java.util.List getReadingLight() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.List _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getReadingLight, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getReadingLight();
          }
          // A service-side exception is rethrown before any attempt to read the list.
          _reply.readException();
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          // Built with Proxy's loader. The result is null when the service returned null.
          _result = _reply.readArrayList(cl);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        // Returned after the parcels are recycled; the list is already a separate object by then.
        return _result;
      }
      /**
       * Sends only the token and reads back one int.
       */
      @Override public int getAttendantCall() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAttendantCall, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getAttendantCall();
          }
          _reply.readException();
          // The int is read after the exception marker, in the order the service wrote them.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterServiceLightController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterServiceLightController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterServiceLightController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the settings callback.
       */
      @Override public void registerSettingsController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback settingsEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((settingsEventCallback!=null))?(settingsEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerSettingsController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerSettingsController(pid, settingsEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Sends only the token; the boolean arrives as an int.
       */
      @Override public boolean getCapsenceLedState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCapsenceLedState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCapsenceLedState();
          }
          _reply.readException();
          // Any nonzero int becomes true, matching the service's 1/0 encoding.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterSettingsController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterSettingsController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterSettingsController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Sends only the token and returns the raw int status.
       */
      @Override public int getPaStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPaStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getPaStatus();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Sends only the token; the reply int is decoded with nonzero meaning true.
       */
      @Override public boolean getDecompressionStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDecompressionStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDecompressionStatus();
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Sends only the token; the reply int is decoded the same way as getDecompressionStatus.
       */
      @Override public boolean getWeightOnWheelsStatus() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getWeightOnWheelsStatus, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getWeightOnWheelsStatus();
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes pid, then the IExConnectEventCallback binder.
       */
      @Override public void registerExConnectUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback exConnectCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((exConnectCallback!=null))?(exConnectCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerExConnectUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerExConnectUpdateEvent(pid, exConnectCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterExConnectUpdateEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterExConnectUpdateEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterExConnectUpdateEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Sends the service name and reads back a binder, which may be null.
       */
      @Override public android.os.IBinder requestService(java.lang.String serviceName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null name is written as a null string rather than rejected here.
          _data.writeString(serviceName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_requestService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().requestService(serviceName);
          }
          _reply.readException();
          // The caller usually wraps this binder with the matching interface's asInterface before
          // use.
          _result = _reply.readStrongBinder();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Writes pid, then the service-discovery callback.
       */
      @Override public void registerServiceDiscoveryController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback serviceDiscoveryEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((serviceDiscoveryEventCallback!=null))?(serviceDiscoveryEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerServiceDiscoveryController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerServiceDiscoveryController(pid, serviceDiscoveryEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void subscribeServiceDiscoveryEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeServiceDiscoveryEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().subscribeServiceDiscoveryEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unsubscribeServiceDiscoveryEvent(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeServiceDiscoveryEvent, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unsubscribeServiceDiscoveryEvent(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone.
       */
      @Override public void unregisterServiceDiscoveryController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterServiceDiscoveryController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterServiceDiscoveryController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid, then the EPG callback.
       */
      @Override public void registerEPGController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback epgEventCallback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          _data.writeStrongBinder((((epgEventCallback!=null))?(epgEventCallback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerEPGController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerEPGController(pid, epgEventCallback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes pid alone. This is the last proxy method and uses the highest code.
       */
      @Override public void unregisterEPGController(int pid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(pid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterEPGController, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterEPGController(pid);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by every proxy in the process and set through Stub.setDefaultImpl. While it is
       * null, the fallback branches never run.
       */
      public static aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi sDefaultImpl;
    }
    /**
     * Each code is FIRST_CALL_TRANSACTION plus a running index from 0 to 71. The proxy and the
     * onTransact switch must use the same numbers, so inserting or reordering a method shifts
     * every later code and breaks calls between peers numbered differently.
     */
    static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_activatePlayer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_unregisterPlayer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    /**
     * Offset 3: the first method with a reply payload; most earlier and later codes carry only the
     * marker.
     */
    static final int TRANSACTION_getPlayerTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    /**
     * Offsets 4 and 5 form the subscribe/unsubscribe pair that shares one list-pid-callback
     * layout.
     */
    static final int TRANSACTION_subscribe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_unsubscribe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_subscribeFlightDataEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_unsubscribeFlightDataEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_registerFlightDataEventController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_unregisterFlightDataEventController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    /**
     * Offset 10 takes pid, although its neighbours 1, 2 and 11 take player or play-type ints.
     */
    static final int TRANSACTION_deactivatePlayerDone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    /**
     * Offset 11's single int is playType.
     */
    static final int TRANSACTION_updatePlayerBWStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_subscribeFlightMapImageEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_activateMap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_unsubscribeFlightMapImageEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_registerSeatPairingController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_subscribeSeatPairingEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_unsubscribeSeatPairingEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_unregisterSeatPairingController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_registerSystemServiceController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_subscribeSystemServiceEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_unsubscribeSystemServiceEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_unregisterSystemServiceController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_registerPacInternalEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_subscribeLoggingUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_unsubscribeLoggingUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_unregisterPacInternalEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_registerIfeSystemEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_unregisterIfeSystemEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_registerCrewCatalogController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_subscribeInventoryAdjstEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_unsubscribeInventoryAdjstEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_unregisterCrewCatalogController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_registerComponentController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_subscribeComponentActivationEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_unsubscribeComponentActivationEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_unregisterComponentController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_subscribeLiveTextNewsUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_unsubscribeLiveTextNewsUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_subscribeCatalogStatusUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_unsubscribeCatalogStatusUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_registerExtvMetadataController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_subscribeStationListingChangedEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_unsubscribeStationListingChangedEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_unregisterExtvMetadataController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_registerConnectingGateController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_subscribeConnectingGateChangedEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_unsubscribeConnectingGateChangedEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_unregisterConnectingGateController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    static final int TRANSACTION_registerCrewOrderController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
    static final int TRANSACTION_subscribeCrewOrderChangedEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
    static final int TRANSACTION_unsubscribeCrewOrderChangedEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
    static final int TRANSACTION_unregisterCrewOrderController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
    static final int TRANSACTION_registerServiceLightController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 53);
    /**
     * Offsets 54 and 55 are the first getters with no arguments; 58 and 60 to 62 follow the same
     * pattern.
     */
    static final int TRANSACTION_getReadingLight = (android.os.IBinder.FIRST_CALL_TRANSACTION + 54);
    static final int TRANSACTION_getAttendantCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 55);
    static final int TRANSACTION_unregisterServiceLightController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 56);
    static final int TRANSACTION_registerSettingsController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 57);
    static final int TRANSACTION_getCapsenceLedState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 58);
    static final int TRANSACTION_unregisterSettingsController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 59);
    static final int TRANSACTION_getPaStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 60);
    static final int TRANSACTION_getDecompressionStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 61);
    static final int TRANSACTION_getWeightOnWheelsStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 62);
    static final int TRANSACTION_registerExConnectUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 63);
    static final int TRANSACTION_unregisterExConnectUpdateEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 64);
    /**
     * Offset 65 is the only code that sends a string and the only one that returns a binder.
     */
    static final int TRANSACTION_requestService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 65);
    static final int TRANSACTION_registerServiceDiscoveryController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 66);
    static final int TRANSACTION_subscribeServiceDiscoveryEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 67);
    static final int TRANSACTION_unsubscribeServiceDiscoveryEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 68);
    static final int TRANSACTION_unregisterServiceDiscoveryController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 69);
    static final int TRANSACTION_registerEPGController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 70);
    /**
     * Offset 71 is the highest code; a new method would take offset 72 without shifting existing
     * codes.
     */
    static final int TRANSACTION_unregisterEPGController = (android.os.IBinder.FIRST_CALL_TRANSACTION + 71);
    /**
     * Installs the fallback only once: the first non-null impl wins and later calls return false
     * without replacing it. Passing null always returns false.
     */
    public static boolean setDefaultImpl(aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi impl) {
      // Example: a first call with impl A stores A and returns true; a second call with impl B
      // finds A set and returns false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      // false tells the caller that its impl was not installed.
      return false;
    }
    /**
     * Returns the installed fallback, or null when none has been set.
     */
    public static aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceApi getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * The media-player callback, playerId and type travel in that order under offset 0.
   */
  public void register(aero.panasonic.inflight.services.ifeservice.aidl.IMediaPlayerCallback multiPlayerStatus, int playerId, int type) throws android.os.RemoteException;
  public void activatePlayer(int playerId) throws android.os.RemoteException;
  public void unregisterPlayer(int playerId) throws android.os.RemoteException;
  /**
   * Returns the service's list of player types, or null from a Default fallback or a service that
   * returned null.
   */
  public java.util.List getPlayerTypes(int playerInstance, int pid, boolean unregister) throws android.os.RemoteException;
  /**
   * Pairs with unsubscribe below, which takes the same three arguments.
   */
  public void subscribe(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback systemEventCallback) throws android.os.RemoteException;
  /**
   * The service receives the same list, pid and callback layout as subscribe.
   */
  public void unsubscribe(java.util.List subscribedEventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemEventCallback systemEventCallback) throws android.os.RemoteException;
  public void subscribeFlightDataEvent(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException;
  public void unsubscribeFlightDataEvent(java.util.List eventsList, int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException;
  /**
   * Takes pid before the callback, unlike subscribeFlightDataEvent, which sends list and pid
   * first.
   */
  public void registerFlightDataEventController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightDataEventCallback flightDataEventCallback) throws android.os.RemoteException;
  public void unregisterFlightDataEventController(int pid) throws android.os.RemoteException;
  public void deactivatePlayerDone(int pid) throws android.os.RemoteException;
  /**
   * Its only argument is playType; no pid is sent.
   */
  public void updatePlayerBWStatus(int playType) throws android.os.RemoteException;
  public void subscribeFlightMapImageEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback flightMapImageEventCallback) throws android.os.RemoteException;
  public void activateMap(int pid) throws android.os.RemoteException;
  public void unsubscribeFlightMapImageEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IFlightMapImageEventCallback flightMapImageEventCallback) throws android.os.RemoteException;
  public void registerSeatPairingController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISeatEventCallback seatEventCallback) throws android.os.RemoteException;
  /**
   * Subscribes a list for pid without a callback argument; the seat callback is given separately
   * by registerSeatPairingController.
   */
  public void subscribeSeatPairingEvent(java.util.List eventsList, int pid) throws android.os.RemoteException;
  public void unsubscribeSeatPairingEvent(java.util.List eventsList, int pid) throws android.os.RemoteException;
  public void unregisterSeatPairingController(int pid) throws android.os.RemoteException;
  public void registerSystemServiceController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISystemServiceEventCallback systemServiceEventCallback) throws android.os.RemoteException;
  public void subscribeSystemServiceEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeSystemServiceEvent(int pid) throws android.os.RemoteException;
  public void unregisterSystemServiceController(int pid) throws android.os.RemoteException;
  public void registerPacInternalEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IPacInternalEventCallback pacInternalEventCallback) throws android.os.RemoteException;
  public void subscribeLoggingUpdateEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeLoggingUpdateEvent(int pid) throws android.os.RemoteException;
  public void unregisterPacInternalEvent(int pid) throws android.os.RemoteException;
  /**
   * Pairs with unregisterIfeSystemEvent; this interface has no separate subscribe call for this
   * callback.
   */
  public void registerIfeSystemEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IIfeServiceEventCallback ifeServiceEventCallback) throws android.os.RemoteException;
  public void unregisterIfeSystemEvent(int pid) throws android.os.RemoteException;
  public void registerCrewCatalogController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IInventoryAdjstEventCallback inventoryAdjstEventCallback) throws android.os.RemoteException;
  public void subscribeInventoryAdjstEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeInventoryAdjstEvent(int pid) throws android.os.RemoteException;
  public void unregisterCrewCatalogController(int pid) throws android.os.RemoteException;
  public void registerComponentController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IComponentActivationCallback componentActivationEventCallback) throws android.os.RemoteException;
  public void subscribeComponentActivationEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeComponentActivationEvent(int pid) throws android.os.RemoteException;
  public void unregisterComponentController(int pid) throws android.os.RemoteException;
  public void subscribeLiveTextNewsUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ILiveTextNewsUpdateCallback liveTextNewsUpdateEventCallBack) throws android.os.RemoteException;
  public void unsubscribeLiveTextNewsUpdateEvent(int pid) throws android.os.RemoteException;
  /**
   * The callback is passed with the subscription itself, and unsubscribeCatalogStatusUpdateEvent
   * takes only pid.
   */
  public void subscribeCatalogStatusUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ICatalogStatusUpdateCallback callback) throws android.os.RemoteException;
  public void unsubscribeCatalogStatusUpdateEvent(int pid) throws android.os.RemoteException;
  public void registerExtvMetadataController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IStationListingChangedCallback stationListingCallback) throws android.os.RemoteException;
  public void subscribeStationListingChangedEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeStationListingChangedEvent(int pid) throws android.os.RemoteException;
  public void unregisterExtvMetadataController(int pid) throws android.os.RemoteException;
  public void registerConnectingGateController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IConnectingGateInfoChangedCallback connectingGateCallback) throws android.os.RemoteException;
  public void subscribeConnectingGateChangedEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeConnectingGateChangedEvent(int pid) throws android.os.RemoteException;
  public void unregisterConnectingGateController(int pid) throws android.os.RemoteException;
  public void registerCrewOrderController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IOrderStatusChangedCallback orderStatusChangedCallback) throws android.os.RemoteException;
  public void subscribeCrewOrderChangedEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeCrewOrderChangedEvent(int pid) throws android.os.RemoteException;
  public void unregisterCrewOrderController(int pid) throws android.os.RemoteException;
  public void registerServiceLightController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IPesEventCallback pesEventCallback) throws android.os.RemoteException;
  /**
   * May return null, either from the service or from the Default fallback.
   */
  public java.util.List getReadingLight() throws android.os.RemoteException;
  /**
   * Returns the raw int the service sends; the Default fallback returns 0.
   */
  public int getAttendantCall() throws android.os.RemoteException;
  public void unregisterServiceLightController(int pid) throws android.os.RemoteException;
  public void registerSettingsController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.ISettingsEventCallback settingsEventCallback) throws android.os.RemoteException;
  /**
   * The value crosses the process boundary as 1 or 0 and is decoded with nonzero meaning true.
   */
  public boolean getCapsenceLedState() throws android.os.RemoteException;
  public void unregisterSettingsController(int pid) throws android.os.RemoteException;
  /**
   * Returns the int status unchanged; the Default fallback returns 0.
   */
  public int getPaStatus() throws android.os.RemoteException;
  /**
   * Boolean carried as an int; false under the Default fallback.
   */
  public boolean getDecompressionStatus() throws android.os.RemoteException;
  /**
   * Boolean carried as an int; false under the Default fallback.
   */
  public boolean getWeightOnWheelsStatus() throws android.os.RemoteException;
  public void registerExConnectUpdateEvent(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IExConnectEventCallback exConnectCallback) throws android.os.RemoteException;
  public void unregisterExConnectUpdateEvent(int pid) throws android.os.RemoteException;
  /**
   * Returns the binder found for serviceName, or null; wrap it with the target interface's
   * asInterface before calling it.
   */
  public android.os.IBinder requestService(java.lang.String serviceName) throws android.os.RemoteException;
  public void registerServiceDiscoveryController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IServiceDiscoveryEventCallback serviceDiscoveryEventCallback) throws android.os.RemoteException;
  public void subscribeServiceDiscoveryEvent(int pid) throws android.os.RemoteException;
  public void unsubscribeServiceDiscoveryEvent(int pid) throws android.os.RemoteException;
  public void unregisterServiceDiscoveryController(int pid) throws android.os.RemoteException;
  /**
   * Registers an EPG callback for pid; the only counterpart is unregisterEPGController.
   */
  public void registerEPGController(int pid, aero.panasonic.inflight.services.ifeservice.aidl.IEPGEventCallback epgEventCallback) throws android.os.RemoteException;
  /**
   * Takes only pid, so the service must find the callback it stored at registration by pid.
   */
  public void unregisterEPGController(int pid) throws android.os.RemoteException;
}
