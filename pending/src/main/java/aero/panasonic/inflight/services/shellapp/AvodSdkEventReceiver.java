/*
 * Turns media player event broadcasts from the SDK into dispatcher calls on the Avod instance
 * passed to the constructor. Each intent's event name and player instance id are read first, and
 * ids not registered in the Avod are dropped. The event name then picks a branch that forwards to
 * avod.skipCurrentComponent.onDispatchEvent, with either null or a JSONObject built from the
 * intent's EVENT_DATA bundle. Some branches also change Avod state: a pending seek, a pending
 * viewport, orientation and seat cleanup for "vod" and "tv" players, and on REMOVE, deregistration
 * and a deferred load. All shared state lives in Avod fields, and event names that match no branch
 * are ignored.
 */
package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerFullScreenType;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1ErrorCodes;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1Events;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.SortedMediaMetaData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives media player events broadcast by the SDK and forwards them to the Avod event dispatcher.
 */
final class AvodSdkEventReceiver extends BroadcastReceiver {
    /**
     * The log tag is taken from the static Avod.clearAll, so this receiver's log lines share the
     * Avod's tag.
     */
    private static final String TAG = Avod.clearAll;

    /**
     * The receiver keeps no state of its own. Every branch reads and writes fields of this Avod
     * directly, so it acts on the same maps, flags and bundles the Avod uses.
     */
    private final Avod avod;

    /**
     * The receiver works only through this Avod reference.
     */
    AvodSdkEventReceiver(Avod avod) {
        this.avod = avod;
    }

