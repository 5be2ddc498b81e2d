/*
 * Defines a cross-process Binder contract of 23 void calls that carry playback positions with
 * device and media identifiers, pairing values, playlist and favorites fields, screen and language
 * transitions, application states and key/value log entries. A caller turns an IBinder into an
 * IPaxusLib through Stub.asInterface. When the service lives in the same process, it gets the Stub
 * object itself. Otherwise it gets a Proxy, which writes the interface token and the arguments
 * into a Parcel and sends them under a numeric transaction code. On the service side, a Stub
 * subclass receives that Parcel in onTransact, checks the token, reads the arguments back in the
 * same order, calls its own implementation and writes an empty success reply. The only shared
 * state is one static fallback implementation, installed through setDefaultImpl, which a Proxy
 * calls instead when transact reports that the code was not handled.
 */
package aero.panasonic.paxus3air.paxusservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method returns nothing, so the only result a caller sees is normal return or an exception.
 * Through a Proxy, each method may throw RemoteException when the transport fails, while a local
 * Stub subclass is called directly with the same argument objects.
 */
public interface IPaxusLib extends IInterface {
    /**
     * Sent as transaction code 1 with the int written before the string. The receiving case reads
     * them in that order, so reordering these parameters means changing both the Proxy method and
     * the onTransact case together.
     */
    public void pedPairWifi(int action, String deviceId) throws RemoteException;

    /**
     * The three audioOD calls share one wire layout: a double position in seconds, then the device
     * string, then the media string. They go out under codes 2, 3 and 4.
     */
    public void audioODPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void audioODStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void audioODEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;

    /**
     * The audioBC calls use the same double-then-two-strings layout under codes 5, 6 and 7. Only
     * the code tells them apart on the receiving side, so a wrong constant would silently route a
     * call to a sibling method.
     */
    public void audioBCPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void audioBCStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void audioBCEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;

    /**
     * videoOD calls reuse the double-then-two-strings layout under codes 8, 9 and 10.
     */
    public void videoODPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void videoODStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void videoODEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;

    /**
     * videoBC calls reuse the same layout under codes 11, 12 and 13, the last of the
     * position-carrying group.
     */
    public void videoBCPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void videoBCStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;
    public void videoBCEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException;

    /**
     * Code 14. On the wire the int sits between the two strings (name, state, device), unlike
     * applicationState, which carries no device string.
     */
    public void applicationStatePed(String applicationName, int state, String deviceId) throws RemoteException;
    /**
     * Code 15, four strings in parameter order. A null string passes through Parcel.writeString
     * and comes back as null from readString, so implementations should expect nulls here.
     */
    public void createPlaylistPed(String deviceId, String id, String name, String mediaOrdre) throws RemoteException;
    /**
     * Code 16: three strings, then the int action, then the last string. The receiving case
     * mirrors exactly that order.
     */
    public void updatePlaylistPed(String deviceId, String id, String newName,int action,String newMediaOrder) throws RemoteException;
    /**
     * Code 17, four strings. The stub names its locals differently but passes them by position, so
     * only the order matters.
     */
    public void syncFavoritesPed(String deviceId, String transactionId,String favoritesWsid,String timeCode) throws RemoteException;
    /**
     * Code 18: three strings, then the int action, then the final string.
     */
    public void updateFavoritesPed(String deviceId, String transactionId, String mediaWsid,int action, String timecode) throws RemoteException;

    /**
     * Code 19, two strings, from before to.
     */
    public void screenTransition(String fromScreen,String toScreen) throws RemoteException;
    /**
     * Code 20: five strings followed by the int duration, which is the only non-string argument
     * and goes last.
     */
    public void screenTransitionV2(String fromScreen, String toScreen, String fromSection, String toSection, String mode, int duration) throws RemoteException;
    /**
     * Code 21, two strings in the order from then to.
     */
    public void languageTransition(String fromLang,String toLang) throws RemoteException;
    /**
     * Code 22: a string then an int. It is the same shape as applicationStatePed minus the
     * trailing device string.
     */
    public void applicationState(String applicationName, int state) throws RemoteException;
    /**
     * Code 23, key then value, both strings. It is the last code in the table.
     */
    public void applog(String key,String value) throws RemoteException;

