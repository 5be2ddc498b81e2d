package aero.panasonic.inflight.services.user.v2.playlist;

import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.List;
import java.util.Map;

final class BuildConfig implements IPlaylistManagerController {
    protected static BuildConfig setMediaUri() {
        return null;
    }

    @Override
    public final void synchronize() {
    }

    @Override
    public final void setSyncListener(Sync.SyncListener listener) {
    }

    @Override
    public final void setConflictStrategy(ConflictStrategy strategy) {
    }

    @Override
    public final void resolveConflict(ConflictResolution conflict) {
    }

    @Override
    public final Playlist createPlaylist(String name) throws Exception {
        return null;
    }

    @Override
    public final List<Playlist> getPlaylists() {
        return null;
    }

    @Override
    public final Playlist getFavoritesList() {
        return null;
    }

    @Override
    public final Playlist getPlaylistByName(String name) {
        return null;
    }

    @Override
    public final List<PlaylistConflictItem> getConflicts() {
        return null;
    }

    @Override
    public final void removePlaylist(String name) {
    }

    @Override
    public final Map<String, List<PlaylistItem>> getRemotePlaylist(String jsonContent) {
        return null;
    }
}
