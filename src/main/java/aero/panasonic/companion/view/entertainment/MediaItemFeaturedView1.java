/*
 * Renders one media item or one category as a featured tile and reports user actions to outside
 * listeners. A presenter drives it through MediaViewPresenter.MediaView. First onFinishInflate
 * injects languageControlManager and looks up the child views, then setter calls fill in the
 * title, subtitle, summary, image, badges and progress. Clicks on the frame go to a
 * MediaClickDelegate. The overflow button opens a popup that either replaces the playback queue or
 * calls back a favorites listener. favoritesManager, queueLauncher and appConfiguration are set
 * only by the five-argument constructor. setSummary, the overflow menu and setFavoriteBadge rely
 * on those fields.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.di.ContainerManager;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.util.RTLUtils;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.FeaturedActivity;
import aero.panasonic.companion.view.appinfo.LanguageControlManager;
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout;
import aero.panasonic.companion.view.widget.IconPopupMenu;
import aero.panasonic.companion.view.widget.RemoteImageView;
import aero.panasonic.seatback.ErrorListener;
import aero.panasonic.seatback.QueueLauncher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Lists;

import java.util.Iterator;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Featured view for a media item or a category.
 */
public class MediaItemFeaturedView1 extends FrameLayout implements MediaViewPresenter.MediaView {

    /**
     * Popup menu item ids. onMenuItemClick checks only for FAVORITE_POPUP_PLAY_NOW; any other id,
     * including FAVORITE_POPUP_ADD_REMOVE, falls through to the favorites listener.
     */
    private static final int FAVORITE_POPUP_PLAY_NOW = 1;
    private static final int FAVORITE_POPUP_ADD_REMOVE = 2;

    /**
     * Assigned only through init. They stay null when the view is built with the two-argument
     * constructor.
     */
    private FavoritesManager favoritesManager;
    private QueueLauncher queueLauncher;
    private AppConfiguration appConfiguration;

    private View frame;
    private TextView title;
    private TextView subtitle;
    private TextView summary;
    private AspectRatioFrameLayout imageFrame;
    private RemoteImageView image;
    private ImageView overflow;
    private ImageView favoriteBadge;
    private TextView badge;
    private ProgressBar progress;
    /**
     * Filled in by the injection call in onFinishInflate, so it is null until inflation completes.
     * It is read only in setSummary, and only when the app is not configured as modules.
     */
    @Inject
    LanguageControlManager languageControlManager;

    public MediaItemFeaturedView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaItemFeaturedView1(Context context, AttributeSet attrs, FavoritesManager favoritesManager, QueueLauncher queueLauncher, AppConfiguration appConfiguration) {
        super(context, attrs);
        init(favoritesManager, queueLauncher, appConfiguration);
    }

