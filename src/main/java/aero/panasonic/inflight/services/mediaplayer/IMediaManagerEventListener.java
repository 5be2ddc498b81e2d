/*
 * Callback contract for media manager results: reallocation and deallocation completion, warnings
 * and errors with a code, message and parameter list, and loaded or looked-up media items.
 */
package aero.panasonic.inflight.services.mediaplayer;

import java.util.ArrayList;

interface IMediaManagerEventListener {

    void OnReallocationComplete();

    void OnDeallocationComplete();

    void OnMediaManagerWarning(int code, String warn, ArrayList<String> warnParams);

    void OnMediaManagerError(int code, String error, ArrayList<String> errorParams);

    void OnLoadComplete(ArrayList<MediaItem> completeLoad);

    void OnLookUpComplete(ArrayList<MediaItem> completeLoad);

    void onMediaAdLoadLookUpComplete(ArrayList<MediaItem> completeLoad);

}
