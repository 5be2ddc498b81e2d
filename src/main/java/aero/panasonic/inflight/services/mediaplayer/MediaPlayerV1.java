/*
 * A retained Android fragment with no view of its own that wraps one MediaPlayerController per
 * fragment id and exposes it as a player API. initService checks compatibility, finds or adds the
 * fragment under the caller's tag and hands it back through the callback. onCreate then either
 * reuses an AOD controller registered with IfeAodServiceConnection or builds a new controller and
 * SkinManager, and one of the initialize overloads attaches a skin and a parent container. Almost
 * every public call forwards to the controller and returns a fixed default when there is none.
 * Lifecycle callbacks pause non-AOD playback when the activity leaves the foreground and resume it
 * later, and remove tears down a registered AOD controller and the fragment.
 */
package aero.panasonic.inflight.services.mediaplayer;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.media.MediaItemBase;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.Notification;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Because onCreate calls setRetainInstance(true), one instance and its fields survive activity
 * recreation, so the controller, skin manager and container id carry over while mSelf is refreshed
 * in onCreateView.
 */
public class MediaPlayerV1 extends Fragment  {

    private final static String TAG = "MediaPlayerV1";

    /**
     * Passed to InFlight.checkCompatibility in initService as the SDK version this service
     * reports.
     */
    public static final String SDK_VERSION = "04.12.00.3";

    /**
     * Activity captured in onCreate and again in onCreateView, and cleared in onDestroy; onStop
     * returns early and remove skips fragment removal while it is null.
     */
    protected Activity mSelf;
    /**
     * Set in onCreate and cleared in onDestroy; while it is null the public methods do nothing or
     * return defaults such as true for paused(), 0 for times, -1 for the playlist index and "" for
     * strings.
     */
    private MediaPlayerController mediaController = null;
    /**
     * Given a back-reference to this fragment in onCreate and handed to the controller; cleared in
     * onDestroy.
     */
    private SkinManager skinManager;

    /**
     * Stays -1 until an initialize call has successfully initialized the controller; onCreateView
     * only looks the container up again when the value is 0 or more, so a container whose getId()
     * is -1 is never re-anchored.
     */
    private int parentContainerId = -1;
    private Context appContext;
    private PowerManager powerManager;
    /**
     * Read from the "fragmentID" argument in onCreate and used as the fragment tag, the key for
     * InFlight.registerMediaPlayer and the key under which an AOD controller is registered with
     * the AOD connection.
     */
    private String fragmentId;

    /**
     * defaultSkin is created when no custom skin is supplied,
     * so the default skin is used
     */
    private MediaControlWidgets defaultSkin;

    /**
     * Set by the public pause() and cleared by play(); while true, onResume never restarts
     * playback even when it clears the OS pause.
     */
    private boolean pauseRequested = false;
    /**
     * Refreshed from IfeAodServiceConnection.getInstance() in onCreate, in AOD initialize calls
     * and in remove, so it may be null when that singleton is not available.
     */
    private IfeAodServiceConnection ifeAodConnection = null;
    /**
     * Records the type from the last initialize call; getMediaPlayerType() does not read it but
     * asks the controller instead.
     */
    private MediaPlayerType mediaPlayerType;

