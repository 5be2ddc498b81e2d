/*
 * Holds the state of one media session as mutable fields that are read and written through plain
 * accessors: the two item lists, a type-list string, a request type, a ppv token and a soundtrack
 * code. Nothing here checks or links the values; toString gathers them all for logging.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.media.MediaItemBase;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds all the state of the current media session.
 */

class MediaSessionState {
    private static final String TAG = MediaSessionState.class.getSimpleName();

    /**
     * The setters store the caller's list reference and the getters hand it back, so a change made
     * through either reference is seen here too.
     */
    private List<MediaItemBase> mediaItemBaseList = new ArrayList<>();
    private List<MediaItem> mediaItemList = new ArrayList<>();
    private String typeList = "";
    /**
     * Unlike the other string fields this one starts as null, so callers of its getter must allow
     * for null until the setter has run.
     */
    private String mediaManagerRequestType;
    private String ppvToken = "";
    private String soundtrackCode = "";

    /**
     * Assigns the same empty string the field initializer already gave it.
     */
    MediaSessionState() {
        soundtrackCode = "";
    }

    public final List<MediaItemBase> getMediaItemBaseList() {
        return mediaItemBaseList;
    }

    public final void setMediaItemBaseList(List<MediaItemBase> mediaItemBaseList) {
        this.mediaItemBaseList = mediaItemBaseList;
    }

    public final void setMediaItemList(List<MediaItem> mediaList) {
        this.mediaItemList = mediaList;
    }

    public final List<MediaItem> getMediaItemList() {
        return mediaItemList;
    }

    public final String getTypeList() {
        return typeList;
    }

    public final void setTypeList(String typeList) {
        this.typeList = typeList;
    }

    public final String getMediaManagerRequestType() {
        return mediaManagerRequestType;
    }

    public final void setMediaManagerRequestType(String value) {
        this.mediaManagerRequestType = value;
    }

    public final String getPpvToken() {
        return ppvToken;
    }

    public final void setPpvToken(String value) {
        this.ppvToken = value;
    }

    /**
     * Package-private, and the field has no getter, so the soundtrack code is read only by
     * toString.
     */
    final void setSoundtrackCode(String value) {
        this.soundtrackCode = value;
    }

    @Override
    public String toString() {
        // Concatenates every field; a request type that was never set prints as "null", and the
        // lists print through their own toString.
        return TAG + " : " + "MediaItemBaseList: " + mediaItemBaseList + ", " + "MediaItem: " + mediaItemList + ", " + "Type List: " + typeList + ", " + "MediaManagerRequestType: " + mediaManagerRequestType + ", " + "ppvToken: " + ppvToken + ", " + "soundtrack Code: " + soundtrackCode;
    }
}
