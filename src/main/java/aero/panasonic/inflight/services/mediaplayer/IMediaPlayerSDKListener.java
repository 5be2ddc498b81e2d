package aero.panasonic.inflight.services.mediaplayer;

import android.os.Bundle;

/**
 * Receives the media player events that a controller sends to the SDK's clients.
 */
interface IMediaPlayerSDKListener {

    void onMediaPlayerEventUpdate(String eventName, Bundle bundle);
}
