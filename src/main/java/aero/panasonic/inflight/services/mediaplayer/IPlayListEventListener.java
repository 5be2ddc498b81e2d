package aero.panasonic.inflight.services.mediaplayer;

/**
 * Changes of a PlaylistManager's items and of its current item.
 */
interface IPlayListEventListener {

    void onPlayListChange();

    void onPlayListIndexChange();
}
