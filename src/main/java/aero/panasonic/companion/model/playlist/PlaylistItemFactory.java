/*
 * Creates a PlaylistItem that shares this factory's injected MediaDao, configuration and context,
 * passes it as a visitor to the media's accept method, and returns it. It is marked for worker
 * threads because the TV episode visit may look up a parent in MediaDao.
 */
package aero.panasonic.companion.model.playlist;

import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.dao.MediaDao;

import android.content.Context;

import androidx.annotation.WorkerThread;

import javax.inject.Inject;

public class PlaylistItemFactory {
    private final MediaDao mediaDao;
    private final AppConfiguration appConfiguration;
    private final Context context;

    @Inject
    public PlaylistItemFactory(MediaDao mediaDao, AppConfiguration appConfiguration, Context context) {
        this.mediaDao = mediaDao;
        this.appConfiguration = appConfiguration;
        this.context = context;
    }

    @WorkerThread
    public PlaylistItem create(Media media) {
        final PlaylistItem item = new PlaylistItem(mediaDao, appConfiguration, context);
        // The item only holds data if a handled visit overload was called. Other media types
        // return an empty item.
        media.accept(item);
        return item;
    }
}