    /**
     * A service-side object extends this abstract class and implements the interface methods.
     * onTransact unpacks each incoming Parcel and calls them, while the nested Proxy is what
     * callers in other processes hold. Stub therefore serves as both the local object and the
     * Binder endpoint.
     */
    public static abstract class Stub extends Binder implements IPaxusLib {
        /**
         * The interface token. Proxy writes it at the head of every request, each onTransact case
         * checks it with enforceInterface, and asInterface looks up local objects by it. The
         * string must be identical in both processes, or every call fails the token check.
         */
        private static final String DESCRIPTOR = "aero.panasonic.paxus3air.paxusservice.IPaxusLib";

        /**
         * Codes run consecutively from 1, the value of IBinder.FIRST_CALL_TRANSACTION. Proxy sends
         * these named constants, while onTransact switches on the bare literals 1 to 23, so a
         * renumbering has to be applied in both places or calls reach the wrong method.
         */
        static final int TRANSACTION_pedPairWifi = 1;

        /**
         * Codes 2 to 4 are one family; the Play, Stop and End variants differ only in the code
         * they travel under.
         */
        static final int TRANSACTION_audioODPlayPed = 2 ;
        static final int TRANSACTION_audioODStopPed = 3 ;
        static final int TRANSACTION_audioODEndPed  = 4 ;

        static final int TRANSACTION_audioBCPlayPed = 5 ;
        static final int TRANSACTION_audioBCStopPed = 6 ;
        static final int TRANSACTION_audioBCEndPed  = 7 ;

        static final int TRANSACTION_videoODPlayPed = 8 ;
        static final int TRANSACTION_videoODStopPed = 9 ;
        static final int TRANSACTION_videoODEndPed  = 10;

        static final int TRANSACTION_videoBCPlayPed = 11;
        static final int TRANSACTION_videoBCStopPed = 12;
        static final int TRANSACTION_videoBCEndPed  = 13;

        /**
         * Codes 14 to 18 take mixed string and int arguments, each with its own field order
         * spelled out in both Proxy and onTransact.
         */
        static final int TRANSACTION_applicationStatePed = 14;
        static final int TRANSACTION_createPlaylistPed = 15;
        static final int TRANSACTION_updatePlaylistPed = 16;
        static final int TRANSACTION_syncFavoritesPed = 17;
        static final int TRANSACTION_updateFavoritesPed = 18;

        /**
         * Codes 19 to 23 have no device argument.
         */
        static final int TRANSACTION_screenTransition    = 19;
        static final int TRANSACTION_screenTransitionV2  = 20;
        static final int TRANSACTION_languageTransition  = 21;
        static final int TRANSACTION_applicationState    = 22;
        static final int TRANSACTION_applog              = 23;

