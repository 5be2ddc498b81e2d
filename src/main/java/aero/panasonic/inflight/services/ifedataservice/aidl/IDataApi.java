/*
 * Defines a Binder IPC contract for a data service, together with both ends of it.
 * Stub.asInterface gives callers the implementation object directly when it is a matching local
 * Stub, and otherwise wraps the IBinder in a Proxy. Each Proxy method writes the interface token
 * and its arguments into a Parcel in a fixed order, sends a blocking transaction under a numbered
 * code, then reads an exception marker and any result. Stub.onTransact checks the token, reads the
 * arguments back in the same order, calls the concrete subclass and writes the reply. A fallback
 * set once through setDefaultImpl serves calls the receiver does not handle, and Default is a
 * do-nothing implementation.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every operation throws RemoteException because a call may cross a process boundary. Methods that
 * return String pass the receiver's answer back as a single string. Void methods still wait for
 * the reply, so an exception raised on the far side reaches the caller.
 */
public interface IDataApi extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IDataApi {
        /**
         * This string has three uses: it is the key for attachInterface and queryLocalInterface,
         * it is the token each Proxy writes at the head of a request, and it is the value
         * enforceInterface compares that token with. Both processes must hold the identical
         * string, or every checked transaction is rejected before its arguments are read.
         */
        private static final String DESCRIPTOR = "aero.panasonic.inflight.services.ifedataservice.aidl.IDataApi";

