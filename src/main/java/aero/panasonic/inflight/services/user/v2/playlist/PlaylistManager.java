package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import com.android.volley.VolleyLog;

import android.content.Context;

import java.util.List;

/**
 * Service that handles the user's playlists
 *
 */
public class PlaylistManager extends Sync {

  /**
   * Key under which playlist conflicts are created.
   */
  public class ConflictKeys {
    /**
     * Key used for creating Conflict Items
     */
    public static final String PLAYLIST = "playlist";
  }

  /**
   * Singleton instance
   */
  private static PlaylistManager sInstance;

  /**
   * PlaylistManager's private constructor
   */
  private PlaylistManager() {
  }

  /**
   * Lazily creates the single shared instance on the first call; later calls return the same
   * object.
   */
  @SuppressWarnings("WeakerAccess")
  protected static PlaylistManager getInstance(Context context) {
    if (sInstance == null) {
      Log.v(VolleyLog.TAG, "Initializing PlaylistManager");

      PlaylistManagerController.context = context.getApplicationContext();
      sInstance = new PlaylistManager();
    }

    return sInstance;
  }

  /**
   * Playlist Services initalization
   * <ul>
   * <li>{@link PlaylistManager} will be returned to initServiceCallback method if the service is compatible</li>
   * </ul>
   *
   * @param context
   * @param initServiceCallback
   * @param inFlight
   */
  public static void initService(Context context, IInFlightCallback initServiceCallback, InFlight inFlight) {
    final String serviceName = InFlightServices.PLAYLIST_V2_SERVICE.getServiceName();

    if ((inFlight == null ? new InFlight() : inFlight).checkCompatibility(context, serviceName, "04.12.00.3", initServiceCallback)) {
      PlaylistManager playlistManager = getInstance(context);
      // On seatback the favorites list is loaded right away
      if (ServiceUtil.isOnSeatback()) {
        // On seatback the favorites list is fetched during init, before the callback is told the
        // service is ready.
        playlistManager.getFavoritesList();
      }
      // The callback is optional; without it init still creates the singleton, but nothing
      // receives it.
      if (initServiceCallback != null) {
        Log.v(VolleyLog.TAG, "Call initServiceComplete");
        initServiceCallback.onInitServiceComplete(playlistManager, serviceName);
      }
    }
  }

  // *****************************************************************************
  // Controller
  // *****************************************************************************

  private IPlaylistManagerController controller = PlaylistManagerController.newInstance();

  /**
   * {@inheritDoc}
   */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();

    // Clearing the static reference lets a later getInstance build a new manager.
    sInstance = null;
  }

  /**
   * Access the list of playlists handled by the user
   *
   * @return the list of playlists
   */
  public List<Playlist> getPlaylists() {
    return controller.getPlaylists();
  }

  /**
   * Create a new playlist
   *
   * @param name name of the playlist
   * @return new Playlist
   * @throws Exception when the playlist could not be created
   */
  public Playlist createPlaylist(String name) throws Exception {
    return controller.createPlaylist(name);
  }

  /**
   * Access to one of the playlists
   * <ul>
   * <li>Use {@link #synchronize()} method first to keep it updated</li>
   * </ul>
   *
   * @param name name of the playlist
   * @return the corresponding Playlist
   */
  public Playlist getPlaylistByName(String name) {
    return controller.getPlaylistByName(name);
  }

  /**
   * Remove an existing playlist
   * <ul>
   * <li>Use {@link #synchronize()} method to update the list of playlists to the server</li>
   * </ul>
   *
   * @param name name of the playlist
   */
  public void removePlaylist(String name) {
    // The removal is only local until synchronize() pushes it to the server.
    controller.removePlaylist(name);
  }

  /**
   * Get the playlist associated to the favorites
   * <ul>
   * <li>Use {@link #synchronize()} method first to keep it updated</li>
   * </ul>
   *
   * @return the favorites Playlist
   */
  public Playlist getFavoritesList() {
    return controller.getFavoritesList();
  }

  /**
   * Access the list of conflicts that needs to be resolved
   * <ul>
   * <li>Use {@link #synchronize()} method first to keep it updated</li>
   * </ul>
   *
   * @return the conflicts from all playlists
   */
  @Override
  public List<PlaylistConflictItem> getConflicts() {
    return controller.getConflicts();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void setSyncListener(SyncListener syncListener) {
    controller.setSyncListener(syncListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  // Synchronize all elements existing within the playlists manager
  public void synchronize() {
    controller.synchronize();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setConflictStrategy(ConflictStrategy conflictStrategy) {
    controller.setConflictStrategy(conflictStrategy);
  }
}
