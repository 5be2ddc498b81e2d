/*
 * Root category row view built on EntertainmentCategoryLayout. setCategory shows the category
 * title through the base class's displayTitle. setMoreClickListener sends clicks on the more child
 * view to the presenter's listener, passing this view's context. displayMedia is not declared
 * here, so the implementation inherited from EntertainmentCategoryLayout covers that part of
 * RootCategoryView.
 */
package aero.panasonic.companion.view.entertainment.categoryroot;

import aero.panasonic.companion.R;
import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.domain.favorites.AddFavorite;
import aero.panasonic.companion.domain.favorites.IsFavorite;
import aero.panasonic.companion.domain.favorites.RemoveFavorite;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.network.NetworkDao;
import aero.panasonic.companion.model.playback.PlaybackManager;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.entertainment.EntertainmentCategoryLayout;
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.Executor;

/**
 * A custom view implementation for a root category based on {@link EntertainmentCategoryLayout}.
 *
 * Note: this component has no standard view constructor, so it must be created in code with
 * all required dependencies passed in.
 */
@SuppressLint("ViewConstructor")
public class RootCategoryLayout1 extends EntertainmentCategoryLayout implements RootCategoryView {

    /**
     * Every dependency goes straight to the superclass; this class keeps no state of its own.
     */
    public RootCategoryLayout1(Context context, AttributeSet attrs, AppConfiguration appConfiguration, FavoritesConfiguration favoritesConfiguration, PlaybackManager playbackManager, Executor backgroundExecutor, UiExecutor uiExecutor, MediaLauncherFactory mediaLauncherFactory, NetworkDao networkDao, AddFavorite addFavorite, RemoveFavorite removeFavorite, IsFavorite isFavorite) {
        super(context, attrs, appConfiguration, favoritesConfiguration, playbackManager, backgroundExecutor, uiExecutor, mediaLauncherFactory, networkDao, addFavorite, removeFavorite, isFavorite);
    }

    @Override
    public void setCategory(GenericCategory category) {
        // Only the title is taken from the category; its media arrive separately through
        // displayMedia.
        displayTitle(category.getTitle());
    }

    @Override
    public void setMoreClickListener(final RootCategoryPresenter.MoreClickListener clickListener) {
        // Needs a child with id more; calling this again replaces the previous listener, because a
        // view holds only one click listener.
        findViewById(R.id.more).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Passing getContext() lets the listener start the next activity from this view's
                // context.
                clickListener.onClick(getContext());
            }
        });
    }
}