        /**
         * Transaction codes are the wire identity of each method: Proxy passes one to transact,
         * and onTransact switches on it. They start at 1, the first code Binder leaves to
         * applications. A peer built with different numbers would run a different method for the
         * same call, so existing values must keep their meaning.
         */
        static final int TRANSACTION_registerMetadata = 1;
        static final int TRANSACTION_registerMetadataImage = 2;
        static final int TRANSACTION_sendMetadataRequest = 3;
        static final int TRANSACTION_unregisterMetadata = 4;
        static final int TRANSACTION_cancelRequest = 5;
        static final int TRANSACTION_registerFlightData = 6;
        static final int TRANSACTION_fetchFlightData = 7;
        static final int TRANSACTION_unregisterFlightData = 8;
        /**
         * The V2 flight-data calls have codes of their own, even though registerFlightDataV2 takes
         * the same callback type as registerFlightData. The code alone decides which
         * implementation method the receiver runs.
         */
        static final int TRANSACTION_registerFlightDataV2 = 9;
        static final int TRANSACTION_fetchFlightDataV2 = 10;
        static final int TRANSACTION_registerFlightMapImage = 11;
        static final int TRANSACTION_getAvailableFlightMapImageResolutions = 12;
        static final int TRANSACTION_downloadFlightMapImage = 13;
        static final int TRANSACTION_unregisterFlightMapImage = 14;
        static final int TRANSACTION_registerSeatPairing = 15;
        static final int TRANSACTION_initiateSeatPairing = 16;
        static final int TRANSACTION_initiateSeatPairingWithPasscode = 17;
        static final int TRANSACTION_unpairSeatPairing = 18;
        static final int TRANSACTION_unregisterSeatPairing = 19;
        static final int TRANSACTION_sendRemoteControlMessage = 20;
        /**
         * The plain and Sync remote-control messages travel identically: a blocking call that
         * carries two strings and an int and returns a string. Only the code separates them, so
         * any difference in behaviour lives in the implementation.
         */
        static final int TRANSACTION_sendRemoteControlMessageSync = 21;
        static final int TRANSACTION_registerAirportInfo = 22;
        static final int TRANSACTION_requestAirportInfoByIcao = 23;
        static final int TRANSACTION_unregisterAirportInfo = 24;
        static final int TRANSACTION_registerParentalControl = 25;
        static final int TRANSACTION_setParentalControlRating = 26;
        static final int TRANSACTION_unregisterParentalControl = 27;
        static final int TRANSACTION_registerSystemServiceInfo = 28;
        static final int TRANSACTION_getSeatServiceList = 29;
        static final int TRANSACTION_getAvailableServiceList = 30;
        static final int TRANSACTION_unregisterSystemServiceInfo = 31;
        static final int TRANSACTION_registerCatalog = 32;
        static final int TRANSACTION_sendCatalogRequest = 33;
        static final int TRANSACTION_unregisterCatalog = 34;
        static final int TRANSACTION_cancelCatalogRequest = 35;
        static final int TRANSACTION_registerServiceDiscovery = 36;
        static final int TRANSACTION_getAvailableServices = 37;
        static final int TRANSACTION_getServerStatus = 38;
        static final int TRANSACTION_unregisterServiceDiscovery = 39;
        static final int TRANSACTION_registerCrewSession = 40;
        static final int TRANSACTION_sendCrewAuthenticationRequest = 41;
        static final int TRANSACTION_unregisterCrewSession = 42;
        static final int TRANSACTION_cancelSessionRequest = 43;
        static final int TRANSACTION_registerComponentController = 44;
        static final int TRANSACTION_sendComponentRequest = 45;
        static final int TRANSACTION_startComponentUploadRequest = 46;
        static final int TRANSACTION_skipCurrentComponent = 47;
        static final int TRANSACTION_unregisterComponentController = 48;
        static final int TRANSACTION_cancelComponentRequest = 49;
        static final int TRANSACTION_registerAnalytics = 50;
        static final int TRANSACTION_sendAnalyticsRequest = 51;
        static final int TRANSACTION_unregisterAnalytics = 52;
        static final int TRANSACTION_registerLiveTextNewsCallback = 53;
        static final int TRANSACTION_sendLiveTextNewsRequest = 54;
        static final int TRANSACTION_cancelLiveTextNewsRequest = 55;
        static final int TRANSACTION_unregisterLiveTextNewsCallback = 56;
        static final int TRANSACTION_registerExtvMetadata = 57;
        static final int TRANSACTION_sendExtvMetadataRequest = 58;
        static final int TRANSACTION_cancelExtvMetadataRequest = 59;
        static final int TRANSACTION_unregisterExtvMetadata = 60;
        static final int TRANSACTION_registerAdvertising = 61;
        static final int TRANSACTION_sendAdvertisingRequest = 62;
        static final int TRANSACTION_unregisterAdvertising = 63;
        static final int TRANSACTION_registerPayPerView = 64;
        static final int TRANSACTION_sendPayPerViewRequest = 65;
        static final int TRANSACTION_cancelPayPerViewRequest = 66;
        static final int TRANSACTION_unregisterPayPerView = 67;
        static final int TRANSACTION_registerConnectingGate = 68;
        static final int TRANSACTION_sendConnectingGateRequest = 69;
        static final int TRANSACTION_cancelConnectingGateRequest = 70;
        static final int TRANSACTION_unregisterConnectingGate = 71;
        static final int TRANSACTION_registerCrewOrder = 72;
        static final int TRANSACTION_sendCrewOrderRequest = 73;
        static final int TRANSACTION_cancelCrewOrderRequest = 74;
        static final int TRANSACTION_unregisterCrewOrder = 75;
        static final int TRANSACTION_registerCatalogStatusCallback = 76;
        static final int TRANSACTION_sendEnableCatalogRequest = 77;
        static final int TRANSACTION_sendDisableCatalogRequest = 78;
        static final int TRANSACTION_sendEnableOrderingRequest = 79;
        static final int TRANSACTION_sendDisableOrderingRequest = 80;
        static final int TRANSACTION_sendGetCatalogStatusRequest = 81;
        static final int TRANSACTION_unregisterCatalogStatusCallback = 82;
        static final int TRANSACTION_registerEPG = 83;
        static final int TRANSACTION_sendEPGRequest = 84;
        static final int TRANSACTION_cancelEPGRequest = 85;
        static final int TRANSACTION_unregisterEPG = 86;
        static final int TRANSACTION_registerRoutesController = 87;
        static final int TRANSACTION_sendRoutesInfoRequest = 88;
        static final int TRANSACTION_cancelRoutesInfoRequest = 89;
        static final int TRANSACTION_unregisterRoutesController = 90;
        static final int TRANSACTION_registerExConnect = 91;
        static final int TRANSACTION_sendExConnectRequest = 92;
        static final int TRANSACTION_cancelExConnectRequest = 93;
        static final int TRANSACTION_unregisterExConnect = 94;
        static final int TRANSACTION_getServiceVersion = 95;
        static final int TRANSACTION_registerPassengerData = 96;
        static final int TRANSACTION_requestPassengerData = 97;
        static final int TRANSACTION_unregisterPassengerData = 98;
        static final int TRANSACTION_requestService = 99;
        static final int TRANSACTION_setAirlineId = 100;
        static final int TRANSACTION_sendGetSeatServiceCapabilityMessage = 101;
        /**
         * This is the highest code in use. A new method needs a fresh value above it, because
         * reusing a number would send calls from older peers to the new method.
         */
        static final int TRANSACTION_sendCrewMessageSync = 102;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface find it.
            // Without this call, asInterface in the same process would wrap even a local Stub in a
            // Proxy and parcel every call.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDataApi asInterface(IBinder iBinder) {
            // A null binder, such as before a service connection has delivered one, yields null,
            // so callers must check the result before using it.
            if (iBinder == null) {
                return null;
            }
            // For a binder owned by this process with an interface attached under this descriptor,
            // the local object comes back. For a binder owned by another process, the result is
            // null.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test catches an object attached under this descriptor that does not
            // implement IDataApi. Such a binder is reached through a Proxy, just like a remote
            // one. A new Proxy is built on every call; none is cached.
            if (iInterface == null || !(iInterface instanceof IDataApi)) {
                return new IDataApi.Stub.Proxy(iBinder);
            }
            // In the local case calls go straight to the implementation. Arguments are passed by
            // reference instead of being copied through a Parcel, so the implementation sees the
            // caller's own objects.
            return (IDataApi)iInterface;
        }

        public android.os.IBinder asBinder()
        {
            // Stub is itself the Binder, so the binder handed to clients and the object that
            // serves their calls are the same instance.
            return this;
        }

        /**
         * Runs on the receiving side for each incoming call: i is the transaction code, data is
         * the request a Proxy wrote, and reply is sent back. Each handled case checks the token,
         * reads the arguments in the writer's order, invokes the abstract method, writes the
         * no-exception marker and then any result, and finally returns true.
         */
        public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are declared once for the whole switch. catalogManagementRequest is
            // reused by five cases and componentRequest by two. Being locals, none of them keeps a
            // value from one transaction to the next.
            PassengerDataRequestParcelable passengerDataRequest;
            ExConnectRequestParcelable exConnectRequest;
            RoutesInfoRequestParcelable routesInfoRequest;
            EPGRequestParcelable epgRequest;
            CatalogManagementRequestParcelable catalogManagementRequest;
            CrewOrderRequestParcelable crewOrderRequest;
            ConnectingGateRequestParcelable connectingGateRequest;
            PayPerViewRequestParcelable payPerViewRequest;
            AdvertisingRequestParcelable advertisingRequest;
            ExtvMetadataRequestParcelable extvMetadataRequest;
            LtnRequestParcelable ltnRequest;
            AnalyticsRequestParcelable analyticsRequest;
            ComponentRequestParcelable componentRequest;
            CrewSessionRequestParcelable crewSessionRequest;
            CatalogRequestParcelable catalogRequest;
            ParentalControlRequestParcelable parentalControlRequest;
            AirportInfoRequestParcelable airportInfoRequest;
            MetadataRequestParcelable metadataRequest;
            // result holds the String answer of whichever method ran. _result_ibinder is used only
            // by requestService.
            String result;
            android.os.IBinder _result_ibinder;

            // The cases are listed in descending code order. The order has no effect on dispatch;
            // only the code value matters.
            switch (i) {
                // Reads two strings and then an int, the order in which Proxy.sendCrewMessageSync
                // writes them. Java evaluates call arguments left to right, which is what makes
                // these reads line up with the writes.
                case TRANSACTION_sendCrewMessageSync:
                    // enforceInterface consumes the token Proxy wrote first and throws a
                    // SecurityException if it differs from DESCRIPTOR. A mismatched peer therefore
                    // fails before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    result = this.sendCrewMessageSync(data.readString(), data.readString(), data.readInt());
                    // The no-exception marker always comes before the result. Proxy calls
                    // readException before readString, so swapping these two writes would make the
                    // caller misread the reply.
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Same layout as the crew message: two strings and an int go in, one string comes
                // out.
                case TRANSACTION_sendGetSeatServiceCapabilityMessage:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.sendGetSeatServiceCapabilityMessage(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Reads the int before the string, matching the order in which Proxy.setAirlineId
                // writes its id and data. This is a void method, so only the marker is written
                // back.
                case TRANSACTION_setAirlineId:
                    data.enforceInterface(DESCRIPTOR);
                    this.setAirlineId(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // The IBinder returned by requestService goes back through writeStrongBinder and
                // may be null. The calling side receives it through readStrongBinder.
                case TRANSACTION_requestService:
                    data.enforceInterface(DESCRIPTOR);
                    _result_ibinder = this.requestService(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(_result_ibinder);
                    break;
                // Unregister transactions carry a single int and return nothing but the marker.
                case TRANSACTION_unregisterPassengerData:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterPassengerData(data.readInt());
                    reply.writeNoException();
                    break;
                // Nullable parcelable argument: the Proxy writes a flag int, either 1 followed by
                // the object's fields, or just 0 for null. The flag is read first, then
                // createFromParcel consumes the object, and only then is the trailing user int
                // read. For example, a parcel of 1, fields, 7 yields a request and user 7, while
                // 0, 7 yields null and user 7.
                case TRANSACTION_requestPassengerData:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        passengerDataRequest = PassengerDataRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        passengerDataRequest = null;
                    }
                    result = this.requestPassengerData(passengerDataRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // The callback arrives as a binder, and the callback type's own asInterface turns
                // it into an object this side can call. The user int follows the binder in the
                // parcel.
                case TRANSACTION_registerPassengerData:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerPassengerData(IPassengerDataCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Takes nothing beyond the interface token and answers with a single string.
                case TRANSACTION_getServiceVersion:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getServiceVersion();
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Single-int unregister for the ExConnect group.
                case TRANSACTION_unregisterExConnect:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterExConnect(data.readInt());
                    reply.writeNoException();
                    break;
                // Reads the request id int first and the token string second, the order in which
                // the ExConnect cancel proxy writes them.
                case TRANSACTION_cancelExConnectRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelExConnectRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // The ExConnect request uses the flag, then object, then user layout. A 0 flag
                // delivers null to sendExConnectRequest, which decides what a null request means.
                case TRANSACTION_sendExConnectRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        exConnectRequest = ExConnectRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        exConnectRequest = null;
                    }
                    result = this.sendExConnectRequest(exConnectRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the binder first and the user int second.
                case TRANSACTION_registerExConnect:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerExConnect(IExConnectCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_unregisterRoutesController:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterRoutesController(data.readInt());
                    reply.writeNoException();
                    break;
                // Route cancellation uses the id-then-token layout. Both values are passed to the
                // implementation unchanged.
                case TRANSACTION_cancelRoutesInfoRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelRoutesInfoRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // A RoutesInfoRequestParcelable is rebuilt only when its flag is nonzero. The user
                // int is read after the object, whether or not one was present.
                case TRANSACTION_sendRoutesInfoRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        routesInfoRequest = RoutesInfoRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        routesInfoRequest = null;
                    }
                    result = this.sendRoutesInfoRequest(routesInfoRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registers an IRoutesInfoCallback, reading the binder before the int, the same
                // order registerRoutesController in Proxy writes.
                case TRANSACTION_registerRoutesController:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerRoutesController(IRoutesInfoCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // The EPG group runs register, send, cancel and unregister under codes 83 to 86.
                // This case reads one int.
                case TRANSACTION_unregisterEPG:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterEPG(data.readInt());
                    reply.writeNoException();
                    break;
                // The EPG cancel reads the id int and then the token string.
                case TRANSACTION_cancelEPGRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelEPGRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // A null EPGRequestParcelable is signalled by a 0 flag and reaches sendEPGRequest
                // as null.
                case TRANSACTION_sendEPGRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        epgRequest = EPGRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        epgRequest = null;
                    }
                    result = this.sendEPGRequest(epgRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // The EPG callback binder comes first, then the user int.
                case TRANSACTION_registerEPG:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerEPG(IEPGCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters the catalog-status callback using one int.
                case TRANSACTION_unregisterCatalogStatusCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCatalogStatusCallback(data.readInt());
                    reply.writeNoException();
                    break;
                // The five cases starting here share one parcel type and identical reading steps.
                // Only the code chooses among get-status, disable ordering, enable ordering,
                // disable catalog and enable catalog, and each returns its string answer.
                case TRANSACTION_sendGetCatalogStatusRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        catalogManagementRequest = CatalogManagementRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        catalogManagementRequest = null;
                    }
                    result = this.sendGetCatalogStatusRequest(catalogManagementRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Disable ordering reads the flag, then the optional
                // CatalogManagementRequestParcelable, then the user int.
                case TRANSACTION_sendDisableOrderingRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        catalogManagementRequest = CatalogManagementRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        catalogManagementRequest = null;
                    }
                    result = this.sendDisableOrderingRequest(catalogManagementRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Enable ordering has the same layout as disable ordering, under its own code.
                case TRANSACTION_sendEnableOrderingRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        catalogManagementRequest = CatalogManagementRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        catalogManagementRequest = null;
                    }
                    result = this.sendEnableOrderingRequest(catalogManagementRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Disable catalog reuses catalogManagementRequest, which is reassigned here before
                // use, so nothing carries over from another case.
                case TRANSACTION_sendDisableCatalogRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        catalogManagementRequest = CatalogManagementRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        catalogManagementRequest = null;
                    }
                    result = this.sendDisableCatalogRequest(catalogManagementRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Enable catalog is the last of the five catalog-management requests. Its string
                // result is written after the marker.
                case TRANSACTION_sendEnableCatalogRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        catalogManagementRequest = CatalogManagementRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        catalogManagementRequest = null;
                    }
                    result = this.sendEnableCatalogRequest(catalogManagementRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registers an ICatalogManagementCallback, reading the binder before the int.
                case TRANSACTION_registerCatalogStatusCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCatalogStatusCallback(ICatalogManagementCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters the crew-order callback using one int.
                case TRANSACTION_unregisterCrewOrder:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCrewOrder(data.readInt());
                    reply.writeNoException();
                    break;
                // The crew-order cancel reads the id int and then the token string.
                case TRANSACTION_cancelCrewOrderRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelCrewOrderRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // The crew-order request uses the nullable layout and returns a string.
                case TRANSACTION_sendCrewOrderRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        crewOrderRequest = CrewOrderRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        crewOrderRequest = null;
                    }
                    result = this.sendCrewOrderRequest(crewOrderRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // The ICrewOrderCallback binder is read before the user int.
                case TRANSACTION_registerCrewOrder:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCrewOrder(ICrewOrderCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters the connecting-gate callback using one int.
                case TRANSACTION_unregisterConnectingGate:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterConnectingGate(data.readInt());
                    reply.writeNoException();
                    break;
                // The connecting-gate cancel reads the id int and then the token string.
                case TRANSACTION_cancelConnectingGateRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelConnectingGateRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // The connecting-gate request is read as flag, optional object, then user, and
                // answered with a string.
                case TRANSACTION_sendConnectingGateRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        connectingGateRequest = ConnectingGateRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        connectingGateRequest = null;
                    }
                    result = this.sendConnectingGateRequest(connectingGateRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IConnectingGateCallback binder and then the int.
                case TRANSACTION_registerConnectingGate:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerConnectingGate(IConnectingGateCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters the pay-per-view callback using one int.
                case TRANSACTION_unregisterPayPerView:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterPayPerView(data.readInt());
                    reply.writeNoException();
                    break;
                // The pay-per-view cancel reads the id int and then the token string.
                case TRANSACTION_cancelPayPerViewRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelPayPerViewRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // The pay-per-view request uses the same nullable layout. A 0 flag hands null to
                // sendPayPerViewRequest.
                case TRANSACTION_sendPayPerViewRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        payPerViewRequest = PayPerViewRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        payPerViewRequest = null;
                    }
                    result = this.sendPayPerViewRequest(payPerViewRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IPayPerViewCallback binder and then the int.
                case TRANSACTION_registerPayPerView:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerPayPerView(IPayPerViewCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Advertising has no cancel code among the constants; it has only register, send
                // and unregister. This case reads one int.
                case TRANSACTION_unregisterAdvertising:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterAdvertising(data.readInt());
                    reply.writeNoException();
                    break;
                // The advertising request is read as flag, optional object, then user, and
                // answered with a string.
                case TRANSACTION_sendAdvertisingRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        advertisingRequest = AdvertisingRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        advertisingRequest = null;
                    }
                    result = this.sendAdvertisingRequest(advertisingRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IAdvertisingCallback binder and then the int.
                case TRANSACTION_registerAdvertising:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerAdvertising(IAdvertisingCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters the extv-metadata callback using one int.
                case TRANSACTION_unregisterExtvMetadata:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterExtvMetadata(data.readInt());
                    reply.writeNoException();
                    break;
                // The extv-metadata cancel reads the id int and then the token string.
                case TRANSACTION_cancelExtvMetadataRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelExtvMetadataRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // The extv-metadata request uses the nullable layout and returns a string.
                case TRANSACTION_sendExtvMetadataRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        extvMetadataRequest = ExtvMetadataRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        extvMetadataRequest = null;
                    }
                    result = this.sendExtvMetadataRequest(extvMetadataRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IExtvMetadataCallback binder and then the int.
                case TRANSACTION_registerExtvMetadata:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerExtvMetadata(IExtvMetadataCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters the live-text-news callback using one int.
                case TRANSACTION_unregisterLiveTextNewsCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterLiveTextNewsCallback(data.readInt());
                    reply.writeNoException();
                    break;
                // Unlike the other two-argument cancel cases, this one reads the token string
                // first and the user int second, matching Proxy.cancelLiveTextNewsRequest. Reading
                // the int first would misparse the request.
                case TRANSACTION_cancelLiveTextNewsRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelLiveTextNewsRequest(data.readString(), data.readInt());
                    reply.writeNoException();
                    break;
                // The live-text-news request is read as flag, optional LtnRequestParcelable, then
                // user, and answered with a string.
                case TRANSACTION_sendLiveTextNewsRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        ltnRequest = LtnRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        ltnRequest = null;
                    }
                    result = this.sendLiveTextNewsRequest(ltnRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the ILiveTextNewsCallback binder and then the int.
                case TRANSACTION_registerLiveTextNewsCallback:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerLiveTextNewsCallback(ILiveTextNewsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Analytics also has no cancel code. This case unregisters using one int.
                case TRANSACTION_unregisterAnalytics:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterAnalytics(data.readInt());
                    reply.writeNoException();
                    break;
                // The analytics request uses the nullable layout and returns a string.
                case TRANSACTION_sendAnalyticsRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        analyticsRequest = AnalyticsRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        analyticsRequest = null;
                    }
                    result = this.sendAnalyticsRequest(analyticsRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IAnalyticsCallback binder and then the int.
                case TRANSACTION_registerAnalytics:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerAnalytics(IAnalyticsCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // The component cancel reads the id int and then the token string, like the other
                // cancel cases apart from live text news.
                case TRANSACTION_cancelComponentRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelComponentRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // Unregisters the component controller using one int.
                case TRANSACTION_unregisterComponentController:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterComponentController(data.readInt());
                    reply.writeNoException();
                    break;
                // skipCurrentComponent reads an int and then a string, and writes nothing back but
                // the marker.
                case TRANSACTION_skipCurrentComponent:
                    data.enforceInterface(DESCRIPTOR);
                    this.skipCurrentComponent(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // startComponentUploadRequest uses the nullable request layout but has a void
                // result, so the reply holds only the marker. The next case reads the same parcel
                // type and also writes a string.
                case TRANSACTION_startComponentUploadRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        componentRequest = ComponentRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        componentRequest = null;
                    }
                    this.startComponentUploadRequest(componentRequest, data.readInt());
                    reply.writeNoException();
                    break;
                // sendComponentRequest reuses componentRequest. Its string answer follows the
                // marker.
                case TRANSACTION_sendComponentRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        componentRequest = ComponentRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        componentRequest = null;
                    }
                    result = this.sendComponentRequest(componentRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IComponentCallback binder and then the int.
                case TRANSACTION_registerComponentController:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerComponentController(IComponentCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // The session cancel reads the id int and then the token string.
                case TRANSACTION_cancelSessionRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelSessionRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // Unregisters the crew session using one int.
                case TRANSACTION_unregisterCrewSession:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCrewSession(data.readInt());
                    reply.writeNoException();
                    break;
                // The crew authentication request uses the nullable layout and returns a string.
                case TRANSACTION_sendCrewAuthenticationRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        crewSessionRequest = CrewSessionRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        crewSessionRequest = null;
                    }
                    result = this.sendCrewAuthenticationRequest(crewSessionRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the ICrewSessionCallback binder and then the int.
                case TRANSACTION_registerCrewSession:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCrewSession(ICrewSessionCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters service discovery using one int.
                case TRANSACTION_unregisterServiceDiscovery:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterServiceDiscovery(data.readInt());
                    reply.writeNoException();
                    break;
                // Server status and available services each take one int and answer with a string.
                case TRANSACTION_getServerStatus:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getServerStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                case TRANSACTION_getAvailableServices:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getAvailableServices(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IServiceDiscoveryCallback binder and then the int.
                case TRANSACTION_registerServiceDiscovery:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerServiceDiscovery(IServiceDiscoveryCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // The catalog cancel reads the id int and then the token string.
                case TRANSACTION_cancelCatalogRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelCatalogRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // Unregisters the catalog callback using one int.
                case TRANSACTION_unregisterCatalog:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCatalog(data.readInt());
                    reply.writeNoException();
                    break;
                // The catalog request uses the nullable layout and returns a string.
                case TRANSACTION_sendCatalogRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        catalogRequest = CatalogRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        catalogRequest = null;
                    }
                    result = this.sendCatalogRequest(catalogRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the ICatalogCallback binder and then the int.
                case TRANSACTION_registerCatalog:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCatalog(ICatalogCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters system service info using one int.
                case TRANSACTION_unregisterSystemServiceInfo:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterSystemServiceInfo(data.readInt());
                    reply.writeNoException();
                    break;
                // getAvailableServiceList and getSeatServiceList each take one int and return a
                // string. The second is called without this, which makes no difference to
                // dispatch.
                case TRANSACTION_getAvailableServiceList:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.getAvailableServiceList(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                case TRANSACTION_getSeatServiceList:
                    data.enforceInterface(DESCRIPTOR);
                    result = getSeatServiceList(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the ISystemServiceInfoCallback binder and then the int.
                case TRANSACTION_registerSystemServiceInfo:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerSystemServiceInfo(ISystemServiceInfoCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters parental control using one int.
                case TRANSACTION_unregisterParentalControl:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterParentalControl(data.readInt());
                    reply.writeNoException();
                    break;
                // Setting the parental-control rating takes a nullable request and returns a
                // string, unlike the void register and unregister calls next to it.
                case TRANSACTION_setParentalControlRating:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        parentalControlRequest = ParentalControlRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        parentalControlRequest = null;
                    }
                    result = this.setParentalControlRating(parentalControlRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IParentalControlCallback binder and then the int.
                case TRANSACTION_registerParentalControl:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerParentalControl(IParentalControlCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters airport info using one int.
                case TRANSACTION_unregisterAirportInfo:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterAirportInfo(data.readInt());
                    reply.writeNoException();
                    break;
                // The airport lookup follows the nullable-parcelable layout. Its result string
                // comes straight from requestAirportInfoByIcao.
                case TRANSACTION_requestAirportInfoByIcao:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        airportInfoRequest = AirportInfoRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        airportInfoRequest = null;
                    }
                    result = this.requestAirportInfoByIcao(airportInfoRequest, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IAirportInfoCallback binder and then the int.
                case TRANSACTION_registerAirportInfo:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerAirportInfo(IAirportInfoCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Both remote-control messages read target string, message string and int, in that
                // order.
                case TRANSACTION_sendRemoteControlMessageSync:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.sendRemoteControlMessageSync(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                case TRANSACTION_sendRemoteControlMessage:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.sendRemoteControlMessage(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Unregisters seat pairing using one int.
                case TRANSACTION_unregisterSeatPairing:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterSeatPairing(data.readInt());
                    reply.writeNoException();
                    break;
                // Here the user int comes before the seat request, so the parcel is read as user,
                // then flag, then seat fields. For a parcel of 3, 1, fields the call becomes
                // unpairSeatPairing(3, seat); with 3, 0 the seat is null. The two initiate cases
                // below put the request first.
                case TRANSACTION_unpairSeatPairing:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.unpairSeatPairing(data.readInt(), (data.readInt() != 0) ? SeatPairingRequestParcelable.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Reads the flag and optional seat request first, then the user int, and writes
                // back a string.
                case TRANSACTION_initiateSeatPairingWithPasscode:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.initiateSeatPairingWithPasscode((data.readInt() != 0) ? SeatPairingRequestParcelable.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Same reading order as the passcode variant: the code alone selects
                // initiateSeatPairing.
                case TRANSACTION_initiateSeatPairing:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.initiateSeatPairing((data.readInt() != 0) ? SeatPairingRequestParcelable.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // This is the only registration whose int comes before the callback binder. The
                // reads mirror the order in which Proxy.registerSeatPairing writes.
                case TRANSACTION_registerSeatPairing:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerSeatPairing(data.readInt(), ISeatCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                // Unregisters the flight-map image using one int.
                case TRANSACTION_unregisterFlightMapImage:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterFlightMapImage(data.readInt());
                    reply.writeNoException();
                    break;
                // The optional Bundle uses the same presence flag and is decoded with
                // Bundle.CREATOR. The resolution int is read before it.
                case TRANSACTION_downloadFlightMapImage:
                    data.enforceInterface(DESCRIPTOR);
                    this.downloadFlightMapImage(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    break;
                // A void call with one int; only the marker is written back.
                case TRANSACTION_getAvailableFlightMapImageResolutions:
                    data.enforceInterface(DESCRIPTOR);
                    this.getAvailableFlightMapImageResolutions(data.readInt());
                    reply.writeNoException();
                    break;
                // Registration reads the IFlightMapImageCallback binder and then the int.
                case TRANSACTION_registerFlightMapImage:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerFlightMapImage(IFlightMapImageCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // fetchFlightDataV2 takes one int and answers with a string.
                case TRANSACTION_fetchFlightDataV2:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.fetchFlightDataV2(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IFlightDataCallback binder and then the int, the same
                // layout as the non-V2 registration under a different code.
                case TRANSACTION_registerFlightDataV2:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerFlightDataV2(IFlightDataCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // Unregisters flight data using one int.
                case TRANSACTION_unregisterFlightData:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterFlightData(data.readInt());
                    reply.writeNoException();
                    break;
                // fetchFlightData returns its answer directly as a string, while the registration
                // below only records a callback and returns nothing.
                case TRANSACTION_fetchFlightData:
                    data.enforceInterface(DESCRIPTOR);
                    result = this.fetchFlightData(data.readInt());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                case TRANSACTION_registerFlightData:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerFlightData(IFlightDataCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // The generic cancel reads an int and then a string, and returns nothing.
                case TRANSACTION_cancelRequest:
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelRequest(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                // Unregisters metadata using one int.
                case TRANSACTION_unregisterMetadata:
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterMetadata(data.readInt());
                    reply.writeNoException();
                    break;
                // After the optional request come the filter int and a boolean sent as an int,
                // where any nonzero value reads as true. When Proxy writes 1, fields, 4, 1, the
                // call becomes sendMetadataRequest(request, 4, true).
                case TRANSACTION_sendMetadataRequest:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        metadataRequest = MetadataRequestParcelable.CREATOR.createFromParcel(data);
                    } else {
                        metadataRequest = null;
                    }
                    result = this.sendMetadataRequest(metadataRequest, data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                // Registration reads the IMetadataCallback binder and then the int.
                case TRANSACTION_registerMetadataImage:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerMetadataImage(IMetadataCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    break;
                // registerMetadata reads the binder, the filter int and the refresh flag. The same
                // int-to-boolean rule applies.
                case TRANSACTION_registerMetadata:
                    data.enforceInterface(DESCRIPTOR);
                    this.registerMetadata(IMetadataCallback.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    break;
                // Queries for the interface name are answered with DESCRIPTOR, with no
                // enforceInterface check and no no-exception marker.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                // Unknown codes go to Binder.onTransact, which handles the framework's own codes
                // and returns false otherwise. That false is what the calling Proxy sees from
                // transact, and it triggers the Proxy's default-implementation fallback.
                default:
                    return super.onTransact(i, data, reply, flags);
            }

            // Returning true tells Binder the code was handled and the reply is valid.
            return true;
        }

        private static class Proxy implements IDataApi {

            /**
             * The binder given to asInterface. It is set in the constructor and used for every
             * transaction afterwards.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder()
            {
                // Returns the wrapped binder, so passing this Proxy back across Binder hands over
                // the original object's binder, not a new one.
                return mRemote;
            }

            /**
             * Answers locally from the constant, without any transaction.
             */
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            /**
             * in carries the request written here and out receives the reply. Both are taken from
             * Parcel's pool and returned to it in finally.
             */
            @Override
            public String sendCrewMessageSync(String dest, String msg, int i) throws RemoteException {
                android.os.Parcel in = android.os.Parcel.obtain();
                android.os.Parcel out = android.os.Parcel.obtain();
                try {
                    // The token must be written first, because enforceInterface on the receiving
                    // side reads it before any argument.
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(dest);
                    in.writeString(msg);
                    in.writeInt(i);

                    // Flags 0 make transact block until the reply arrives. A false return means
                    // the receiver did not handle this code; if a default implementation is set,
                    // it serves the call with the original arguments, otherwise the reply is read
                    // as usual.
                    if (!mRemote.transact(TRANSACTION_sendCrewMessageSync, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendCrewMessageSync(dest, msg, i);
                    }

                    // readException rethrows an exception the receiver recorded in place of the
                    // no-exception marker, so a remote failure surfaces here before any result is
                    // read.
                    out.readException();
                    String result = out.readString();
                    return result;
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including the early return through the default implementation and a thrown
                    // exception.
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Same shape as sendCrewMessageSync: two strings and an int go out, one string comes
             * back, under its own code.
             */
            @Override
            public String sendGetSeatServiceCapabilityMessage(String s, String s1, int i) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    _data.writeString(s1);
                    _data.writeInt(i);

                    if (!mRemote.transact(TRANSACTION_sendGetSeatServiceCapabilityMessage, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendGetSeatServiceCapabilityMessage(s, s1, i);
                    }

                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the int before the string, the order onTransact reads them in. Although the
             * method is void, it still reads the reply so that a remote exception is rethrown.
             */
            @Override
            public void setAirlineId(int id, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(id);
                    in.writeString(data);

                    if (!mRemote.transact(TRANSACTION_setAirlineId, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAirlineId(id, data);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }

            }

            /**
             * _result starts as null and is returned either from the default implementation or
             * from readStrongBinder. A null binder written by the receiver comes back as null.
             */
            @Override
            public IBinder requestService(String s, String s1) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    _data.writeString(s1);

                    if (!mRemote.transact(TRANSACTION_requestService, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result = Stub.getDefaultImpl().requestService(s, s1);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readStrongBinder();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int and no result: every unregister proxy has this shape and differs only in its
             * code.
             */
            @Override
            public void unregisterPassengerData(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterPassengerData, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterPassengerData(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the presence flag 1 followed by the request's fields, or just 0 when request
             * is null, and then the user int. onTransact reads them back in this order.
             */
            @Override
            public String requestPassengerData(PassengerDataRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    // writeToParcel is called with flags 0, the plain form used for arguments. The
                    // receiver rebuilds the object with the type's CREATOR.
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_requestPassengerData, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().requestPassengerData(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * A null callback is written as a null binder instead of being left out, so the int
             * after it stays in its expected position.
             */
            @Override
            public void registerPassengerData(IPassengerDataCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerPassengerData, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerPassengerData(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Only the token is written. The reply holds the marker and a version string.
             */
            @Override
            public String getServiceVersion() throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);

                    if (!mRemote.transact(TRANSACTION_getServiceVersion, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServiceVersion();
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends only the user int for the ExConnect unregister.
             */
            @Override
            public void unregisterExConnect(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterExConnect, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterExConnect(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the request id and then the token string; the receiver reads them in that
             * order.
             */
            @Override
            public void cancelExConnectRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelExConnectRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelExConnectRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * A null request becomes a lone 0 flag. A non-null one is flattened in full before the
             * user int.
             */
            @Override
            public String sendExConnectRequest(ExConnectRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendExConnectRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendExConnectRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends the callback's binder so the service side can call back into this process
             * through it.
             */
            @Override
            public void registerExConnect(IExConnectCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerExConnect, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerExConnect(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the routes controller.
             */
            @Override
            public void unregisterRoutesController(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterRoutesController, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterRoutesController(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the routes cancel.
             */
            @Override
            public void cancelRoutesInfoRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelRoutesInfoRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelRoutesInfoRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Routes request: flag, optional request fields, then user. The string answer is read
             * after readException.
             */
            @Override
            public String sendRoutesInfoRequest(RoutesInfoRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendRoutesInfoRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendRoutesInfoRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IRoutesInfoCallback binder and then the int, the order
             * registerRoutesController in onTransact reads them.
             */
            @Override
            public void registerRoutesController(IRoutesInfoCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerRoutesController, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerRoutesController(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister EPG.
             */
            @Override
            public void unregisterEPG(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterEPG, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterEPG(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the EPG cancel.
             */
            @Override
            public void cancelEPGRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelEPGRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelEPGRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * EPG request: flag, optional request, then user. The string reply is returned to the
             * caller.
             */
            @Override
            public String sendEPGRequest(EPGRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendEPGRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendEPGRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IEPGCallback binder and then the int.
             */
            @Override
            public void registerEPG(IEPGCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerEPG, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerEPG(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the catalog-status callback.
             */
            @Override
            public void unregisterCatalogStatusCallback(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterCatalogStatusCallback, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCatalogStatusCallback(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * The first of five catalog-management proxies that write identical parcels. Only the
             * transaction code tells the receiver whether status, ordering or catalog enablement
             * is meant.
             */
            @Override
            public String sendGetCatalogStatusRequest(CatalogManagementRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendGetCatalogStatusRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendGetCatalogStatusRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Disable ordering: same flag, request and user layout as the status request.
             */
            @Override
            public String sendDisableOrderingRequest(CatalogManagementRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendDisableOrderingRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendDisableOrderingRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Enable ordering: same layout again, under its own code.
             */
            @Override
            public String sendEnableOrderingRequest(CatalogManagementRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendEnableOrderingRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendEnableOrderingRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Disable catalog: same layout again, under its own code.
             */
            @Override
            public String sendDisableCatalogRequest(CatalogManagementRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendDisableCatalogRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendDisableCatalogRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Enable catalog: the last of the five; the string answer is read after readException.
             */
            @Override
            public String sendEnableCatalogRequest(CatalogManagementRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendEnableCatalogRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendEnableCatalogRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the ICatalogManagementCallback binder and then the int.
             */
            @Override
            public void registerCatalogStatusCallback(ICatalogManagementCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerCatalogStatusCallback, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCatalogStatusCallback(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the crew-order callback.
             */
            @Override
            public void unregisterCrewOrder(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterCrewOrder, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCrewOrder(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the crew-order cancel.
             */
            @Override
            public void cancelCrewOrderRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelCrewOrderRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelCrewOrderRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Crew-order request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendCrewOrderRequest(CrewOrderRequestParcelable request, int user)
                       throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendCrewOrderRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendCrewOrderRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the ICrewOrderCallback binder and then the int.
             */
            @Override
            public void registerCrewOrder(ICrewOrderCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerCrewOrder, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCrewOrder(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister connecting-gate updates.
             */
            @Override
            public void unregisterConnectingGate(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterConnectingGate, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterConnectingGate(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the connecting-gate cancel.
             */
            @Override
            public void cancelConnectingGateRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelConnectingGateRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelConnectingGateRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Connecting-gate request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendConnectingGateRequest(ConnectingGateRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendConnectingGateRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendConnectingGateRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IConnectingGateCallback binder and then the int.
             */
            @Override
            public void registerConnectingGate(IConnectingGateCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerConnectingGate, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerConnectingGate(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister pay-per-view.
             */
            @Override
            public void unregisterPayPerView(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterPayPerView, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterPayPerView(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the pay-per-view cancel.
             */
            @Override
            public void cancelPayPerViewRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelPayPerViewRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelPayPerViewRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Pay-per-view request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendPayPerViewRequest(PayPerViewRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendPayPerViewRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendPayPerViewRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IPayPerViewCallback binder and then the int.
             */
            @Override
            public void registerPayPerView(IPayPerViewCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerPayPerView, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerPayPerView(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister advertising.
             */
            @Override
            public void unregisterAdvertising(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterAdvertising, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterAdvertising(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Advertising request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendAdvertisingRequest(AdvertisingRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendAdvertisingRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendAdvertisingRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IAdvertisingCallback binder and then the int.
             */
            @Override
            public void registerAdvertising(IAdvertisingCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerAdvertising, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerAdvertising(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister extv metadata.
             */
            @Override
            public void unregisterExtvMetadata(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterExtvMetadata, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterExtvMetadata(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the extv-metadata cancel.
             */
            @Override
            public void cancelExtvMetadataRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelExtvMetadataRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelExtvMetadataRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Extv-metadata request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendExtvMetadataRequest(ExtvMetadataRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendExtvMetadataRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendExtvMetadataRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IExtvMetadataCallback binder and then the int.
             */
            @Override
            public void registerExtvMetadata(IExtvMetadataCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerExtvMetadata, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerExtvMetadata(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the live-text-news callback.
             */
            @Override
            public void unregisterLiveTextNewsCallback(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterLiveTextNewsCallback, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterLiveTextNewsCallback(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the token string before the user int, the reverse of the other two-argument
             * cancels. The receiving case reads in this same reversed order.
             */
            @Override
            public void cancelLiveTextNewsRequest(String requestToken, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(requestToken);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_cancelLiveTextNewsRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelLiveTextNewsRequest(requestToken, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Live-text-news request: flag, optional LtnRequestParcelable, then user, with a
             * string in reply.
             */
            @Override
            public String sendLiveTextNewsRequest(LtnRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendLiveTextNewsRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendLiveTextNewsRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the ILiveTextNewsCallback binder and then the int.
             */
            @Override
            public void registerLiveTextNewsCallback(ILiveTextNewsCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerLiveTextNewsCallback, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerLiveTextNewsCallback(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister analytics.
             */
            @Override
            public void unregisterAnalytics(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterAnalytics, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterAnalytics(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Analytics request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendAnalyticsRequest(AnalyticsRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendAnalyticsRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendAnalyticsRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IAnalyticsCallback binder and then the int.
             */
            @Override
            public void registerAnalytics(IAnalyticsCallback callback, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerAnalytics, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerAnalytics(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the component cancel.
             */
            @Override
            public void cancelComponentRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelComponentRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelComponentRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the component controller.
             */
            @Override
            public void unregisterComponentController(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterComponentController, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterComponentController(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the user int and then requestData. Nothing is read back beyond the exception
             * marker.
             */
            @Override
            public void skipCurrentComponent(int user, String requestData) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    in.writeString(requestData);

                    if (!mRemote.transact(TRANSACTION_skipCurrentComponent, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().skipCurrentComponent(user, requestData);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes a component request like sendComponentRequest does, but returns nothing. The
             * reply is still read so a remote exception is rethrown.
             */
            @Override
            public void startComponentUploadRequest(ComponentRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_startComponentUploadRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startComponentUploadRequest(request, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Component request with a string answer. A null request is sent as a 0 flag alone.
             */
            @Override
            public String sendComponentRequest(ComponentRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendComponentRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendComponentRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IComponentCallback binder and then the int.
             */
            @Override
            public void registerComponentController(IComponentCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerComponentController, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerComponentController(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the session cancel.
             */
            @Override
            public void cancelSessionRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelSessionRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelSessionRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the crew session.
             */
            @Override
            public void unregisterCrewSession(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterCrewSession, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCrewSession(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Crew authentication request: flag, optional request, then user, with a string in
             * reply.
             */
            @Override
            public String sendCrewAuthenticationRequest(CrewSessionRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendCrewAuthenticationRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendCrewAuthenticationRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the ICrewSessionCallback binder and then the int.
             */
            @Override
            public void registerCrewSession(ICrewSessionCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerCrewSession, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCrewSession(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister service discovery.
             */
            @Override
            public void unregisterServiceDiscovery(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterServiceDiscovery, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterServiceDiscovery(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int and returns the server-status string from the reply.
             */
            @Override
            public String getServerStatus(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_getServerStatus, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServerStatus(user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int and returns the available-services string from the reply.
             */
            @Override
            public String getAvailableServices(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_getAvailableServices, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAvailableServices(user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IServiceDiscoveryCallback binder and then the int.
             */
            @Override
            public void registerServiceDiscovery(IServiceDiscoveryCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerServiceDiscovery, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerServiceDiscovery(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the id and then the token for the catalog cancel.
             */
            @Override
            public void cancelCatalogRequest(int requestId, String requestToken) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(requestId);
                    in.writeString(requestToken);

                    if (!mRemote.transact(TRANSACTION_cancelCatalogRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelCatalogRequest(requestId, requestToken);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the catalog callback.
             */
            @Override
            public void unregisterCatalog(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_unregisterCatalog, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterCatalog(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Catalog request: flag, optional request, then user, with a string in reply.
             */
            @Override
            public String sendCatalogRequest(CatalogRequestParcelable request, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        in.writeInt(1);
                        request.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_sendCatalogRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendCatalogRequest(request, user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the ICatalogCallback binder and then the int.
             */
            @Override
            public void registerCatalog(ICatalogCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_registerCatalog, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCatalog(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister system service info.
             */
            @Override
            public void unregisterSystemServiceInfo(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_unregisterSystemServiceInfo, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterSystemServiceInfo(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int and returns the service-list string.
             */
            @Override
            public String getAvailableServiceList(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_getAvailableServiceList, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAvailableServiceList(user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
             }

            /**
             * Sends one int and returns the seat-service-list string, under a code of its own.
             */
            @Override
            public String getSeatServiceList(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);

                    if (!mRemote.transact(TRANSACTION_getSeatServiceList, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSeatServiceList(user);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
             }

            /**
             * Writes the listener's binder, or null when listener is null, followed by the
             * reserved int.
             */
            @Override
            public void registerSystemServiceInfo(ISystemServiceInfoCallback listener, int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_registerSystemServiceInfo, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerSystemServiceInfo(listener, reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister parental control.
             */
            @Override
            public void unregisterParentalControl(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_unregisterParentalControl, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterParentalControl(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IParentalControlCallback binder and then the reserved int.
             */
            @Override
            public void registerParentalControl(IParentalControlCallback listener, int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_registerParentalControl, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerParentalControl(listener, reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the rating request behind a presence flag and then the user int, and returns
             * the string reply.
             */
            @Override
            public String setParentalControlRating(ParentalControlRequestParcelable parentalControlRequest, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (parentalControlRequest != null) {
                        in.writeInt(1);
                        parentalControlRequest.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_setParentalControlRating, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setParentalControlRating(parentalControlRequest, user);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister airport info.
             */
            @Override
            public void unregisterAirportInfo(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_unregisterAirportInfo, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterAirportInfo(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the airport request behind a presence flag and then the user int, and returns
             * the string reply.
             */
            @Override
            public String requestAirportInfoByIcao(AirportInfoRequestParcelable airportRequest, int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (airportRequest != null) {
                        in.writeInt(1);
                        airportRequest.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_requestAirportInfoByIcao, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().requestAirportInfoByIcao(airportRequest, user);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IAirportInfoCallback binder and then the int.
             */
            @Override
            public void registerAirportInfo(IAirportInfoCallback listener, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_registerAirportInfo, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerAirportInfo(listener, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes target locations, message and user, in that order. The call blocks until the
             * string reply is read.
             */
            @Override
            public String sendRemoteControlMessageSync(String targetLocations, String message, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(targetLocations);
                    in.writeString(message);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_sendRemoteControlMessageSync, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendRemoteControlMessageSync(targetLocations, message, user);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the same three fields as the Sync variant. Only the code differs, and the
             * proxy blocks here too.
             */
            @Override
            public String sendRemoteControlMessage(String targetLocations, String message, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(targetLocations);
                    in.writeString(message);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_sendRemoteControlMessage, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendRemoteControlMessage(targetLocations, message, user);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister seat pairing.
             */
            @Override
            public void unregisterSeatPairing(int user) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_unregisterSeatPairing, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterSeatPairing(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes user first, then the presence flag and the seat fields. The reversed order
             * relative to initiateSeatPairing is mirrored by onTransact.
             */
            @Override
            public String unpairSeatPairing(int user, SeatPairingRequestParcelable seatinfo)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    if (seatinfo != null) {
                        in.writeInt(1);
                        seatinfo.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    if (!mRemote.transact(TRANSACTION_unpairSeatPairing, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().unpairSeatPairing(user, seatinfo);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the seat request behind its flag and then user, and returns the string reply.
             */
            @Override
            public String initiateSeatPairingWithPasscode(SeatPairingRequestParcelable seatinfo, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (seatinfo != null) {
                        in.writeInt(1);
                        seatinfo.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_initiateSeatPairingWithPasscode, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initiateSeatPairingWithPasscode(seatinfo, user);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Same parcel as the passcode variant; the receiver distinguishes the two only by
             * code.
             */
            @Override
            public String initiateSeatPairing(SeatPairingRequestParcelable seatinfo, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (seatinfo != null) {
                        in.writeInt(1);
                        seatinfo.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_initiateSeatPairing, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().initiateSeatPairing(seatinfo, user);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the int before the callback binder, matching this method's parameter order
             * and the order onTransact reads.
             */
            @Override
            public void registerSeatPairing(int user, ISeatCallback callback) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_registerSeatPairing, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerSeatPairing(user, callback);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister the flight-map image.
             */
            @Override
            public void unregisterFlightMapImage(int reserved) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_unregisterFlightMapImage, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterFlightMapImage(reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the resolution, then a presence flag and the Bundle when mapImage is not
             * null. With a null Bundle the parcel is just the resolution and 0.
             */
            @Override
            public void downloadFlightMapImage(int resolution, Bundle mapImage)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(resolution);
                    if (mapImage != null) {
                        in.writeInt(1);
                        mapImage.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    if (!mRemote.transact(TRANSACTION_downloadFlightMapImage, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().downloadFlightMapImage(resolution, mapImage);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int; the call returns nothing beyond the exception check.
             */
            @Override
            public void getAvailableFlightMapImageResolutions(int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_getAvailableFlightMapImageResolutions, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getAvailableFlightMapImageResolutions(reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IFlightMapImageCallback binder and then the reserved int.
             */
            @Override
            public void registerFlightMapImage(IFlightMapImageCallback listener, int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_registerFlightMapImage, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerFlightMapImage(listener, reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int and returns the V2 flight-data string.
             */
            @Override
            public String fetchFlightDataV2(int reserved) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_fetchFlightDataV2, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().fetchFlightDataV2(reserved);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IFlightDataCallback binder and then the int, under the V2 code.
             */
            @Override
            public void registerFlightDataV2(IFlightDataCallback listener, int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_registerFlightDataV2, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerFlightDataV2(listener, reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister flight data.
             */
            @Override
            public void unregisterFlightData(int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_unregisterFlightData, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterFlightData(reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int and returns the flight-data string.
             */
            @Override
            public String fetchFlightData(int reserved) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_fetchFlightData, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().fetchFlightData(reserved);
                    }
                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IFlightDataCallback binder and then the int, under the original code.
             */
            @Override
            public void registerFlightData(IFlightDataCallback listener, int reserved)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    in.writeInt(reserved);
                    if (!mRemote.transact(TRANSACTION_registerFlightData, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerFlightData(listener, reserved);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes datatype and then data for the generic cancel.
             */
            @Override
            public void cancelRequest(int datatype, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(datatype);
                    in.writeString(data);
                    if (!mRemote.transact(TRANSACTION_cancelRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelRequest(datatype, data);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Sends one int to unregister metadata.
             */
            @Override
            public void unregisterMetadata(int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_unregisterMetadata, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterMetadata(user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the flag and the optional request, then the filter int, then refresh as 1 or
             * 0. For example, (request, 4, false) becomes 1, fields, 4, 0.
             */
            @Override
            public String sendMetadataRequest(MetadataRequestParcelable metadataRequest,
                                              int metadataFilter, boolean refresh)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                String result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    if (metadataRequest != null) {
                        in.writeInt(1);
                        metadataRequest.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    in.writeInt(metadataFilter);
                    // The boolean travels as an int because that is how this contract encodes it,
                    // and onTransact turns any nonzero value back into true.
                    in.writeInt((refresh) ? 1 : 0);

                    if (!mRemote.transact(TRANSACTION_sendMetadataRequest, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendMetadataRequest(metadataRequest,
                                metadataFilter, refresh);
                    }

                    out.readException();
                    result = out.readString();
                    return result;
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Writes the IMetadataCallback binder and then the int.
             */
            @Override
            public void registerMetadataImage(IMetadataCallback callback, int user)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(user);
                    if (!mRemote.transact(TRANSACTION_registerMetadataImage, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerMetadataImage(callback, user);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
           }

            /**
             * Writes the binder, the filter and the refresh flag, the three values onTransact
             * reads for registerMetadata.
             */
            @Override
            public void registerMetadata(IMetadataCallback callback, int metadataFilter,
                                         boolean refresh)
                    throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    in.writeInt(metadataFilter);
                    in.writeInt((refresh) ? 1 : 0);
                    if (!mRemote.transact(TRANSACTION_registerMetadata, in, out, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerMetadata(callback, metadataFilter, refresh);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process and read through getDefaultImpl whenever a
             * transaction comes back unhandled. It stays null until setDefaultImpl stores a value.
             */
            public static IDataApi sDefaultImpl;
        }

        /**
         * Stores impl only when no fallback is set yet and impl is not null, and returns true only
         * in that case. For example, setDefaultImpl(a) returns true, a later setDefaultImpl(b)
         * returns false and a stays in place, and setDefaultImpl(null) returns false.
         */
        public static boolean setDefaultImpl(IDataApi impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the stored fallback or null. Proxy methods test it for null before delegating.
         */
        public static IDataApi getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

    }

    /**
     * These are the abstract operations a Stub subclass implements and a Proxy forwards. Their
     * declaration order is unrelated to the transaction codes, which alone fix each method's
     * identity on the wire.
     */
    void unregisterSystemServiceInfo(int user) throws RemoteException;

    String sendCrewAuthenticationRequest(CrewSessionRequestParcelable crewData, int user) throws RemoteException;

    void registerCrewSession(ICrewSessionCallback callback, int user) throws RemoteException;

    void unregisterCrewSession(int user) throws RemoteException;

    void cancelSessionRequest(int requestId, String requestToken) throws RemoteException;

    void cancelComponentRequest(int requestId, String requestToken) throws RemoteException;

    void unregisterComponentController(int user) throws RemoteException;

    void skipCurrentComponent(int user, String requestData) throws RemoteException;

    /**
     * Void counterpart of sendComponentRequest: it takes the same request type and returns no
     * string.
     */
    void startComponentUploadRequest(ComponentRequestParcelable fragment, int user) throws RemoteException;

    String sendComponentRequest(ComponentRequestParcelable componentRequest, int user) throws RemoteException;

    void registerComponentController(IComponentCallback callback, int user) throws RemoteException;

    void registerSystemServiceInfo(ISystemServiceInfoCallback listener, int reserved) throws RemoteException;

    String getAvailableServiceList(int i) throws RemoteException;

    String getSeatServiceList(int i) throws RemoteException;

    void cancelRequest(int id, String token) throws RemoteException;

    void registerFlightData(IFlightDataCallback listener, int user) throws RemoteException;

    String fetchFlightData(int user) throws RemoteException;

    void unregisterFlightData(int user) throws RemoteException;

    /**
     * refresh crosses the wire as an int, 1 for true and 0 for false, both here and in
     * sendMetadataRequest.
     */
    void registerMetadata(IMetadataCallback listener, int metadataFilter, boolean refresh) throws RemoteException;

    void unregisterMetadata(int metadataFilter) throws RemoteException;

    String sendMetadataRequest(MetadataRequestParcelable metadataRequest, int metadataFilter, boolean refresh)
            throws RemoteException;

    void registerFlightDataV2(IFlightDataCallback listener, int filter) throws RemoteException;

    String fetchFlightDataV2(int filter) throws RemoteException;

    void registerMetadataImage(IMetadataCallback callback, int user) throws RemoteException;

    void getAvailableFlightMapImageResolutions(int reserved) throws RemoteException;

    void registerFlightMapImage(IFlightMapImageCallback listener, int user) throws RemoteException;

    /**
     * extras may be null. It then travels as a single 0 flag and reaches the receiver as null.
     */
    void downloadFlightMapImage(int resolution, Bundle extras) throws RemoteException;

    void unregisterFlightMapImage(int filter) throws RemoteException;

    /**
     * The int comes before the callback here, unlike the other register methods, and the wire
     * order follows this parameter order.
     */
    void registerSeatPairing(int user, ISeatCallback callback) throws RemoteException;

    String initiateSeatPairing(SeatPairingRequestParcelable seatinfo, int user) throws RemoteException;

    String initiateSeatPairingWithPasscode(SeatPairingRequestParcelable seatinfo, int user) throws RemoteException;

    /**
     * user comes before the seat request here, the reverse of the two initiate methods, and the
     * parcel layout follows this order.
     */
    String unpairSeatPairing(int user, SeatPairingRequestParcelable seatinfo) throws RemoteException;

    void unregisterSeatPairing(int user) throws RemoteException;

    String sendRemoteControlMessage(String targetLocations, String message, int user) throws RemoteException;

    String sendRemoteControlMessageSync(String targetLocations, String message, int user) throws RemoteException;

    void registerAirportInfo(IAirportInfoCallback listener, int reserved) throws RemoteException;

    String requestAirportInfoByIcao(AirportInfoRequestParcelable icaocode, int user) throws RemoteException;

    void unregisterAirportInfo(int user) throws RemoteException;

    void registerParentalControl(IParentalControlCallback listener, int reserved) throws RemoteException;

    String setParentalControlRating(ParentalControlRequestParcelable value, int user) throws RemoteException;

    void unregisterParentalControl(int user) throws RemoteException;

    void registerRoutesController(IRoutesInfoCallback callback, int user) throws RemoteException;

    void unregisterRoutesController(int user) throws RemoteException;

    void registerExConnect(IExConnectCallback callback, int user) throws RemoteException;

    void unregisterExConnect(int user) throws RemoteException;

    void cancelRoutesInfoRequest(int requestId, String requestToken) throws RemoteException;

    void cancelExConnectRequest(int requestId, String requestToken) throws RemoteException;

    String sendRoutesInfoRequest(RoutesInfoRequestParcelable request, int user) throws RemoteException;

    String sendExConnectRequest(ExConnectRequestParcelable request, int user) throws RemoteException;

    void registerEPG(IEPGCallback callback, int user) throws RemoteException;

    void unregisterEPG(int user) throws RemoteException;

    void cancelEPGRequest(int requestId, String requestToken) throws RemoteException;

    String sendEPGRequest(EPGRequestParcelable request, int user) throws RemoteException;

    void registerCatalog(ICatalogCallback listener, int user) throws RemoteException;

    void unregisterCatalog(int user) throws RemoteException;

    void cancelCatalogRequest(int requestId, String requestToken) throws RemoteException;

    String getServerStatus(int user) throws RemoteException;

    String getAvailableServices(int user) throws RemoteException;

    void registerServiceDiscovery(IServiceDiscoveryCallback listener, int reserved) throws RemoteException;

    void unregisterServiceDiscovery(int user) throws RemoteException;

    String sendCatalogRequest(CatalogRequestParcelable request, int user) throws RemoteException;

    /**
     * Returns a binder instead of a string. Callers may get null, including from Default when it
     * acts as the fallback.
     */
    IBinder requestService(String s, String s1) throws RemoteException;

    String sendGetSeatServiceCapabilityMessage(String targetLocations, String message, int user) throws RemoteException;

    void setAirlineId(int user, String airlineId) throws RemoteException;

    String sendCrewMessageSync(String dest, String msg, int user) throws RemoteException;

    void registerAdvertising(IAdvertisingCallback callback, int user) throws RemoteException;

    void unregisterAdvertising(int user) throws RemoteException;

    String sendAdvertisingRequest(AdvertisingRequestParcelable request, int user) throws RemoteException;

    void registerPayPerView(IPayPerViewCallback callback, int user) throws RemoteException;

    void unregisterPayPerView(int user) throws RemoteException;

    String sendPayPerViewRequest(PayPerViewRequestParcelable request, int user) throws RemoteException;

    void cancelPayPerViewRequest(int requestId, String requestToken) throws RemoteException;

    void unregisterConnectingGate(int user) throws RemoteException;

    String sendConnectingGateRequest(ConnectingGateRequestParcelable request, int user) throws RemoteException;

    void cancelConnectingGateRequest(int requestId, String requestToken) throws RemoteException;

    void registerConnectingGate(IConnectingGateCallback callback, int user) throws RemoteException;

    void unregisterCrewOrder(int user) throws RemoteException;

    String sendCrewOrderRequest(CrewOrderRequestParcelable request, int user) throws RemoteException;

    void cancelCrewOrderRequest(int requestId, String requestToken) throws RemoteException;

    void registerCrewOrder(ICrewOrderCallback callback, int user) throws RemoteException;

    void unregisterExtvMetadata(int user) throws RemoteException;

    void cancelExtvMetadataRequest(int requestId, String requestToken) throws RemoteException;

    String sendExtvMetadataRequest(ExtvMetadataRequestParcelable request, int user) throws RemoteException;

    void registerExtvMetadata(IExtvMetadataCallback callback, int user) throws RemoteException;

    void unregisterAnalytics(int user) throws RemoteException;

    String sendAnalyticsRequest(AnalyticsRequestParcelable request, int user) throws RemoteException;

    void registerAnalytics(IAnalyticsCallback callback, int user) throws RemoteException;

    void unregisterLiveTextNewsCallback(int user) throws RemoteException;

    /**
     * The token comes first and the user second, the reverse of the other cancel methods.
     */
    void cancelLiveTextNewsRequest(String requestToken, int user) throws RemoteException;

    String sendLiveTextNewsRequest(LtnRequestParcelable request, int user) throws RemoteException;

    void registerLiveTextNewsCallback(ILiveTextNewsCallback callback, int user) throws RemoteException;

    void unregisterCatalogStatusCallback(int user) throws RemoteException;

    String sendGetCatalogStatusRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException;

    String sendDisableOrderingRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException;

    String sendEnableOrderingRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException;

    String sendDisableCatalogRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException;

    String sendEnableCatalogRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException;

    void registerCatalogStatusCallback(ICatalogManagementCallback callback, int user) throws RemoteException;

    /**
     * The only operation that takes no argument beyond the interface token.
     */
    String getServiceVersion() throws RemoteException;

    void registerPassengerData(IPassengerDataCallback callback, int user) throws RemoteException;

    void unregisterPassengerData(int user) throws RemoteException;

    String requestPassengerData(PassengerDataRequestParcelable request, int user) throws RemoteException;

    /**
     * Do-nothing implementation: void methods have empty bodies and value-returning methods return
     * null. Installed through setDefaultImpl, it makes calls the receiver does not handle produce
     * null or no effect.
     */
    class Default implements IDataApi {
        @Override
        public IBinder asBinder() {
            // No binder backs a Default; the object exists only in the process that created it.
            return null;
        }

        @Override
        public void unregisterSystemServiceInfo(int user) throws RemoteException {}

        @Override
        public String sendCrewAuthenticationRequest(CrewSessionRequestParcelable crewData, int user) throws RemoteException {
            // Like every String method in Default, this returns null, so callers that fall back to
            // Default must accept a null result.
            return null;
        }

        @Override
        public void registerCrewSession(ICrewSessionCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterCrewSession(int user) throws RemoteException {}

        @Override
        public void cancelSessionRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public void cancelComponentRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public void unregisterComponentController(int user) throws RemoteException {}

        @Override
        public void skipCurrentComponent(int user, String requestData) throws RemoteException {}

        @Override
        public void startComponentUploadRequest(ComponentRequestParcelable fragment, int user) throws RemoteException {}

        @Override
        public String sendComponentRequest(ComponentRequestParcelable componentRequest, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerComponentController(IComponentCallback callback, int user) throws RemoteException {}

        @Override
        public void registerSystemServiceInfo(ISystemServiceInfoCallback listener, int reserved) throws RemoteException {}

        @Override
        public String getAvailableServiceList(int i) throws RemoteException {
            return null;
        }

        @Override
        public String getSeatServiceList(int i) throws RemoteException {
            return null;
        }

        @Override
        public void cancelRequest(int id, String token) throws RemoteException {}

        @Override
        public void registerFlightData(IFlightDataCallback listener, int user) throws RemoteException {}

        @Override
        public String fetchFlightData(int user) throws RemoteException {
            return null;
        }

        @Override
        public void unregisterFlightData(int user) throws RemoteException {}

        @Override
        public void registerMetadata(IMetadataCallback listener, int metadataFilter, boolean refresh) throws RemoteException {}

        @Override
        public void unregisterMetadata(int metadataFilter) throws RemoteException {}

        @Override
        public String sendMetadataRequest(MetadataRequestParcelable metadataRequest, int metadataFilter, boolean refresh)
                throws RemoteException {
            return null;
        }

        @Override
        public void registerFlightDataV2(IFlightDataCallback listener, int filter) throws RemoteException {}

        @Override
        public String fetchFlightDataV2(int filter) throws RemoteException {
            return null;
        }

        @Override
        public void registerMetadataImage(IMetadataCallback callback, int user) throws RemoteException {}

        @Override
        public void getAvailableFlightMapImageResolutions(int reserved) throws RemoteException {}

        @Override
        public void registerFlightMapImage(IFlightMapImageCallback listener, int user) throws RemoteException {}

        @Override
        public void downloadFlightMapImage(int resolution, Bundle extras) throws RemoteException {}

        @Override
        public void unregisterFlightMapImage(int filter) throws RemoteException {}

        @Override
        public void registerSeatPairing(int user, ISeatCallback callback) throws RemoteException {}

        @Override
        public String initiateSeatPairing(SeatPairingRequestParcelable seatinfo, int user) throws RemoteException {
            return null;
        }

        @Override
        public String initiateSeatPairingWithPasscode(SeatPairingRequestParcelable seatinfo, int user) throws RemoteException {
            return null;
        }

        @Override
        public String unpairSeatPairing(int user, SeatPairingRequestParcelable seatinfo) throws RemoteException {
            return null;
        }

        @Override
        public void unregisterSeatPairing(int user) throws RemoteException {}

        @Override
        public String sendRemoteControlMessage(String targetLocations, String message, int user) throws RemoteException {
            return null;
        }

        @Override
        public String sendRemoteControlMessageSync(String targetLocations, String message, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerAirportInfo(IAirportInfoCallback listener, int reserved) throws RemoteException {}

        @Override
        public String requestAirportInfoByIcao(AirportInfoRequestParcelable icaocode, int user) throws RemoteException {
            return null;
        }

        @Override
        public void unregisterAirportInfo(int user) throws RemoteException {}

        @Override
        public void registerParentalControl(IParentalControlCallback listener, int reserved) throws RemoteException {}

        @Override
        public String setParentalControlRating(ParentalControlRequestParcelable value, int user) throws RemoteException {
            return null;
        }

        @Override
        public void unregisterParentalControl(int user) throws RemoteException {}

        @Override
        public void registerRoutesController(IRoutesInfoCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterRoutesController(int user) throws RemoteException {}

        @Override
        public void registerExConnect(IExConnectCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterExConnect(int user) throws RemoteException {}

        @Override
        public void cancelRoutesInfoRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public void cancelExConnectRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public String sendRoutesInfoRequest(RoutesInfoRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public String sendExConnectRequest(ExConnectRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerEPG(IEPGCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterEPG(int user) throws RemoteException {}

        @Override
        public void cancelEPGRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public String sendEPGRequest(EPGRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerCatalog(ICatalogCallback listener, int user) throws RemoteException {}

        @Override
        public void unregisterCatalog(int user) throws RemoteException {}

        @Override
        public void cancelCatalogRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public String getServerStatus(int user) throws RemoteException {
            return null;
        }

        @Override
        public String getAvailableServices(int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerServiceDiscovery(IServiceDiscoveryCallback listener, int reserved) throws RemoteException {}

        @Override
        public void unregisterServiceDiscovery(int user) throws RemoteException {}

        @Override
        public String sendCatalogRequest(CatalogRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public IBinder requestService(String s, String s1) throws RemoteException {
            // Through Default, requestService yields no binder.
            return null;
        }

        @Override
        public String sendGetSeatServiceCapabilityMessage(String targetLocations, String message, int user) throws RemoteException {
            return null;
        }

        @Override
        public void setAirlineId(int user, String airlineId) throws RemoteException {}

        /**
         * The crew message also answers null here.
         */
        @Override
        public String sendCrewMessageSync(String dest, String msg, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerAdvertising(IAdvertisingCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterAdvertising(int user) throws RemoteException {}

        @Override
        public String sendAdvertisingRequest(AdvertisingRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerPayPerView(IPayPerViewCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterPayPerView(int user) throws RemoteException {}

        @Override
        public String sendPayPerViewRequest(PayPerViewRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void cancelPayPerViewRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public void unregisterConnectingGate(int user) throws RemoteException {}

        @Override
        public String sendConnectingGateRequest(ConnectingGateRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void cancelConnectingGateRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public void registerConnectingGate(IConnectingGateCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterCrewOrder(int user) throws RemoteException {}

        @Override
        public String sendCrewOrderRequest(CrewOrderRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void cancelCrewOrderRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public void registerCrewOrder(ICrewOrderCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterExtvMetadata(int user) throws RemoteException {}

        @Override
        public void cancelExtvMetadataRequest(int requestId, String requestToken) throws RemoteException {}

        @Override
        public String sendExtvMetadataRequest(ExtvMetadataRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerExtvMetadata(IExtvMetadataCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterAnalytics(int user) throws RemoteException {}

        @Override
        public String sendAnalyticsRequest(AnalyticsRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerAnalytics(IAnalyticsCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterLiveTextNewsCallback(int user) throws RemoteException {}

        @Override
        public void cancelLiveTextNewsRequest(String requestToken, int user) throws RemoteException {}

        @Override
        public String sendLiveTextNewsRequest(LtnRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerLiveTextNewsCallback(ILiveTextNewsCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterCatalogStatusCallback(int user) throws RemoteException {}

        @Override
        public String sendGetCatalogStatusRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public String sendDisableOrderingRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public String sendEnableOrderingRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public String sendDisableCatalogRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public String sendEnableCatalogRequest(CatalogManagementRequestParcelable request, int user) throws RemoteException {
            return null;
        }

        @Override
        public void registerCatalogStatusCallback(ICatalogManagementCallback callback, int user) throws RemoteException {}

        /**
         * The service version is null when served by Default.
         */
        @Override
        public String getServiceVersion() throws RemoteException {
            return null;
        }

        @Override
        public void registerPassengerData(IPassengerDataCallback callback, int user) throws RemoteException {}

        @Override
        public void unregisterPassengerData(int user) throws RemoteException {}

        /**
         * Passenger-data requests also resolve to null through Default.
         */
        @Override
        public String requestPassengerData(PassengerDataRequestParcelable request, int user) throws RemoteException {
            return null;
        }
    }

}
