/*
 * Builds a MediaCategoryDelegate for an activity. The dependencies arrive once through the
 * injected constructor and are held here. create(activity) passes them, together with the given
 * activity, in the order the delegate constructor expects. Each call returns a new delegate, and
 * all delegates from one factory share the same dependency instances.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.dao.MediaDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;

import android.app.Activity;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class MediaCategoryDelegateFactory {

    private final MediaDao mediaDao;
    private final DefaultMediaSubtitleFormatter defaultSubtitleFormatter;
    private final FeaturedMediaSubtitleFormatter featuredSubtitleFormatter;
    private final UiExecutor uiExecutor;
    private final Executor executor;
    private final AppConfiguration appConfiguration;
    private final FavoritesConfiguration favoritesConfiguration;
    private final PlaybackManager playbackManager;
    private final MediaLauncherFactory mediaLauncherFactory;
    private final AddFavorite addFavorite;
    private final RemoveFavorite removeFavorite;
    private final IsFavorite isFavorite;

    @Inject
    public MediaCategoryDelegateFactory(
            MediaDao mediaDao,
            DefaultMediaSubtitleFormatter defaultSubtitleFormatter,
            FeaturedMediaSubtitleFormatter featuredSubtitleFormatter,
            UiExecutor uiExecutor,
            Executor executor,
            AppConfiguration appConfiguration,
            FavoritesConfiguration favoritesConfiguration,
            PlaybackManager playbackManager,
            MediaLauncherFactory mediaLauncherFactory, AddFavorite addFavorite, RemoveFavorite removeFavorite, IsFavorite isFavorite) {

        this.mediaDao = mediaDao;
        this.defaultSubtitleFormatter = defaultSubtitleFormatter;
        this.featuredSubtitleFormatter = featuredSubtitleFormatter;
        this.uiExecutor = uiExecutor;
        this.executor = executor;
        this.appConfiguration = appConfiguration;
        this.favoritesConfiguration = favoritesConfiguration;
        this.playbackManager = playbackManager;
        this.mediaLauncherFactory = mediaLauncherFactory;
        this.addFavorite = addFavorite;
        this.removeFavorite = removeFavorite;
        this.isFavorite = isFavorite;
    }

    /**
     * The activity is the only per-call input, and the delegate reads its intent extras and views
     * from it. No views are touched here, because the delegate does nothing with the activity
     * until createView.
     */
    public MediaCategoryDelegate create(Activity activity) {
        return new MediaCategoryDelegate(
                activity,
                mediaDao,
                defaultSubtitleFormatter,
                featuredSubtitleFormatter,
                uiExecutor,
                executor,
                appConfiguration,
                favoritesConfiguration,
                playbackManager,
                mediaLauncherFactory,
                addFavorite,
                removeFavorite,
                isFavorite
        );
    }
}
