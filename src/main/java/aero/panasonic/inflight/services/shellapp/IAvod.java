package aero.panasonic.inflight.services.shellapp;

import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import android.os.Handler;

/**
 * Interface for the AVOD component.
 */
/* package */
interface IAvod {

    /**
     * Loads the AVOD component.
     *
     * @param options Options for the AVOD. (MUST NOT BE NULL)
     * @param context Handler of the component.
     */
    void load(PlaybackState options, Handler context);

    /**
     * Shows the AVOD component.
     *
     * @param id The ID of the window, within which the AVOD is shown. (MUST NOT BE NULL)
     */
    void show(String id);

    /**
     * Hides the AVOD component.
     *
     * @param id The ID of the window, from which the AVOD is hidden. (MUST NOT BE NULL)
     */
    void hide(String id);

    /**
     * Takes the same window ID as show and hide.
     */
    void remove(String id);

    /**
     * Destroys the AVOD component.
     */
    void destroy();

    /**
     * Keeps the value of the currently set VideoFullScreenOrientationMode.
     */
    void setVideoFullScreenMode(VideoFullScreenOrientationMode videoFullScreenOrientationMode);

    /**
     * Unlike pause, takes no window ID.
     */
    void pauseVODPlayer();

    /**
     * Updates the viewport of the AOVOD component.
     *
     * @param id       The ID of the window, within which the AVOD is. (MUST NOT BE NULL)
     * @param viewport The viewport of the AVOD. (MUST NOT BE NULL)
     * @return true if the viewport of the AVOD is updated, false - otherwise.
     */
    boolean updateViewport(String id, int[] viewport, String yScaleType, int zOrder);

    /**
     * Configures the GUI of the AVOD component.
     *
     * @param id  The ID of the window, within which the AVOD is. (MUST NOT BE NULL)
     * @param gui GUI to configure. (MAY BE NULL)
     * @return true if the GUI is configured, false - otherwise.
     */
    boolean configureGUI(String id, String gui);

    /**
     * Sets the volume of the currently playing Asset.
     *
     * @param id     The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @param volume The volume to set. (MUST NOT BE NULL)
     * @return true if volume is set, false - otherwise.
     */
    boolean setVolume(String id, double volume);

    /**
     * Gets the volume of the currently playing Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @return Volume of the currently playing Asset.
     */
    double getVolume(String id);

    /**
     * Gets the max allowed volume of the currently playing Asset.
     *
     * @return Volume of the currently playing Asset.
     */
    double getMaxVolume();

    /**
     * Plays the currently stopped Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     */
    void play(String id);

    /**
     * Pauses the currently playing Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     */
    void pause(String id);

    /**
     * Stops the currently playing Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     */
    void stop(String id);

    /**
     * Gets the duration of the currently playing Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @return Duration of the currently playing Asset.
     */
    long getDuration(String id);

    /**
     * Gets the current playback time of the currently playing Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @return Current playback time of the currently playing Asset.
     */
    long getCurrentTime(String id);

    /**
     * Seeks to certain time in the currently playing Asset.
     *
     * @param id       The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @param milliSec The offset in milliseconds. (MUST BE >= 0)
     */
    void seek(String id, int milliSec);

    /**
     * Sets the subtitle of the currently playing Asset.
     *
     * @param id       The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @param language The subtitle language to set. (MAY BE NULL)
     */
    void setSubtitle(String id, String language);

    /**
     * Gets the subtitle of the currently playing Asset.
     *
     * @param id The ID of the window, within which the AOVOD is. (MUST NOT BE NULL)
     * @return Subtitle language of the currently playing Asset.
     */
    String getSubtitle(String id);

    /**
     * Sets the sound track of the currently playing Asset.
     */
    void setSoundTrack(String id, String language);

    /**
     * Gets the sound track of the currently playing Asset.
     *
     * @return Sound track language of the currently playing Asset.
     */
    String getSoundTrack(String id);

    /**
     * Gets the bookmark of the currently playing Asset.
     *
     * @return Bookmark of the currently playing Asset.
     */
    MediaPlayerV1.Bookmark getBookmark(String id);

    /**
     * Gets the display state of the currently playing Asset.
     *
     * @return Display state of the currently playing Asset.
     */
    String getDisplayState(String id);

    /**
     * Paired with cancelFullScreen; both report a boolean result for the given window ID.
     */
    boolean requestFullScreen(String id);

    boolean cancelFullScreen(String id);

    /**
     * Takes an array, so several media URIs can be added in one call, together with an int index.
     */
    void playlistAddItemByMediaURI(String id, String[] mediaURIs, int index);

    /**
     * Items can be removed by index here or by media URI below.
     */
    void playlistRemoveItemByIndex(String id, int index);

    void playlistRemoveItemByMediaURI(String id, String mediaURI);

    /**
     * The returned int is the same kind of index taken by playlistPlayItemByIndex and
     * playlistRemoveItemByIndex.
     */
    int playlistGetCurrentItemIndex(String id);

    /**
     * Returns an array of strings rather than a single value.
     */
    String[] playlistGetInfo(String id);

    void playlistPlayItemByMediaURI(String id, String mediaURI);

    void playlistPlayItemByIndex(String id, int index);

    /**
     * Accepts the Bookmark type returned by getBookmark.
     */
    void playlistPlayItemByBookmark(String id, MediaPlayerV1.Bookmark bookmark);

    /**
     * Shuffle is a boolean in both directions and is read back with playlistGetShuffleMode.
     */
    void playlistSetShuffleMode(String id, boolean shuffleOn);

    boolean playlistGetShuffleMode(String id);

    /**
     * Repeat mode is written as a String but read back as an int by playlistGetRepeatMode, so
     * callers must convert between the two forms.
     */
    void playlistSetRepeatMode(String id, String repeat);

    int playlistGetRepeatMode(String id);

    void playlistPlayNext(String id);

    void playlistPlayPrevious(String id);

    /**
     * Paired with hideNativeControls; both take a window ID.
     */
    void showNativeControls(String id);

    void hideNativeControls(String id);

    /**
     * This method and the two after it take no window ID.
     */
    void orientationChange();

    void reset();

    /**
     * The scale is a float, unlike the int viewport values passed to updateViewport.
     */
    void scaleMediaView(float scale);
}
