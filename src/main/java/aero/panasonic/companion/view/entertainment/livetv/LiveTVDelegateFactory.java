/*
 * Holds the dependencies that LiveTVDelegate needs, except the activity, and builds one delegate
 * per activity. Dagger supplies these dependencies through the injected constructor. create then
 * combines them with the caller's Activity, which is not injected here. Each call returns a new
 * delegate, and every delegate built by this factory shares the same dependency instances.
 */
package aero.panasonic.companion.view.entertainment.livetv;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.livetv.ExtvMetadataProvider;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;

import android.app.Activity;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class LiveTVDelegateFactory {
    private final ExtvMetadataProvider extvMetadataProvider;
    private final UiExecutor uiExecutor;
    private final Executor backgroundExecutor;

    private final DefaultMediaSubtitleFormatter defaultMediaSubtitleFormatter;
    private final AppConfiguration appConfiguration;
    private final FavoritesConfiguration favoritesConfiguration;
    private final PlaybackManager playbackManager;
    private final MediaLauncherFactory mediaLauncherFactory;

    private final AddFavorite addFavorite;
    private final RemoveFavorite removeFavorite;
    private final IsFavorite isFavorite;

    /**
     * Dagger calls this constructor, which only stores the references it receives. Nothing is
     * built until create is called.
     */
    @Inject
    public LiveTVDelegateFactory(
            ExtvMetadataProvider extvMetadataProvider,
            UiExecutor uiExecutor,
            Executor backgroundExecutor,
            DefaultMediaSubtitleFormatter defaultMediaSubtitleFormatter,
            AppConfiguration appConfiguration,
            FavoritesConfiguration favoritesConfiguration,
            PlaybackManager playbackManager,
            MediaLauncherFactory mediaLauncherFactory,
            final AddFavorite addFavorite,
            final RemoveFavorite removeFavorite,
            final IsFavorite isFavorite
    ) {
        this.extvMetadataProvider = extvMetadataProvider;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.defaultMediaSubtitleFormatter = defaultMediaSubtitleFormatter;
        this.appConfiguration = appConfiguration;
        this.favoritesConfiguration = favoritesConfiguration;
        this.playbackManager = playbackManager;
        this.mediaLauncherFactory = mediaLauncherFactory;

        this.addFavorite = addFavorite;
        this.removeFavorite = removeFavorite;
        this.isFavorite = isFavorite;
    }

    /**
     * Returns a new delegate on each call. The activity is held by that delegate for its whole
     * life, so one delegate per activity should be built, and onDestroy should be called before
     * the activity goes away.
     */
    public LiveTVDelegate create(Activity activity) {
        return new LiveTVDelegate(
                activity,
                extvMetadataProvider,
                uiExecutor,
                backgroundExecutor,
                defaultMediaSubtitleFormatter,
                appConfiguration,
                favoritesConfiguration,
                playbackManager,
                mediaLauncherFactory,
                addFavorite,
                removeFavorite,
                isFavorite);
    }
}