    private void init(FavoritesManager favoritesManager, QueueLauncher queueLauncher, AppConfiguration appConfiguration) {
        this.favoritesManager = favoritesManager;
        this.queueLauncher = queueLauncher;
        this.appConfiguration = appConfiguration;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection runs before any view lookup, so languageControlManager is ready before a
        // presenter can call setSummary.
        ContainerManager.getInstance().getComponent().inject(this);
        // Every id must exist in the inflated layout with the expected view class. Otherwise a
        // cast fails here, or a later setter hits a null view.
        frame = findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        summary = (TextView) findViewById(R.id.summary);
        imageFrame = (AspectRatioFrameLayout) findViewById(R.id.imageFrame);
        image = (RemoteImageView) findViewById(R.id.image);
        overflow = (ImageView) findViewById(R.id.overflow);
        favoriteBadge = (ImageView) findViewById(R.id.favoriteBadge);
        badge = (TextView) findViewById(R.id.badge);
        progress = (ProgressBar) findViewById(R.id.progress);

        // The overflow icon is tinted with a colour resource. The favorite corner takes its
        // colours from the pacm_FavoriteCorner theme instead.
        overflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_overflow, R.color.pacm_black_54));
        favoriteBadge.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_favorite_corner, new ContextThemeWrapper(getContext(), R.style.pacm_FavoriteCorner).getTheme()));
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
        // Uses the title as the frame's content description, so accessibility services announce
        // the title for the clickable frame.
        frame.setContentDescription(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle, CharSequence subtitleDescription) {
        this.subtitle.setVisibility(VISIBLE);
        this.subtitle.setText(subtitle);
        this.subtitle.setContentDescription(subtitleDescription);
    }

    @Override
    public void hideSubtitle() {
        // When there is no subtitle, the title may wrap over as many lines as the
        // pacm_media_item_title_lines resource allows.
        title.setSingleLine(false);
        title.setMaxLines(getResources().getInteger(R.integer.pacm_media_item_title_lines));
        subtitle.setVisibility(GONE);
    }

    @Override
    public void setSummary(String summary) {
        // set text direction and gravity of the summary for RTL languages
        String currentLang = appConfiguration.isConfiguredAsModules() ? FeaturedActivity.intentLang : languageControlManager.getLanguageCode();
        // Only right-to-left languages change direction and gravity. Nothing here resets them for
        // left-to-right languages, so those keep whatever the layout or an earlier call set.
        if (RTLUtils.isRTL(currentLang)) {
            // layout reversed
            this.summary.setTextDirection(TEXT_DIRECTION_ANY_RTL);
            this.summary.setGravity(Gravity.RIGHT);
        }

        this.summary.setText(summary);
    }

    @Override
    public void setImage(AspectRatioFrameLayout.AspectRatioType aspectRatioType, Media media, boolean muted) {
        // Sets the aspect ratio on the frame, then passes the media itself to RemoteImageView to
        // request the image. The category overload below follows the same steps.
        imageFrame.setAspectRatioType(aspectRatioType);
        image.setImageRequest(media);
    }

    @Override
    public void setImage(AspectRatioFrameLayout.AspectRatioType aspectRatioType, GenericCategory genericCategory) {
        imageFrame.setAspectRatioType(aspectRatioType);
        image.setImageRequest(genericCategory);
    }

    @Override
    public void hideOverflow() {
        overflow.setVisibility(INVISIBLE);
    }

    @Override
    public void setClickListener(final MediaClickDelegate clickDelegate, final Media media, final String genericCategoryId) {
        // Both setClickListener overloads replace the same frame listener, so whichever was called
        // last decides what a click reports.
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelegate.onClick(v.getContext(), media, genericCategoryId, v);
            }
        });
    }

    @Override
    public void setClickListener(final MediaClickDelegate clickDelegate, final GenericCategory genericCategory) {
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelegate.onClick(v.getContext(), genericCategory, v);
            }
        });
    }

    @Override
    public void setOverflowClickListener(@NotNull final Media media, @Nullable final String categoryId, final boolean isFavorited, @NotNull final Function0<Unit> favoritesClickListener) {
        // Shows the overflow again in case hideOverflow hid it earlier. The menu itself is rebuilt
        // on every click.
        overflow.setVisibility(VISIBLE);
        overflow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show popup menu on click
                IconPopupMenu popupMenu = new IconPopupMenu(new ContextThemeWrapper(getContext(), R.style.pacm_PopupMenuStyle), overflow);

                // Play now is offered only when inline playback is supported and the media is not
                // a TVSeason.
                if (appConfiguration.supportsInlinePlayback() && !(media instanceof TVSeason)) {
                    popupMenu.getMenu().add(0, FAVORITE_POPUP_PLAY_NOW, 0, getContext().getString(R.string.pacm_play_now))
                            .setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playnow, R.color.pacm_black_26));
                }

                MenuItem favoriteButton;
                // isFavorited is captured when the listener is set. The label shows the state at
                // that moment, not at click time, until the presenter calls this method again.
                if (isFavorited) {
                    favoriteButton = popupMenu.getMenu().add(0, FAVORITE_POPUP_ADD_REMOVE, 0, getContext().getString(R.string.pacm_remove_from_favorites));
                } else {
                    favoriteButton = popupMenu.getMenu().add(0, FAVORITE_POPUP_ADD_REMOVE, 0, getContext().getString(R.string.pacm_add_to_favorites));
                }

                favoriteButton.setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_favorite_heart, R.color.pacm_black_26));

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == FAVORITE_POPUP_PLAY_NOW) {
                            // Replaces the whole queue with a one-item list holding this media's
                            // URI. play(0, categoryId) then starts that single item, and
                            // categoryId may be null. play is called right away and does not wait
                            // on replaceQueue. A queue error is reported only through the toast.
                            queueLauncher.replaceQueue(Lists.newArrayList(media.getMediaUri()), new ErrorListener() {
                                @Override
                                public void onError() {
                                    Toast.makeText(getContext(), R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
                                }
                            });
                            queueLauncher.play(0, categoryId);
                        } else {
                            favoritesClickListener.invoke();
                        }

                        // Both branches return false, so the menu click is reported to PopupMenu
                        // as not consumed.
                        return false;
                    }
                });

                popupMenu.show();
            }
        });
    }

    @Override
    public void setFavoriteBadge(boolean isFavorited, @NotNull Media media) {
        // When favorites act on child episodes, isFavorited is ignored. Instead the favorites list
        // is scanned for a TVEpisode whose parent URI or own URI matches this media. For example,
        // a show with URI S and a favorited episode whose parent is S shows the badge. An empty
        // favorites list hides it.
        if (FavoritesManager.shouldSaveChildEpisodes(media, appConfiguration)) {
            boolean isListFavorited = false;
            // For media items where favorites act on children (TV shows), we need to check if any episodes
            // are favorites
            for (Media item : favoritesManager.getFavorites()) {
                if (item instanceof TVEpisode) {
                    TVEpisode episode = (TVEpisode) item;
                    if ((episode.getParentMediaUri() != null && episode.getParentMediaUri().equals(media.getMediaUri())) ||
                            episode.getMediaUri().equals(media.getMediaUri())) {
                        isListFavorited = true;
                        // The first match is enough, so the scan stops there.
                        break;
                    }
                }
            }

            // INVISIBLE, unlike GONE, keeps the badge's layout space, so the tile does not shift
            // when the favorite state changes.
            favoriteBadge.setVisibility(isListFavorited ? VISIBLE : INVISIBLE);

        } else {
            favoriteBadge.setVisibility(isFavorited ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setBadge(Media media) {
        // TextUtils.isEmpty treats null and "" the same, so either one hides the badge.
        if (TextUtils.isEmpty(media.getBadge())) {
            badge.setVisibility(GONE);
        } else {
            badge.setVisibility(VISIBLE);
            badge.setText(media.getBadge());
        }
    }

    @Override
    public void showWatchedBadge() {
        // Shares the badge TextView with setBadge. Whichever is called last decides its text.
        badge.setVisibility(VISIBLE);
        badge.setText(R.string.pacm_watched);
    }

    @Override
    public void setProgress(int percent) {
        // Hides the text badge whenever progress is shown. The maximum is fixed at 100, so percent
        // maps directly: 40 fills 40%. ProgressBar clamps values outside 0 to 100.
        badge.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        progress.setMax(100);
        progress.setProgress(percent);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    @Override
    public void showAddedToFavoritesToast(@NotNull String mediaTitle) {
        // The title is inserted into the format string pacm_added_to_favorites. The removal toast
        // below uses pacm_removed_from_favorites in the same way.
        Toast.makeText(getContext(), getContext().getString(R.string.pacm_added_to_favorites, mediaTitle), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemovedFromFavoritesToast(@NotNull String mediaTitle) {
        Toast.makeText(getContext(), getContext().getString(R.string.pacm_removed_from_favorites, mediaTitle), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteErrorToast() {
        Toast.makeText(getContext(), getContext().getString(R.string.pacm_favorites_error), Toast.LENGTH_SHORT).show();
    }
}