        /**
         * attachInterface records this object together with DESCRIPTOR on the Binder. That is what
         * lets queryLocalInterface in asInterface find it again when caller and service share a
         * process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null input. A binder in this process that carries DESCRIPTOR is
         * returned as the object itself, so calls become plain method calls. Any other binder,
         * such as one from another process, is wrapped in a new Proxy, and each such call creates
         * a fresh Proxy around the same reference.
         */
        public static IPaxusLib asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // For a binder living in another process, queryLocalInterface returns null, which
            // sends control to the Proxy branch. The instanceof test keeps a local object attached
            // under this descriptor but of another type from being cast.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPaxusLib) {
                return (IPaxusLib) iin;
            }
            // The Proxy stores only the IBinder and performs no handshake here. Any problem with
            // the binder surfaces only when one of its methods is first called.
            return new IPaxusLib.Stub.Proxy(obj);
        }

        /**
         * On the service side the Stub is its own Binder, so it hands back itself; Proxy.asBinder
         * returns the remote reference instead.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every handled case follows the same four steps: verify the token, read the arguments in
         * exactly the order the matching Proxy method wrote them, call the implementation, then
         * write an empty success reply and return true. Handled cases call straight into the
         * implementation on the thread that delivers the transaction and do not catch what it
         * throws.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the platform's request for the descriptor. Its Parcel
                // carries no token, so it is answered before any enforceInterface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Code 1: the int is read first, then the string, matching pedPairWifi's write
                // order. The locals are named mode and ssid but are passed by position as action
                // and deviceId.
                case 1: {
                    // enforceInterface reads the token the Proxy wrote first and throws a
                    // SecurityException on mismatch. Nothing below runs for a Parcel built for
                    // another interface.
                    data.enforceInterface(DESCRIPTOR);
                    final int mode = data.readInt();
                    final String ssid = data.readString();
                    pedPairWifi(mode, ssid);
                    // Writes the zero status that Proxy's readException treats as success. If the
                    // implementation throws, this line is never reached.
                    reply.writeNoException();
                    return true;
                }

                // Codes 2 to 13 share one layout: an 8-byte double, then the device and media
                // strings. For example, audioODPlayPed(12.5, "d1", "m7") on a Proxy sends code 2
                // with 12.5, "d1" and "m7", and this case reads them back in that order and calls
                // audioODPlayPed(12.5, "d1", "m7").
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    audioODPlayPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    audioODStopPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    audioODEndPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    audioBCPlayPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }

                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    audioBCStopPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    audioBCEndPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }

                // The video cases differ from the audio ones above only in which method they call;
                // the read order is identical.
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    videoODPlayPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    videoODStopPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    videoODEndPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    videoBCPlayPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }

                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    videoBCStopPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface(DESCRIPTOR);
                    final double position_s = data.readDouble();
                    final String device    = data.readString();
                    final String media     = data.readString();
                    videoBCEndPed(position_s, device, media);
                    reply.writeNoException();
                    return true;
                }
                // Code 14 reads a string, an int, then a string. Reading the int at any other
                // position would consume bytes belonging to a neighbouring string and misalign
                // everything after it.
                case 14: {
                    data.enforceInterface(DESCRIPTOR);
                    final String applicationName = data.readString();
                    final int    state = data.readInt();
                    final String device    = data.readString();
                    applicationStatePed(applicationName, state, device);
                    reply.writeNoException();
                    return true;
                }
                // Code 15: four strings, passed on in the order read.
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    final String device = data.readString();
                    final String id = data.readString();
                    final String name = data.readString();
                    final String mediaOrder = data.readString();
                    createPlaylistPed(device, id, name, mediaOrder);
                    reply.writeNoException();
                    return true;
                }

                // Code 16: the int action is the fourth of five values, between the name string
                // and the media order string.
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    final String device = data.readString();
                    final String id = data.readString();
                    final String name = data.readString();
                    final int action = data.readInt();
                    final String mediaOrder = data.readString();
                    updatePlaylistPed(device, id, name, action, mediaOrder);
                    reply.writeNoException();
                    return true;
                }
                // Code 17: the fourth string is read into a local called position and passed as
                // the last argument, the one the interface calls timeCode.
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    final String device = data.readString();
                    final String id = data.readString();
                    final String media = data.readString();
                    final String position = data.readString();

                    syncFavoritesPed(device, id, media, position);
                    reply.writeNoException();
                    return true;
                }
                // Code 18: the int read as state is passed in the action position, and the final
                // string goes to the timecode parameter.
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    final String device = data.readString();
                    final String id = data.readString();
                    final String media = data.readString();
                    final int state = data.readInt();
                    final String position = data.readString();
                    updateFavoritesPed(device, id, media,state, position);
                    reply.writeNoException();
                    return true;
                }

                // Code 19: two strings, from then to.
                case 19: {
                    data.enforceInterface(DESCRIPTOR);
                    final String fromScreen = data.readString();
                    final String toScreen   = data.readString();
                    screenTransition(fromScreen, toScreen);
                    reply.writeNoException();
                    return true;
                }
                // Code 20: five strings, then the int duration. All six are read before the call,
                // so a short Parcel fails during reading rather than midway through the
                // implementation.
                case 20: {
                    data.enforceInterface(DESCRIPTOR);
                    final String fromScreen  = data.readString();
                    final String toScreen    = data.readString();
                    final String fromSection = data.readString();
                    final String toSection   = data.readString();
                    final String mode        = data.readString();
                    final int    duration    = data.readInt();

                    screenTransitionV2(fromScreen, toScreen, fromSection, toSection, mode, duration);
                    reply.writeNoException();
                    return true;
                }
                case 21: {
                    data.enforceInterface(DESCRIPTOR);
                    final String fromLang = data.readString();
                    final String toLang = data.readString();
                    languageTransition(fromLang, toLang);
                    reply.writeNoException();
                    return true;
                }
                // Code 22 has no device string, unlike code 14, so only a string and an int are
                // read.
                case 22: {
                    data.enforceInterface(DESCRIPTOR);

                    final String applicationName = data.readString();
                    final int    state = data.readInt();
                    applicationState(applicationName, state);
                    reply.writeNoException();
                    return true;
                }
                // Code 23: key and value strings for the log entry.
                case 23: {
                    data.enforceInterface(DESCRIPTOR);

                    final String key = data.readString();
                    final String value = data.readString();
                    applog(key, value);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code, including numbers past 23, goes to Binder.onTransact, which answers
            // a few platform-defined codes and returns false otherwise. A false result makes
            // transact return false, and that is what triggers the Proxy's fallback to the default
            // implementation.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The caller-side half. Each method packs its arguments into a pooled Parcel in the order
         * the matching onTransact case reads them, sends it synchronously through the held
         * IBinder, and rethrows whatever exception the service side reported.
         */
        private static class Proxy implements IPaxusLib {
            /**
             * The remote endpoint, set once in the constructor and never replaced. Each method of
             * this Proxy sends through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote reference, so passing this Proxy's binder on, or calling
             * asInterface on it again, reaches the same service.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not declared by IPaxusLib; it exposes the same descriptor that the Stub checks on
             * every call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Both Parcels come from the Parcel.obtain pool and are returned in the finally block,
             * even when transact or readException throws. Every proxy method below follows this
             * same shape and differs only in its arguments and code.
             */
            public void pedPairWifi(int mode, String ssid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to come first, because enforceInterface reads it before any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    _data.writeString(ssid);
                    // Flag 0 makes this a two-way call: the calling thread blocks until the
                    // service's onTransact returns and the reply Parcel is filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_pedPairWifi, _data, _reply, 0);
                    // transact returns false when the receiving side did not handle the code. If a
                    // default was installed through setDefaultImpl, the call is then repeated
                    // locally on it with the same arguments, and the reply is not read. With no
                    // default installed, control continues to readException.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pedPairWifi(mode, ssid);
                        return;
                    }
                    // Reads the status the Stub wrote. After writeNoException it returns normally;
                    // otherwise it rethrows, in this process, the exception the service side
                    // reported.
                    _reply.readException();
                } finally {
                    // Recycling hands both Parcels back to the pool, so neither may be touched
                    // after this point.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2: token, double position, device string, media string. This is the layout that
             * onTransact case 2 reads.
             */
            public void audioODPlayPed(double positionSec,String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_audioODPlayPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().audioODPlayPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 3, same layout as audioODPlayPed; only the constant passed to transact differs.
             */
            public void audioODStopPed(double positionSec,String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_audioODStopPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().audioODStopPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 4, same layout; the fallback, like the others, calls the same method name on
             * the default implementation.
             */
            public void audioODEndPed(double positionSec,String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_audioODEndPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().audioODEndPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Codes 5 to 7 follow for audioBC Play, Stop and End, each writing the double before
             * the two strings.
             */
            public void audioBCPlayPed(double positionSec,String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_audioBCPlayPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().audioBCPlayPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void audioBCStopPed(double positionSec,String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_audioBCStopPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().audioBCStopPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void audioBCEndPed(double positionSec,String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_audioBCEndPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().audioBCEndPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Codes 8 to 10 follow for videoOD, with the identical double-then-strings order.
             */
            public void videoODPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_videoODPlayPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoODPlayPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void videoODStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_videoODStopPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoODStopPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void videoODEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_videoODEndPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoODEndPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Codes 11 to 13 close the position-carrying group with the same layout.
             */
            public void videoBCPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_videoBCPlayPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoBCPlayPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void videoBCStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_videoBCStopPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoBCStopPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public void videoBCEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeDouble(positionSec);
                    _data.writeString(deviceId);
                    _data.writeString(mediaWsid);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_videoBCEndPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoBCEndPed(positionSec,deviceId,mediaWsid);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 14: the int state is written between the two strings to match the string, int,
             * string read in onTransact.
             */
            public void applicationStatePed(String applicationName, int state, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(applicationName);
                    _data.writeInt(state);
                    _data.writeString(deviceId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_applicationStatePed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().applicationStatePed(applicationName,state,deviceId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 15: four strings written in parameter order. The parameter is spelled
             * mediaOrdre here and in the interface.
             */
            public void createPlaylistPed(String deviceId, String id, String name, String mediaOrdre) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(id);
                    _data.writeString(name);
                    _data.writeString(mediaOrdre);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_createPlaylistPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().createPlaylistPed(deviceId,id,name,mediaOrdre);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 16: the int action is written fourth, between newName and newMediaOrder.
             */
            public  void updatePlaylistPed(String deviceId,String id,String newName,int action,String newMediaOrder) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(id);
                    _data.writeString(newName);
                    _data.writeInt(action);
                    _data.writeString(newMediaOrder);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_updatePlaylistPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updatePlaylistPed(deviceId,id,newName,action,newMediaOrder);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 17: four strings. The transaction argument is called id here and transactionId
             * in the interface declaration.
             */
            public void syncFavoritesPed(String deviceId,String id,String mediaWsid, String timeCode) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(id);
                    _data.writeString(mediaWsid);
                    _data.writeString(timeCode);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_syncFavoritesPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().syncFavoritesPed(deviceId,id,mediaWsid, timeCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 18: the parameter spelled medidaWsid is written third, before the int action
             * and the timecode string.
             */
            public void updateFavoritesPed(String deviceId,String id,String medidaWsid, int action, String timeCode) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(id);
                    _data.writeString(medidaWsid);
                    _data.writeInt(action);
                    _data.writeString(timeCode);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_updateFavoritesPed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateFavoritesPed(deviceId,id,medidaWsid, action, timeCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 19: the parameters are named from and to here, but the wire order is the same
             * as screenTransition's declaration.
             */
            public void screenTransition(String from,String to) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(from);
                    _data.writeString(to);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_screenTransition, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().screenTransition(from,to);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 20: five strings, then the int duration, matching the reads in onTransact case
             * 20.
             */
            public void screenTransitionV2(String fromScreen, String toScreen, String fromSection, String toSection, String mode, int duration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(fromScreen);
                    _data.writeString(toScreen);
                    _data.writeString(fromSection);
                    _data.writeString(toSection);
                    _data.writeString(mode);
                    _data.writeInt(duration);

                    boolean _status = mRemote.transact(Stub.TRANSACTION_screenTransitionV2, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().screenTransitionV2(fromScreen, toScreen, fromSection, toSection, mode, duration);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 21: from language, then to language.
             */
            public void languageTransition(String fromLang,String toLang) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(fromLang);
                    _data.writeString(toLang);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_languageTransition, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().languageTransition(fromLang,toLang);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 22: a string then an int, with no device string.
             */
            public void applicationState(String applicationName, int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(applicationName);
                    _data.writeInt(state);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_applicationState, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().applicationState(applicationName,state);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Code 23: key then value. It is the last proxy method and shares the fallback and
             * recycling logic of the rest.
             */
            public void applog(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(value);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_applog, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().applog(key, value);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One static slot shared by every Proxy in the process and read through
             * Stub.getDefaultImpl. It starts null, so until setDefaultImpl succeeds, a false
             * result from transact has no fallback.
             */
            public static IPaxusLib sDefaultImpl;
        }

        /**
         * Stores impl only when the slot is empty and impl is non-null. For example,
         * setDefaultImpl(a) returns true; a later setDefaultImpl(b) returns false and a stays;
         * setDefaultImpl(null) on an empty slot returns false and leaves it empty.
         */
        public static boolean setDefaultImpl(IPaxusLib impl) {
            if (IPaxusLib.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IPaxusLib.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the installed fallback or null. Each Proxy method calls it once to test for null
         * and again to invoke it.
         */
        public static IPaxusLib getDefaultImpl() {
            return IPaxusLib.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Each method body does nothing and asBinder returns null. This makes the class a fitting
     * argument for setDefaultImpl, so an unhandled code on the service side returns quietly
     * instead of going on to readException.
     */
    class Default implements IPaxusLib {
        /**
         * This no-op, like every method below, accepts any arguments, including nulls, and returns
         * without effect or exception.
         */
        public void pedPairWifi(int action, String deviceId) throws RemoteException {

        }

        public void audioODPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void audioODStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void audioODEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void audioBCPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void audioBCStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void audioBCEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }

        public void videoODPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void videoODStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void videoODEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void videoBCPlayPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void videoBCStopPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }
        public void videoBCEndPed(double positionSec, String deviceId, String mediaWsid) throws RemoteException {

        }

        public void applicationStatePed(String applicationName, int state, String deviceId) throws RemoteException {

        }

        public void createPlaylistPed(String deviceId, String id, String name, String mediaOrdre) throws RemoteException {

        }

        public  void updatePlaylistPed(String deviceId,String id,String newName,int action,String newMediaOrder) throws RemoteException{

        }

        public void syncFavoritesPed(String deviceId,String id,String mediaWsid, String timeCode) throws RemoteException{

        }
        public void updateFavoritesPed(String deviceId,String id,String mediaWsid, int action, String timeCode) throws RemoteException{

        }

        public void screenTransition(String from,String To) throws RemoteException{

        }
        public void screenTransitionV2(String fromScreen, String toScreen, String fromSection, String toSection, String mode, int duration) throws RemoteException{

        }
        public void languageTransition(String fromLang,String toLang) throws RemoteException{

        }
        public void applicationState(String applicationName, int state) throws RemoteException {

        }
        public void applog(String key, String value) throws RemoteException{

        }

        /**
         * Returns null because no Binder stands behind this object, so it cannot be passed across
         * processes; it is used only in-process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