    /**
     * Only the fragment manager of the given activity is searched and changed, so a fragment id is
     * unique per activity; every successful path reports the fragment through
     * onInitServiceComplete, and a missing id reports onInitServiceFailed.
     */
    public static void initService(
            final Activity activity,
            final String fragmentId,
            final IInFlightCallback callback,
            InFlight inFlight
    ) {
        // The same service name is reported in both the failure and the success callbacks.
        final String serviceName = InFlightServices.MEDIA_PLAYER_V1_SERVICE.getServiceName();

        // A fresh InFlight is used for the compatibility check when the caller passes none.
        if (inFlight == null) {
            inFlight = new InFlight();
        }

        boolean validService = inFlight.checkCompatibility(
                activity, serviceName, MediaPlayerV1.SDK_VERSION, callback);

        // An incompatible service returns here before any fragment work; this method itself
        // invokes no callback on this path.
        if (!validService) {
            return;
        }


        // Off the seatback, or on the seatback emulator, StreamingPreloader.preload is called when
        // StreamingPreloader.isPreloaded() returns false.
        if (!ServiceUtil.isOnSeatback(activity) || ServiceUtil.isSeatbackEmulator(activity)) {
            boolean isStreamSupportEnabled =
                    StreamingPreloader.isPreloaded();

            if (isStreamSupportEnabled) {
                Log.v(TAG, " do nothing ");
            } else {
                Log.v(TAG, " startPreload ");
                StreamingPreloader.preload(activity);
            }
        }


        final FragmentManager fragmentManager = activity.getFragmentManager();

        // A null or empty id cannot serve as a fragment tag, so the call fails with
        // ERROR_SERVICE_INTERNAL and no fragment is created.
        if (fragmentId == null || fragmentId.isEmpty()) {
            if (callback != null) {
                callback.onInitServiceFailed(serviceName, InFlight.Error.ERROR_SERVICE_INTERNAL);
            }
        } else {
            // An earlier call with the same id left a fragment under this tag, so that instance is
            // reused instead of adding a second one.
            final MediaPlayerV1 oldFrag = (MediaPlayerV1) fragmentManager
                    .findFragmentByTag(fragmentId);

            if (oldFrag == null) {
                Log.d(TAG, "Creating MediaPlayerV1 instance " + fragmentId);
                final MediaPlayerV1 fragment = new MediaPlayerV1();

                // onCreate reads this "fragmentID" argument back to learn its id; without it the
                // id would become "".
                Bundle args = new Bundle();
                args.putString("fragmentID", fragmentId);
                fragment.setArguments(args);

                // When the activity is already finishing, nothing is added and no callback runs.
                if (!activity.isFinishing()) {
                    // commitAllowingStateLoss does not throw when the activity has already saved
                    // its state, which plain commit would.
                    fragmentManager.beginTransaction().add(fragment, fragmentId).commitAllowingStateLoss();

                    /**
                     * Posting to the main thread so the pending transaction is executed before the callback
                     */
                    Handler mainHandler = new Handler(Looper.getMainLooper());

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null && !activity.isFinishing()) {
                                // Activity.isDestroyed exists only above API level 16; there the
                                // pending transaction is skipped for a destroyed activity while
                                // the callback still runs, and on older levels it is always
                                // executed.
                                if (Build.VERSION.SDK_INT > 16) {
                                    if (!activity.isDestroyed()) {
                                        fragmentManager.executePendingTransactions();
                                    }
                                } else {
                                    fragmentManager.executePendingTransactions();
                                }
                                if (callback != null) {
                                    callback.onInitServiceComplete(
                                            fragment,
                                            serviceName
                                    );
                                }
                            }
                        }
                    });

                }
            } else {
                // The existing fragment is returned at once on the calling thread, without the
                // posted runnable or a check of the activity's state.
                if (callback != null) {
                    callback.onInitServiceComplete(oldFrag, InFlightServices.MEDIA_PLAYER_V1_SERVICE.getServiceName());
                }
            }
        }
    }

  /**
   * The player type and parentContainer are checked before any controller work, and the controller
   * must already exist from onCreate; otherwise the skin and controller steps are skipped and only
   * the AOD binding runs.
   */
  public void initialize(MediaPlayerType playerType, Rect viewPort,
                View skin, ViewGroup parentContainer) throws Exception {
      Log.v(TAG, "initialize: PlayerType: "+playerType);
      // Only AOD, VOD, TV and RADIO pass; a null type also fails because it equals none of them,
      // and the exception leaves earlier state unchanged.
      if(playerType != MediaPlayerType.AOD && playerType != MediaPlayerType.VOD
              &&  playerType != MediaPlayerType.TV && playerType != MediaPlayerType.RADIO)
        throw new MediaPlayerV1Exception("IllegalArgumentException: Not a valid MediaPlayerType");
      // The type is stored before the container check, so a call that then fails on a null
      // container still changes the recorded type.
      mediaPlayerType = playerType;
      if(parentContainer == null)
        throw new MediaPlayerV1Exception("IllegalArgumentException:ParentContainer cannot be null");
      Log.v(TAG, "initialise : fragment Id " + fragmentId+"mediaController " +mediaController);
      if(mediaController != null) {
          if(skin == null) {
              // The default skin gets true for VOD and AOD and false for TV and RADIO; a caller
              // skin that is a BaseMediaPlayerControlWidgets instead gets this fragment as its
              // player.
              boolean isAodOrVod = ((playerType == MediaPlayerType.VOD) || (playerType == MediaPlayerType.AOD));
              defaultSkin = new MediaControlWidgets(appContext, isAodOrVod, viewPort);
              defaultSkin.setMediaPlayer(this);
              skin=(View)defaultSkin;
          }else {
              Log.v(TAG, "skin before setMediaPlayer: " + skin);
              if(skin instanceof BaseMediaPlayerControlWidgets) {
                  BaseMediaPlayerControlWidgets mediaPlayerSkin = (BaseMediaPlayerControlWidgets)skin;
                  mediaPlayerSkin.setMediaPlayer(this);
              }
          }
      } else
          skin=null;

      try {
          if(mediaController != null && parentContainer != null) {
              Log.v(TAG, "MULTIPLAYER: Initializing mediaController: " + mediaController);
              mediaController.initialize(playerType.getMediaPlayerType(), viewPort, skin, parentContainer);
              // The container id is saved only after the controller accepted the view, and
              // onCreateView later uses it to re-anchor the controller in a recreated activity.
              parentContainerId = parentContainer.getId();
              Log.v("In Initialize MPV1","Activity "+getActivity()+" parentContainer "+parentContainerId);

          }
      }catch(MediaPlayerV1Exception e) {
        Log.exception(e);
        throw e;
      }

      // AOD controllers are registered under the fragment id so a later fragment with the same id
      // can reuse the running controller in onCreate.
      if(isAod(playerType)) {
          Log.v(TAG, "Register MediaController client");
          IfeAodServiceConnection.bind(appContext);
          ifeAodConnection = IfeAodServiceConnection.getInstance();
          // getInstance() can return null, and then no registration happens.
          if(ifeAodConnection != null) {
              Log.v(TAG, "Registering MediaController client");
              ifeAodConnection.registerController(mediaController, fragmentId);
          }
      }
    }

    /**
     * A caller view takes priority; without one, a null, empty or "null" skin string is replaced
     * by the text of a bundled JSON asset, and any other string is passed through unchanged.
     */
    public void initialize(MediaPlayerType playerType, Rect viewPort,
                           View skin, String skinDefPath,
                           ViewGroup parentContainer) throws Exception {
        Log.v(TAG, "initialize: PlayerType: "+playerType);
        if(playerType != MediaPlayerType.AOD && playerType != MediaPlayerType.VOD
                &&  playerType != MediaPlayerType.TV && playerType != MediaPlayerType.RADIO)
            throw new MediaPlayerV1Exception("IllegalArgumentException: Not a valid MediaPlayerType");
        mediaPlayerType=playerType;
        if(parentContainer == null)
            throw new MediaPlayerV1Exception("IllegalArgumentException:ParentContainer cannot be null");
        Log.v(TAG, "initialise : fragment Id " + fragmentId+"mediaController " +mediaController);
        // Stays null unless the caller supplied a view and a controller exists, which decides the
        // controller overload used below.
        View skinView = null;
        if(mediaController != null) {
            if(skin != null) {
                skinView = skin;

                Log.v(TAG, "skin before setMediaPlayer: " + skinDefPath);
                if(skin instanceof BaseMediaPlayerControlWidgets) {
                    BaseMediaPlayerControlWidgets mediaPlayerSkin = (BaseMediaPlayerControlWidgets)skin;
                    mediaPlayerSkin.setMediaPlayer(this);
                }

            } else if(skinDefPath == null || skinDefPath.isEmpty() || skinDefPath.equalsIgnoreCase("null")) {
                Log.d(TAG, "playerType=" + playerType);
                // AOD loads native_aod_skin.json and VOD, TV and RADIO all load
                // native_vod_skin.json; readAsset returns the file text, not a path.
                if (playerType == MediaPlayerType.AOD) {
                    skinDefPath = readAsset(appContext, "native_aod_skin.json");
                } else {
                    skinDefPath = readAsset(appContext, "native_vod_skin.json");
                }
            }
        }

        try {
            if(mediaController != null && parentContainer != null) {
                Log.v(TAG, "MULTIPLAYER: Initializing mediaController: " + mediaController);
                // A view goes to the view overload of the controller; otherwise the string
                // overload gets either the caller's string or the asset text.
                if(skinView != null) {
                    mediaController.initialize(playerType.getMediaPlayerType(), viewPort, skinView, parentContainer);
                } else {
                    mediaController.initialize(playerType.getMediaPlayerType(), viewPort, skinDefPath, parentContainer);
                }
                parentContainerId = parentContainer.getId();
                Log.v("In Initialize MPV1","Activity "+getActivity()+" parentContainer "+parentContainerId);

            }
        }catch(MediaPlayerV1Exception e) {
            Log.exception(e);
            throw e;
        }

        if(isAod(playerType)) {
            Log.v(TAG, "Register MediaController client");
            IfeAodServiceConnection.bind(appContext);
            ifeAodConnection = IfeAodServiceConnection.getInstance();
            if(ifeAodConnection != null) {
                Log.v(TAG, "Registering MediaController client");
                ifeAodConnection.registerController(mediaController, fragmentId);
            }
        }
    }

    /**
     * Works like the ViewGroup overload with the default-skin fallback but accepts any View as the
     * parent container.
     */
    public void initialize(MediaPlayerType playerType, Rect viewPort,
                           View skin, View parentContainer) throws Exception {
        Log.v(TAG, "initialize: PlayerType: "+playerType);
        if(playerType != MediaPlayerType.AOD && playerType != MediaPlayerType.VOD
                &&  playerType != MediaPlayerType.TV && playerType != MediaPlayerType.RADIO)
            throw new MediaPlayerV1Exception("IllegalArgumentException: Not a valid MediaPlayerType");
        mediaPlayerType=playerType;
        if(parentContainer == null)
            throw new MediaPlayerV1Exception("IllegalArgumentException:ParentContainer cannot be null");
        Log.v(TAG, "initialise : fragment Id " + fragmentId+"mediaController " +mediaController);
        if(mediaController != null) {
            if(skin == null) {
                boolean isAodOrVod = ((playerType == MediaPlayerType.VOD) || (playerType == MediaPlayerType.AOD));
                defaultSkin = new MediaControlWidgets(appContext, isAodOrVod, viewPort);
                defaultSkin.setMediaPlayer(this);
                skin=(View)defaultSkin;
            }else {
                Log.v(TAG, "skin before setMediaPlayer: " + skin);
                if(skin instanceof BaseMediaPlayerControlWidgets) {
                    BaseMediaPlayerControlWidgets mediaPlayerSkin = (BaseMediaPlayerControlWidgets)skin;
                    mediaPlayerSkin.setMediaPlayer(this);
                }
            }
        } else
            skin=null;

        try {
            if(mediaController != null && parentContainer != null) {
                Log.v(TAG, "MULTIPLAYER: Initializing mediaController: " + mediaController);
                mediaController.initialize(playerType.getMediaPlayerType(), viewPort, skin, parentContainer);
                parentContainerId = parentContainer.getId();
                Log.v("In Initialize MPV1","Activity "+getActivity()+" parentContainer "+parentContainerId);
            }
        }catch(MediaPlayerV1Exception e) {
            Log.exception(e);
            throw e;
        }

        if(isAod(playerType)) {
            Log.v(TAG, "Register MediaController client");
            IfeAodServiceConnection.bind(appContext);
            ifeAodConnection = IfeAodServiceConnection.getInstance();
            if(ifeAodConnection != null) {
                Log.v(TAG, "Registering MediaController client");
                ifeAodConnection.registerController(mediaController, fragmentId);
            }
        }
    }

    /**
     * Works like the ViewGroup overload with a skin string, except that VOD, TV and RADIO fall
     * back to native_skin.json instead of native_vod_skin.json.
     */
    public void initialize(MediaPlayerType playerType, Rect viewPort,
                           View skin, String skinDefPath, View parentContainer) throws Exception {
        Log.v(TAG, "initialize: PlayerType: "+playerType);
        if(playerType != MediaPlayerType.AOD && playerType != MediaPlayerType.VOD
                &&  playerType != MediaPlayerType.TV && playerType != MediaPlayerType.RADIO)
            throw new MediaPlayerV1Exception("IllegalArgumentException: Not a valid MediaPlayerType");
        mediaPlayerType=playerType;
        if(parentContainer == null)
            throw new MediaPlayerV1Exception("IllegalArgumentException:ParentContainer cannot be null");
        Log.v(TAG, "initialise : fragment Id " + fragmentId+"mediaController " +mediaController);
        View skinView = null;
        if(mediaController != null) {
            if(skin != null) {
                skinView = skin;

                Log.v(TAG, "skin before setMediaPlayer: " + skinDefPath);
                if(skin instanceof BaseMediaPlayerControlWidgets) {
                    BaseMediaPlayerControlWidgets mediaPlayerSkin = (BaseMediaPlayerControlWidgets)skin;
                    mediaPlayerSkin.setMediaPlayer(this);
                }

            } else if(skinDefPath == null || skinDefPath.isEmpty() || skinDefPath.equalsIgnoreCase("null")) {
                if (playerType == MediaPlayerType.AOD) {
                    skinDefPath = readAsset(appContext, "native_aod_skin.json");
                } else {
                    skinDefPath = readAsset(appContext, "native_skin.json");
                }
            }
        }

        try {
            if(mediaController != null && parentContainer != null) {
                Log.v(TAG, "MULTIPLAYER: Initializing mediaController: " + mediaController);
                if(skinView != null) {
                    mediaController.initialize(playerType.getMediaPlayerType(), viewPort, skinView, parentContainer);
                } else {
                    mediaController.initialize(playerType.getMediaPlayerType(), viewPort, skinDefPath, parentContainer);
                }
                parentContainerId = parentContainer.getId();
                Log.v("In Initialize MPV1","Activity "+getActivity()+" parentContainer "+parentContainerId);
            }
        }catch(MediaPlayerV1Exception e) {
            Log.exception(e);
            throw e;
        }

        if(isAod(playerType)) {
            Log.v(TAG, "Register MediaController client");
            IfeAodServiceConnection.bind(appContext);
            ifeAodConnection = IfeAodServiceConnection.getInstance();
            if(ifeAodConnection != null) {
                Log.v(TAG, "Registering MediaController client");
                ifeAodConnection.registerController(mediaController, fragmentId);
            }
        }
    }

    /**
     * Loads a list of uris.
     * @param mediaUris  - List of uris to load.
     * @throws Exception
     */
    public void loadMedia(ArrayList<String> mediaUris) throws Exception {
        // A null list is rejected even when there is no controller; with no controller a valid
        // list is ignored without error.
        if(mediaUris == null)
            throw new MediaPlayerV1Exception("IllegalArgumentException:mediaURI cannot be null");
        if(mediaController !=null) {
            try {
                mediaController.loadMedia(mediaUris);
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }

    /**
     *
     * Loads a list of uri's with an auto play flag.
     * @param uris - List of uris to load.
     * @param autoPlay - Auto play flag passed to the media controller.
     * @throws Exception
     */
    @Deprecated
    public void loadMedia(ArrayList<String> uris, Boolean autoPlay) throws Exception {
        // Forwards to the controller's loadMediaUris with the flag unchanged; a null list throws
        // first.
        if(uris == null)
            throw new MediaPlayerV1Exception("IllegalArgumentException:mediaURI cannot be null");
        if(mediaController != null) {
          try {
            mediaController.loadMediaUris(uris, autoPlay);
          } catch (MediaPlayerV1Exception e) {
            throw (MediaPlayerV1Exception) e;
          }
        }
    }

    /**
     * Loads a list of uri's together with custom media attributes.
     * @param mediaItems - List of media uris.
     * @param attributes - Custom attributes associated with the supplied media uris.
     * @throws Exception
     */
    public void loadMedia(ArrayList<String> mediaItems, MediaPlayerV1CustomAttrib attributes) throws Exception {
        if (mediaItems == null) {
            throw new MediaPlayerV1Exception("IllegalArgumentException:mediaURI cannot be null");
        }
        if (mediaController != null) {
            try {
                // attributes must be non-null whenever a controller exists, since this log line
                // reads its fields before the load.
                Log.v(TAG, "MediaPlayerCustomAttributes: AutoPlay = " + attributes.mAutoPlay +
                        ", PPVToken = " + attributes.param1 +
                        ", SoundTrack code = " + attributes.mSoundTrack +
                        ", Subtitle code = " + attributes.mSubtitle);
                mediaController.loadMedia(mediaItems, attributes);
            } catch (MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception) e;
            }
        }
    }

    /**
     * Loads a list of media items together with custom media attributes.
     * @param mediaItems - List of media items.
     * @param attributes - Custom attributes associated with the supplied media items.
     * @throws Exception
     */
    public void loadMedia(List<MediaItemBase> mediaItems, MediaPlayerV1CustomAttrib attributes) throws Exception {
        if (mediaItems == null) {
            throw new MediaPlayerV1Exception("IllegalArgumentException:mediaURI cannot be null");
        }

        if (mediaController != null) {
            try {
                // As in the URI overload, attributes are read here for logging, so they must be
                // non-null when a controller exists.
                Log.v(TAG, "MediaPlayerCustomAttributes: AutoPlay = " + attributes.mAutoPlay +
                        ", PPVToken = " + attributes.param1 +
                        ", SoundTrack code = " + attributes.mSoundTrack +
                        ", Subtitle code = " + attributes.mSubtitle);
                mediaController.loadMedia(mediaItems, attributes);
            } catch (MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception) e;
            }
        }
    }

    public void play() throws Exception {
        if(mediaController !=null) {
            try {
                // Cleared before delegating, so it stays cleared even if the controller throws,
                // and onResume may again restart playback after an OS pause.
                pauseRequested = false;
                mediaController.play();
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }

    public void pause() throws Exception {
        Log.v(TAG, "public pause api");
        if(mediaController != null) {
            try {
                // Marks a caller-requested pause so onResume does not restart playback after the
                // app returns to the foreground.
                pauseRequested = true;
                mediaController.pause();
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }

    public boolean paused() {
        // With no controller the player reports itself paused.
        return ((mediaController != null) ? mediaController.paused() : true );
    }

    public long buffered() {
        long buffered = 0;
        if(mediaController != null) {
            buffered = mediaController.buffered();
        }
            return buffered;
    }

    public void stop() throws Exception {
        if(mediaController !=null) {
            try {
                mediaController.stop();
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }


    public void seek(int position) throws Exception {
        Log.v(TAG, "seek() called inside MediaPlayerV1:"+position);
        if(mediaController !=null) {
            try {
                Log.v(TAG, "seek() called inside MediaPlayerV1 1:"+position);
                mediaController.seek(position);
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }


    public long getDuration() {
        return ((mediaController != null) ? mediaController.getDuration() : 0);
    }

    public long getCurrentTime() {
        return ((mediaController != null) ? mediaController.getCurrentTime() : 0);
    }

    /**
     * The list is forwarded unchecked, including null.
     */
    public void playlistAddItemByMediaURI(ArrayList<String> addMediaUri) {
        if(mediaController !=null) {
            Log.v(TAG, "MPV1 PlaylistAdditebyMediaURI");
            mediaController.playlistAddItemByMediaURI(addMediaUri);
        }
    }

    /**
     * Identical to playlistAddItemByIndex; both end in the controller's setPlaylistIndex.
     */
    @Deprecated
    public void playlistAddItemByMediaURI(ArrayList<String> addMediaUri, int index) {
        if(mediaController !=null) {
            mediaController.setPlaylistIndex(addMediaUri, index);
        }
    }

    public void playlistAddItemByIndex(ArrayList<String> addMediaUri, int index) {
        if(mediaController !=null) {
            mediaController.setPlaylistIndex(addMediaUri, index);
        }
    }

    public void playlistAddItem(List<MediaItemBase> addedMediaItem, PlaylistAddItemCustomAttrib attributes) {
        if(mediaController !=null) {
            mediaController.playlistAddItem(addedMediaItem, attributes);
        }
    }

    public boolean playlistPlayItemByMediaURI(String mediaUriToPlay) throws Exception {
        // Starts as true, so with no controller the call reports success, whereas the remove
        // methods below report false.
        boolean playlistItemByMediaURI = true;
        try {
            if(mediaController !=null) {
                playlistItemByMediaURI = mediaController.playlistPlayItemByMediaURI(mediaUriToPlay);
            }
        } catch(MediaPlayerV1Exception e) {
            throw (MediaPlayerV1Exception)e;
        }
        return playlistItemByMediaURI;
    }

    public boolean playlistPlayItemByIndex(int playItemByIndex) throws Exception {
        boolean playlistItemByIndex = true;
        try {
            if(mediaController !=null) {
                playlistItemByIndex = mediaController.playlistPlayItemByIndex(playItemByIndex);
            }
        } catch(MediaPlayerV1Exception e) {
            throw (MediaPlayerV1Exception)e;
        }
        return playlistItemByIndex;
    }

    public boolean playlistPlayItemByBookmark(Bookmark bookmarkToPlay) throws Exception {
        boolean playlistItemByBookmark = true;
        try {
            if(mediaController !=null) {
                playlistItemByBookmark = mediaController.playlistPlayItemByBookmark(bookmarkToPlay);
            }
        } catch(MediaPlayerV1Exception  e) {
            throw (MediaPlayerV1Exception)e;
        }
        return playlistItemByBookmark;
    }

    public boolean playlistRemoveItemByIndex(int removeItemByIndex) {
        return ((mediaController !=null) ? mediaController.playlistRemoveItemByIndex(removeItemByIndex) : false);
    }

    public boolean playlistRemoveItemByMediaURI(String removeMediaUri) {
        return ((mediaController !=null) ? mediaController.playlistRemoveItemByMediaURI(removeMediaUri) : false);
    }

    /**
     * The three arguments are forwarded in the same order: count, target index, source index.
     */
    public void playlistItemReorderByIndex(int removeItemsIndexCount, int toIndex, int fromIndex) {
        if(mediaController !=null) {
            mediaController.playlistItemReorderByIndex(removeItemsIndexCount, toIndex, fromIndex);
        }
    }

    public void playlistPlayNext() throws Exception {
        if(mediaController !=null) {
            try {
                mediaController.playlistPlayNext();
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }

    public void playlistPlayPrevious() throws Exception {
        if(mediaController !=null) {
            try {
                mediaController.playlistPlayPrevious();
            } catch(MediaPlayerV1Exception e) {
                throw (MediaPlayerV1Exception)e;
            }
        }
    }

    public boolean cancelFullScreen() {
        return ((mediaController !=null) ? mediaController.cancelFullScreen() : false);
    }

    public boolean isFullScreen() {
        return ((mediaController !=null) ? mediaController.isFullScreen() : false);
    }

    public boolean requestFullScreen() {
        return ((mediaController !=null) ? mediaController.requestFullScreen() : false);
    }

    public String getDisplayState() {
        return ((mediaController !=null) ? mediaController.getDisplayState() : "");
    }

    public int playlistGetRepeatMode() {
        return ((mediaController !=null) ? mediaController.playlistGetRepeatMode() : 0);
    }

    public void playlistSetRepeatMode(int playlistSetRepeatModeValue) {
        if(mediaController !=null) {
            mediaController.playlistSetRepeatMode(playlistSetRepeatModeValue);
        }
    }

    public boolean playlistGetShuffleMode() {
        return ( (mediaController !=null) ? mediaController.playlistGetShuffleMode() : false);
    }

    public void playlistSetShuffleMode(boolean playlistSetShuffleModeValue) {
        if(mediaController != null) {
            mediaController.playlistSetShuffleMode(playlistSetShuffleModeValue);
        }
    }
    /**
     * The back-reference is set on a BaseMediaPlayerControlWidgets skin even when no controller
     * exists; only the controller update depends on it.
     */
    public void configureGui(View mySkinView) {
        if(mySkinView instanceof BaseMediaPlayerControlWidgets) {
            BaseMediaPlayerControlWidgets mediaPlayerSkin = (BaseMediaPlayerControlWidgets)mySkinView;
            mediaPlayerSkin.setMediaPlayer(this);
        }
        if(mediaController != null) {
          mediaController.configureGui(mySkinView);
        }
    }

    public void configureGui(String skinDefPath) {
        // A null or empty string is ignored here, unlike initialize, which falls back to a bundled
        // asset.
        if(skinDefPath != null && !skinDefPath.isEmpty() && mediaController != null) {
            mediaController.updateSkinConfig(skinDefPath);
        }
    }

    public ArrayList<String> playlistGetInfo() {
        // Returns null with no controller, so callers must check before iterating.
        return ((mediaController != null) ? mediaController.playlistGetInfo() : null );
    }

    public int playlistGetCurrentItemIndex() {
        return ((mediaController != null) ? mediaController.playlistGetCurrentItemIndex() : -1);
    }

    public boolean playlistHasNext() {
        return ((mediaController != null) ? mediaController.playlistHasNext() : false);
    }

    public boolean playlistHasPrevious() {
        return ((mediaController != null) ? mediaController.playlistHasPrevious() : false);
    }

    /**
     * Shows the skin.
     */
    public void show() {
        if(mediaController != null) {
            mediaController.show();
        }
    }

    /**
     * Hides the skin.
     */
    public void hide() {
        if(mediaController != null) {
            mediaController.hide();
        }
    }

    public void setViewPort(Rect viewPort) {
        if(mediaController != null) {
            mediaController.setViewPort(viewPort);
        }
    }

    public MediaPlayerType getMediaPlayerType() {
        // Reads the controller's type rather than the field, so after onDestroy this returns null
        // and isAod() on it is false.
        return ((mediaController != null) ?
              mediaController.getMediaPlayerType() : null);
    }

    public String getSoundTrack() {
        return ((mediaController != null) ? mediaController.getSoundTrack() : "");
    }

    public void setSoundTrack(String soundTrackCode) {
        if(mediaController != null) {
            mediaController.setSoundTrack(soundTrackCode);
        }
    }

    public String getSubtitle() {
        return ((mediaController != null) ? mediaController.getSubtitle() : "");
    }

    public void setSubtitle(String subtitleCode) {
        if(mediaController != null) {
            mediaController.setSubtitle(subtitleCode);
        }
    }

    public void enableClosedCaption(boolean enable) {
        if(mediaController !=null) {
            mediaController.enableClosedCaption(enable);
        }
    }

    public boolean hasClosedCaption() {
        return ((mediaController != null) ? mediaController.hasClosedCaption() : false);
    }

    public boolean isClosedCaptionEnabled() {
        return ((mediaController != null) ? mediaController.isClosedCaptionEnabled() : false);
    }

    /**
     * Returns null before onCreate and after onDestroy.
     */
    final Activity getParentActivity() {
        return mSelf;
    }

    /**
     * A null type is not AOD; each call also writes a verbose log line.
     */
    private static boolean isAod( MediaPlayerType mediaPlayerType) {
        Log.v(TAG, "isAOD : " + (mediaPlayerType == MediaPlayerType.AOD));
        return (mediaPlayerType == MediaPlayerType.AOD);
    }

    public Bookmark createBookmark() {
        // Without a controller or current item the bookmark is returned with no URI or time set.
        Bookmark bookmark = new Bookmark();
        if (mediaController != null && mediaController.getCurrentMediaItem() != null) {
          bookmark.setMediaUri(mediaController.getCurrentMediaItem().getMediaId());

          // When hasItems() is true and the current entry reports itself as an advertisement,
          // the elapsed time is saved as 0 rather than a position inside the ad.
          if (mediaController.getCurrentMediaItem().hasItems() &&
                  mediaController.getCurrentMediaItem().getNextOrThis().isAdvertisement()) {
            bookmark.setElapsedTime(0);
          } else {
            bookmark.setElapsedTime(mediaController.getCurrentTime());
          }
        }
        return bookmark;
    }

    /**
     * Integer.MIN_VALUE means no notification was started: either the controller's type is not AOD
     * or the connection is missing or not connected; otherwise the id from startForeground is
     * returned.
     */
    public int enableBackgroundAodNotification(Notification aodNotificationInfo) {
        Log.v(TAG, "enableNotificationForBackgroundAod() : " +
                getMediaPlayerType() + ", mIfeAodConnection: " + ifeAodConnection);

        int notificationId = Integer.MIN_VALUE;

        if (isAod(getMediaPlayerType())) {
            Log.v(TAG, "startBackgroundAodPlayback() : " + mediaPlayerType +
                    ", mIfeAodConnection: " + ((ifeAodConnection != null) && ifeAodConnection.isConnected()));
            if ((ifeAodConnection != null) && ifeAodConnection.isConnected()) {
                notificationId = ifeAodConnection.startForeground(aodNotificationInfo);
            }
        }

        return notificationId;
    }

    /**
     * Stops the AOD connection's foreground state and reports whether that call was made.
     */
    public boolean disableBackgroundAodNotification() {
        Log.v(TAG, "disableNotificationForBackgroundAod() : " +
                getMediaPlayerType() + ", mIfeAodConnection: " + ifeAodConnection);

        boolean success = false;
            // Succeeds only when the AOD connection exists and isConnected() returns true; the
            // player type is not checked here.
            if ((ifeAodConnection != null) && ifeAodConnection.isConnected()) {
                ifeAodConnection.stopForeground();
                success = true;
            }
        return success;
    }

    public boolean isMediaSeekable() {
        // Without a controller media counts as not seekable.
        if(mediaController != null)
          return mediaController.isMediaSeekable();
        return false;
    }

  /**
   * Check if the currently loaded uri is an advertisement.
   * @return true if the current item is an advertisement, false otherwise.
   */
    public boolean isAdvertisement() {
      if (mediaController != null)
        return mediaController.isAdvertisement();
      return false;
    }

  /**
   * Call to skip current advertisement
   * @return the media controller's result, false if there is no media controller.
   */
    public boolean skipAdvertisement() {
      if (mediaController != null)
        return mediaController.skipAdvertisement();
      return false;
    }

    protected boolean isPausedByOS() {
      // Each link is checked for null, so this is false before onCreate, after onDestroy and while
      // the controller has no state monitor.
      return mediaController != null && mediaController.stateMonitor != null && mediaController.stateMonitor.isPausedByOS();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Runs once per retained instance and must precede initialize, since it creates or reuses the
     * controller that every public method forwards to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean playerExists = false;

        // Reuse a media controller already registered for this fragment id, if there is one
        appContext = getActivity().getApplicationContext();

        // Without arguments the id becomes "", which is still used for registration and controller
        // lookup.
        fragmentId = (getArguments() != null) ? getArguments().getString("fragmentID") : "";
        InFlight.registerMediaPlayer(fragmentId, this);

        mSelf = getActivity();

        powerManager = (PowerManager) mSelf.getSystemService(Context.POWER_SERVICE);

        // Binding happens on every create, so a connection that is already up can hand back a
        // controller left registered by an earlier fragment with this id.
        IfeAodServiceConnection.bind(appContext);
        ifeAodConnection = IfeAodServiceConnection.getInstance();
        if(ifeAodConnection != null && ifeAodConnection.isConnected()
                && mediaController == null) {

          Log.v(TAG, "Retrieving registered MediaController client for " + fragmentId +
              ifeAodConnection.getController(fragmentId));
          if (ifeAodConnection.getController(fragmentId) != null) {
            mediaController = ifeAodConnection.getController(fragmentId);
            // A registered controller whose type is not AOD leaves playerExists false, so the new
            // controller below replaces it.
            playerExists = isAod(mediaController.getMediaPlayerType()); // only AOD players are reused
          }
        }

        if(!playerExists) {

            Log.v(TAG, "Creating new MediaController client for " + fragmentId);
            mediaController = new MediaPlayerController(appContext, fragmentId);
            skinManager = new SkinManager(appContext);
        }

        // On the reuse path no SkinManager has been made yet for this instance, so one is created
        // here in that case too.
        if(skinManager == null) {
            skinManager = new SkinManager(appContext);
        }

        // Set the Skin Manager with Backreference
        skinManager.setPlayer(this);

        // Both directions are linked so the skin manager can reach this fragment and the
        // controller can reach the skin manager.
        mediaController.setSkinManager(skinManager);

        Log.v(TAG, "mMyMediaController= " + mediaController + "; mSkinManager=" + skinManager);

        // Keeps this instance and its controller across configuration changes instead of
        // recreating them.
        setRetainInstance(true);
    }

    /**
     * Reattaches the media controller to the parent container; the fragment has no view of its own.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"onCreateView in MPV1");
        mSelf = getActivity();
        View mView = null;
        // After activity recreation the container view is a new object, so it is found again by id
        // in the new activity and given to the controller as its anchor.
        if(parentContainerId >= 0) {
            mView = getActivity().findViewById(parentContainerId);
            if(mView != null) {
                Log.d(TAG,"View in MPV1: "+mView.getId());
                Log.d(TAG,"View in MPV1: "+mView);
                Log.v(TAG, "Setting ParentView from onCreateView in MPV1");
                if(mediaController != null) {
                    mediaController.setAnchorView(mView);
                }
            }
        }

        // Always null: the player draws into the caller's container, not a view of this fragment.
        return null;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if(mSelf == null)
            return;
        // Configuration changes are skipped, so rotation does not pause playback.
        if(!mSelf.isChangingConfigurations()){
            if(mediaController != null && mediaController.stateMonitor != null) {
                try {
                    // AOD playback is left running in the background; only other types that are
                    // actively playing are paused.
                    if(mediaController.playerType != MediaPlayerType.AOD.getMediaPlayerType()) {
                        if(mediaController.isPlaybackActive()) {
                            Log.v(TAG, "Activity pushed to background, pause the player. " + mediaController.playerType);
                            // Marks the pause as OS-driven. onResume undoes it with
                            // setPaused(false) once isPausedByOS() holds. The pause
                            // goes straight to the controller, so pauseRequested stays as the
                            // caller left it.
                            mediaController.stateMonitor.setPaused(true);
                            mediaController.setLastStatePlaying();
                            mediaController.pause();
                        }
                    }
                } catch (Exception e) {
                    Log.exception(e);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaController != null && mediaController.stateMonitor != null) {
            try {
                boolean isScreenInteractive;
                // PowerManager.isInteractive exists from KITKAT_WATCH, and isScreenOn is used on
                // older levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    isScreenInteractive = powerManager.isInteractive();
                } else {
                    isScreenInteractive = powerManager.isScreenOn();
                }

                Log.v(TAG, "resume the player, mPauseAPI = " + pauseRequested + ", isPausedByOS = "
                        + mediaController.stateMonitor.isPausedByOS()
                        + ", isScreenInteractive() = " + isScreenInteractive
                        + ", MediaPlayerState.ACTIVATED = "
                        + (4016 == mediaController.getActiveState()));

                // With the screen off the OS-pause flag stays set, so a later onResume can still
                // restart playback.
                if (mediaController.stateMonitor.isPausedByOS() && isScreenInteractive) {
                    mediaController.stateMonitor.setPaused(false);
                    // For AOD the flag is cleared but playback is not started, matching onStop,
                    // which never pauses AOD.
                    if (mediaController.playerType != MediaPlayerType.AOD.getMediaPlayerType()) {
                        // Restart needs no caller pause and an active state of 4016, which the log
                        // above labels ACTIVATED.
                        if (!pauseRequested && (4016 == mediaController.getActiveState())) {
                          // When getCurrentState() returns 4012 the controller is only marked as
                          // last playing; for any other state play() is called.
                          if (mediaController.getCurrentState() == 4012) {
                            mediaController.setLastStatePlaying();
                          } else {
                            mediaController.play();
                          }
                        }
                    }
                }
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Detach the player view from its parent container
        Log.d(TAG, "Destroying the View");
        // Retained fragments still lose their view on each activity recreation, so this runs then
        // as well as at final teardown.
        if(mediaController != null) {
            Log.v(TAG, "Removing View from Parent Container");
            mediaController.checkFormatSupport();
        }
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mediaController != null) {
            try {
                Log.d(TAG,"Calling remove in onDestroy: "+mediaController);
                // AOD controllers are not removed here, which keeps a registered AOD controller
                // alive for reuse by a later fragment with the same id.
                if (!isAod(getMediaPlayerType())) {
                    mediaController.remove();
                }
            } catch (Exception e){
                Log.exception(e);
            }

            Log.d(TAG,"Setting mMyMediaController to null");
            // From here on every public method sees no controller and returns its default.
            mediaController = null;
            skinManager = null;
            mSelf = null;
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    /**
     * Removes the registered AOD controller and this fragment. Nothing happens at all unless the
     * AOD connection exists and isConnected() returns true.
     */
    public void remove() throws Exception {
        Log.v(TAG, "Removing MediaPlayerV1 fragment " + mediaController);
        // The connection is re-read from the singleton rather than trusting the stored field.
        ifeAodConnection = IfeAodServiceConnection.getInstance();
        if (ifeAodConnection != null && ifeAodConnection.isConnected()) {
          ifeAodConnection.stopForeground();
          Log.v(TAG, "Retrieving registered MediaController client for " + fragmentId + ifeAodConnection.getController(fragmentId));
          MediaPlayerController myMediaController = ifeAodConnection.getController(fragmentId);

          // Only an AOD controller is removed and unregistered here; removing the fragment below
          // leads to onDestroy, which removes a non-AOD controller.
          if (myMediaController != null && isAod(myMediaController.getMediaPlayerType())) {
              try {
                Log.d(TAG, "Calling remove ofAOD player: " + myMediaController);
                myMediaController.remove();
                if (ifeAodConnection != null) {
                  ifeAodConnection.unregisterController(fragmentId);
                }
              } catch (Exception e) {
                Log.exception(e);
              }
          }

          // Fragment transactions are posted to the UI thread; if mSelf is already null, the
          // fragment stays in place.
          if(mSelf != null) {
              final Activity myActivity = mSelf;
              final MediaPlayerV1 self = this;
              Runnable myUIWorker = new Runnable() {
                  @Override
                  public void run() {
                      android.app.FragmentTransaction frag = null;
                      // The activity and tag are read again when the runnable runs, so nothing is
                      // committed if onDestroy cleared mSelf or the tag is gone by then.
                      if ((self.mSelf != null) && (self.mSelf.getFragmentManager().findFragmentByTag(self.fragmentId)) != null)
                          frag = self.mSelf.getFragmentManager().beginTransaction().remove(self.mSelf.getFragmentManager().findFragmentByTag(self.fragmentId));
                      if (frag != null)
                          frag.commitAllowingStateLoss();
                  }
              };

              myActivity.runOnUiThread(myUIWorker);
          }
        }
    }

    /**
     * Every override only calls the superclass; redeclaring the protected setters here is what
     * lets createBookmark in the enclosing class call them, since it neither extends the base
     * Bookmark nor shares its package.
     */
    public static class Bookmark extends aero.panasonic.inflight.services.common.v2.Bookmark {
        public Bookmark(String uri) { super(uri); }
        public Bookmark() { super(); }
        public Bookmark(JSONObject bookmarkInfo) { super(bookmarkInfo);}

        @Override
        protected void setMediaUri(String mediaUri) {
            super.setMediaUri(mediaUri);
        }

        @Override
        public String getMediaUri() {return super.getMediaUri(); }

        @Override
        protected void setElapsedTime(long elapsedTime) {
            super.setElapsedTime(elapsedTime);
        }

        @Override
        public long getElapsedTime() {return super.getElapsedTime(); }

        @Override
        public boolean isAvailable() { return super.isAvailable(); }

        @Override
        public void saveBookmark(String userProfileId) {
            super.saveBookmark(userProfileId);
        }

        @Override
        public String toString() { return super.toString(); }

        @Override
        public JSONObject toJson() { return super.toJson();}

        @Override
        public String toJsonString() { return super.toJsonString();}
    }

    /**
     * Reads the asset as UTF-8 and joins its lines with no separators, so line breaks are dropped.
     */
    private static String readAsset(Context context, String fileName) {
        BufferedReader eventReader = null;
        StringBuilder buf = new StringBuilder();

        try {
            eventReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));

            String line = null;
            while ( (line = eventReader.readLine()) != null) {
                buf.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // The reader is closed in every case, and a failure on close is also only printed.
            if(eventReader != null){
                try {
                    eventReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return buf.toString();
    }
}