    /**
     * The event name is compared with each MediaPlayerV1Events value's toString in turn, and only
     * the first matching branch runs. Dispatches therefore happen in the order the broadcasts
     * arrive, one per intent.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String event = intent.getStringExtra(InFlightIntentExtras.EVENT_NAME.getKeyName());
        String id = intent.getStringExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName());
        Log.i(TAG, "SDK Event in ShellApp Received " + event);
        Log.i(TAG, "SDK Intent Id in ShellApp Received " + id);
        // Only ids that are keys of avod.CrewCartBaseRequest$CrewCartReceivedListener are handled,
        // and all others return before any dispatch. The REMOVE branch takes the id out of this
        // map, so events that arrive later for a removed player are dropped here.
        if (!avod.CrewCartBaseRequest$CrewCartReceivedListener.keySet().contains(id)) {
            return;
        }
        if (event.equals(MediaPlayerV1Events.PAUSE.toString())) {
            // Events with no payload go straight to the dispatcher with null data, the same
            // pattern used by SEEKING, STALLED, LOAD_START, CAN_PLAY, VOLUME_CHANGE, ENDED and
            // CAN_SEEK further down.
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.PLAYING.toString())) {
            // PLAYING is dispatched before any pending seek is issued, so listeners see the
            // playing state first.
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
            // The pending seek runs only while avod.Constants is true and this event comes from
            // the player whose id matches avod.IInFlightCallback, ignoring case. It is issued with
            // whatever avod.IInFlightCallback and avod.onInitServiceFailed hold once
            // clearPendingSeek has returned.
            if (avod.Constants && id.equalsIgnoreCase(avod.IInFlightCallback)) {
                avod.clearPendingSeek();
                Log.v(TAG, "Calling pending seek() api. Playerid: "
                        + avod.IInFlightCallback + ", seekTime: "
                        + avod.onInitServiceFailed);
                avod.seek(avod.IInFlightCallback, avod.onInitServiceFailed);
            }
        } else if (event.equals(MediaPlayerV1Events.SEEKING.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.SEEKED.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.SEEK_COMPLETE.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.STALLED.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.DURATION_CHANGE.toString())) {
            // The bundle is kept in avod.EmptyCrewCartRequest. The repeat, shuffle, subtitle and
            // soundtrack branches fall back on that stored bundle when their own intent carries
            // none. Bundle.getLong gives 0 when the key is absent.
            avod.EmptyCrewCartRequest = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            long duration = avod.EmptyCrewCartRequest.getLong(InFlightIntentExtras.DURATION.getKeyName());
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject
                        .put(InFlightIntentExtras.DURATION.getKeyName(), duration);
            } catch (JSONException e) {
                // If put fails, the stack trace is printed and the event is still dispatched,
                // possibly with an empty object.
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.TIME_UPDATE.toString())) {
            // Same pattern as DURATION_CHANGE: the bundle replaces avod.EmptyCrewCartRequest and
            // the current time is republished under its key name, giving 0 if the key is absent.
            avod.EmptyCrewCartRequest = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            long currentTime = avod.EmptyCrewCartRequest.getLong(InFlightIntentExtras.CURRENT_TIME
                    .getKeyName());
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(InFlightIntentExtras.CURRENT_TIME.getKeyName(), currentTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.PLAYLIST_CHANGE.toString())) {
            avod.EmptyCrewCartRequest = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            // The list is copied into an array and then into a JSONArray in the same order. For
            // example, ["a","b"] becomes {PLAYLIST key: ["a","b"]}, and an empty list yields an
            // empty JSONArray.
            ArrayList<String> playlistInfoTemp = avod.EmptyCrewCartRequest.getStringArrayList(InFlightIntentExtras.PLAYLIST
                    .getKeyName());
            // Convert ArrayList to String Array
            String[] PlaylistInfo = new String[playlistInfoTemp.size()];
            for (int i = 0; i < playlistInfoTemp.size(); i++) {
                PlaylistInfo[i] = playlistInfoTemp.get(i);
            }
            Log.v(TAG, "PlaylistInfo size: " + PlaylistInfo.length);
            JSONArray jsArray = new JSONArray();
            for (String playlist : PlaylistInfo) {
                jsArray.put(playlist);
            }
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(InFlightIntentExtras.PLAYLIST.getKeyName(), jsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.PLAYLIST_END.toString())) {
            // The player is looked up in avod.onCrewCartsReceived by id, and its
            // executeProvisionRequest value is compared with "vod" and "tv", ignoring case. Only
            // those two types get the seat cleanup and orientation-flag reset, and both run before
            // the event is dispatched.
            if (avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("vod")
                    || avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("tv")) {
                avod.EmptySeatRequest(id);
                // Reset to Normal mode used in requestFullScreen()
                avod.setOrientationAfterNotRequested(false);
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.READY.toString())) {
            // The logo is removed before READY is dispatched.
            avod.removeLogo();
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
            // Set the pending viewport once the player is ready
            if (avod.getCrewOrderEventByServerEvent &&
                    avod.getCrewEventsId.equalsIgnoreCase(id)) {
                // The pending viewport applies only when avod.getCrewOrderEventByServerEvent is
                // true, avod.getCrewEventsId matches this id ignoring case, and
                // avod.onInitServiceComplete is set. addWaterMark runs before updateViewport, and
                // the position comes from
                // Avod.ViewportPosition.getViewportPosition(avod.getUserAgentString).
                if (null != avod.onInitServiceComplete) {
                    avod.addWaterMark();
                    avod.updateViewport(id, avod.onInitServiceComplete,
                            Avod.ViewportPosition
                                    .getViewportPosition(avod.getUserAgentString),
                            avod.checkCompatibility);
                }
            }
        } else if (event.equals(MediaPlayerV1Events.STOP.toString())) {
            // STOP uses the same vod/tv cleanup as PLAYLIST_END, with the cleanup done before the
            // dispatch.
            if (avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("vod")
                    || avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("tv")) {
                avod.EmptySeatRequest(id);
                // Reset to Normal mode used in requestFullScreen()
                avod.setOrientationAfterNotRequested(false);
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.PLAYLIST_INDEX_CHANGE.toString())) {
            avod.EmptyCrewCartRequest = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            // Bundle.getInt gives 0 when the key is absent. The value is boxed into an Integer
            // only so it can be logged with toString.
            Integer index = avod.EmptyCrewCartRequest.getInt(InFlightIntentExtras.CURRENT_INDEX.getKeyName());
            Log.v(TAG, "Current index:" + index.toString());
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(InFlightIntentExtras.CURRENT_INDEX.getKeyName(), index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.ERROR.toString())) {
            // The ERROR bundle is read directly from the intent and is not stored in
            // avod.EmptyCrewCartRequest. The log text is the description followed directly by the
            // code, so description "X" and code 5 log as "X5".
            Bundle avodErrorBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA
                    .getKeyName());
            int errorCode = avodErrorBundle.getInt(InFlightIntentExtras.ERROR_WARNING_CODE
                    .getKeyName());
            String errorCodeInString = MediaPlayerV1ErrorCodes.getDescription(errorCode)
                    + errorCode;
            Log.v(TAG, errorCodeInString);
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(InFlightIntentExtras.ERROR_WARNING_CODE.getKeyName(),
                        errorCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Here the dispatch comes before the vod/tv orientation reset. Unlike STOP, no
            // EmptySeatRequest call is made, so the seat state is left as it was.
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);

            if (avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("vod")
                    || avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("tv")) {
                // Reset to Normal mode used in requestFullScreen()
                avod.setOrientationAfterNotRequested(false);
            }
        } else if (event.equals(MediaPlayerV1Events.WARNING.toString())) {
            // WARNING builds the same payload as ERROR but makes no orientation or seat changes.
            Bundle avodWarningBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA
                    .getKeyName());
            int warningCode = avodWarningBundle.getInt(InFlightIntentExtras.ERROR_WARNING_CODE
                    .getKeyName());
            String warningCodeInString = MediaPlayerV1ErrorCodes.getDescription(warningCode)
                    + warningCode;
            Log.v(TAG, warningCodeInString);
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(InFlightIntentExtras.ERROR_WARNING_CODE.getKeyName(),
                        warningCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.LOAD_START.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.LOADED_DATA.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.LOADED_META_DATA.toString())) {
            // Here the dispatch happens before the metadata maps are stored, so a listener
            // reacting synchronously does not yet see this player's new subtitle or soundtrack
            // map.
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
            Bundle metadataBundle = intent
                    .getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            if (null != metadataBundle) {
                // The SortedMediaMetaData parcelable is read from the bundle key "internal1".
                SortedMediaMetaData sortedMediaMetaData = metadataBundle
                        .getParcelable("internal1");
                if (null != sortedMediaMetaData) {
                    LinkedHashMap<String, String> metaDataSubtitle = (LinkedHashMap<String, String>) sortedMediaMetaData
                            .getMetaDataSubtitle();
                    if (null != metaDataSubtitle) {
                        // The subtitle map is stored per player id in avod.getMethod, and the
                        // soundtrack map in avod.ShowCrewCartRequest. A null map leaves that
                        // player's earlier entry untouched.
                        avod.getMethod.put(id, metaDataSubtitle);
                    }
                    LinkedHashMap<String, String> metaDataSoundTrack = (LinkedHashMap<String, String>) sortedMediaMetaData
                            .getMetaDataSoundTrack();
                    if (null != metaDataSoundTrack) {
                        avod.ShowCrewCartRequest.put(id, metaDataSoundTrack);
                    }
                }
            }
        } else if (event.equals(MediaPlayerV1Events.CAN_PLAY.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.PLAY.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.WAITING.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.BUFFERING.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.EMPTIED.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.FULL_SCREEN_CHANGE.toString())) {
            // The DISPLAY_STATE string is compared with the FULL_SCREEN and NORMAL screen types,
            // ignoring case. Any other value changes no orientation state but is still dispatched.
            Bundle statusBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA
                    .getKeyName());
            Log.i(TAG,
                    "Player id and player type: " + id + " , " +
                            avod.onCrewCartsReceived.get(id).executeProvisionRequest());
            String screenType = statusBundle.getString(
                    InFlightIntentExtras.DISPLAY_STATE.getKeyName());
            if (screenType.equalsIgnoreCase(MediaPlayerFullScreenType.FULL_SCREEN
                    .getScreenType())) {
                if (avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                        .equalsIgnoreCase("vod")
                        || avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                        .equalsIgnoreCase("tv")) {
                    Log.i(TAG,
                            "change oreination after requestFullScreen()");
                    // For vod/tv players, changeOrientationFullscreen runs before the flag is set
                    // to true. Every other branch that touches this flag sets it back to false.
                    avod.changeOrientationFullscreen();
                    avod.setOrientationAfterNotRequested(true);
                }
            } else if (screenType.equalsIgnoreCase(MediaPlayerFullScreenType.NORMAL
                    .getScreenType())) {
                if (avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                        .equalsIgnoreCase("vod")
                        || avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                        .equalsIgnoreCase("tv")) {
                    // Reset to Normal mode used in requestFullScreen()
                    avod.setOrientationAfterNotRequested(false);
                }
            }
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(InFlightIntentExtras.DISPLAY_STATE.getKeyName(), screenType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.REMOVE.toString())) {
            // REMOVE runs in a fixed order: dispatch, vod/tv cleanup, listener callback,
            // deregistration, buffer clear, then the deferred load. The type lookup in
            // avod.onCrewCartsReceived happens while the id is still registered.
            Log.v(TAG, "MediaPlayerV1Events.REMOVE");
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);

            if (avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("vod")
                    || avod.onCrewCartsReceived.get(id).executeProvisionRequest()
                    .equalsIgnoreCase("tv")) {
                avod.EmptySeatRequest(id);
                avod.setOrientationAfterNotRequested(false);
            }

            // avod.setCrewCartReceivedListener is optional, and DecryptionException is called on
            // it only when it is set.
            if (avod.setCrewCartReceivedListener != null) {
                avod.setCrewCartReceivedListener.DecryptionException();
            }
            avod.CrewCartBaseRequest$CrewCartReceivedListener.remove(id);
            // When the last registered id is removed, avod.buffered is unregistered from
            // LocalBroadcastManager using avod.registerCrewCartCallback as the context, and then
            // avod.onEventReceiverUnregistered is notified.
            if (avod.CrewCartBaseRequest$CrewCartReceivedListener.isEmpty()) {
                Log.d(TAG, "Unregistering listener ");
                LocalBroadcastManager.getInstance(avod.registerCrewCartCallback)
                        .unregisterReceiver(avod.buffered);
                avod.onEventReceiverUnregistered();
            }
            // avod.ByteBuffer is cleared on every REMOVE, whether or not the receiver was
            // unregistered.
            avod.ByteBuffer.clear();
            // The flag is cleared before the load, so a later REMOVE does not repeat it. The flag
            // stays cleared even when no player is stored under avod.getSDKVersion, and in that
            // case getSDKVersion keeps its value.
            if (avod.UpdateCrewCartRequest) {
                Log
                        .d(TAG, "Executing load after REMOVE event: " + avod.getSDKVersion);
                avod.UpdateCrewCartRequest = false;
                if ((null != avod.onCrewCartsReceived.get(avod.getSDKVersion))) {
                    // The player is captured in a final local variable. That keeps it fixed for
                    // the posted Runnable even though avod.getSDKVersion is reset to "" before the
                    // Runnable runs.
                    final IMediaPlayerV1 iMediaPlayerV1 = avod.onCrewCartsReceived
                            .get(avod.getSDKVersion);
                    if (null != avod.getCommaSeparatedList) {
                        // When avod.getCommaSeparatedList is set, load is posted to it rather than
                        // called inline. The Runnable reads avod.getCommaSeparatedList again when
                        // it runs. When that field is null, load is called directly with null.
                        avod.getCommaSeparatedList.post(new Runnable() {

                            @Override
                            public void run() {
                                avod.load(iMediaPlayerV1, avod.getCommaSeparatedList);
                            }
                        });
                    } else {
                        avod.load(iMediaPlayerV1,
                                avod.getCommaSeparatedList);
                    }
                    avod.getSDKVersion = "";
                }
            }

        } else if (event.equals(MediaPlayerV1Events.VOLUME_CHANGE.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.ENDED.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.PLAYLIST_REPEAT_MODE_CHANGE
                .toString())) {
            // A non-null bundle replaces avod.EmptyCrewCartRequest, and a null one falls back on
            // the bundle stored by an earlier event. getInt gives 0 when the key is absent.
            Bundle repeatModeBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            if (null != repeatModeBundle) {
                avod.EmptyCrewCartRequest = repeatModeBundle;
            }
            int repeatModeValue = avod.EmptyCrewCartRequest.getInt(InFlightIntentExtras.REPEAT_MODE
                    .getKeyName());
            String repeatModeKeyname = InFlightIntentExtras.REPEAT_MODE.getKeyName();
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(repeatModeKeyname, repeatModeValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.PLAYLIST_SHUFFLE_MODE_CHANGE
                .toString())) {
            // Same fallback as repeat mode. getBoolean gives false when the key is absent.
            Bundle shuffleModeBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            if (null != shuffleModeBundle) {
                avod.EmptyCrewCartRequest = shuffleModeBundle;
            }
            boolean shuffleMode = avod.EmptyCrewCartRequest.getBoolean(InFlightIntentExtras.SHUFFLE_MODE
                    .getKeyName());
            String shuffleModeKeyname = InFlightIntentExtras.SHUFFLE_MODE.getKeyName();
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(shuffleModeKeyname, shuffleMode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.SUBTITLE_CHANGE.toString())) {
            // Same fallback as repeat mode. getString gives null when the key is absent, and
            // org.json's put with a null value removes the key, so the dispatched object would
            // then be empty.
            Bundle subtitleBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            if (null != subtitleBundle) {
                avod.EmptyCrewCartRequest = subtitleBundle;
            }
            String subtitleLang = avod.EmptyCrewCartRequest.getString(InFlightIntentExtras.EVENT_DATA_MEDIA_SUBTITLE
                    .getKeyName());
            String subtitleLangKeyname = InFlightIntentExtras.EVENT_DATA_MEDIA_SUBTITLE.getKeyName();
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(subtitleLangKeyname, subtitleLang);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.SOUNDTRACK_CHANGE.toString())) {
            // The soundtrack change follows the subtitle pattern, including the empty object when
            // the key is missing.
            Bundle soundtrackBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA.getKeyName());
            if (null != soundtrackBundle) {
                avod.EmptyCrewCartRequest = soundtrackBundle;
            }
            String soundtrack = avod.EmptyCrewCartRequest.getString(InFlightIntentExtras.EVENT_DATA_MEDIA_SOUNDTRACK
                    .getKeyName());
            String soundtrackLangKeyname = InFlightIntentExtras.EVENT_DATA_MEDIA_SOUNDTRACK.getKeyName();
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(soundtrackLangKeyname, soundtrack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        } else if (event.equals(MediaPlayerV1Events.CAN_SEEK.toString())) {
            avod.skipCurrentComponent.onDispatchEvent(id, event, null);
        } else if (event.equals(MediaPlayerV1Events.SEEK_DELAY_CHANGE.toString())) {
            // The value is read from the SEEK_RANGE_INFO key but published under the literal key
            // "delay". getLong gives 0 when the key is absent.
            Bundle delayBundle = intent.getBundleExtra(InFlightIntentExtras.EVENT_DATA
                    .getKeyName());
            long delay = delayBundle.getLong(InFlightIntentExtras.SEEK_RANGE_INFO.getKeyName());
            Log.v(TAG, "delay: " + delay);
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("delay", delay);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            avod.skipCurrentComponent.onDispatchEvent(id, event, jsonobject);
        }
    }
}
