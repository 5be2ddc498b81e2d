/*
 * A card view that shows one media item or category, driven by a presenter through the MediaView
 * interface: the presenter pushes in title, subtitle, image, badges, progress and click handlers.
 * Collaborators arrive through the long constructor, which runs init, while the two-argument
 * constructor skips init and leaves them unset. Child views are looked up in onFinishInflate, so
 * the setters only work after inflation. Media that is not watchable is drawn grayscale, and
 * partly transparent, through hardware layers. The overflow popup offers play now, a favorites
 * toggle and playlist add/remove, which go to MediaLauncher, the presenter's favorites callback
 * and VideoPlaylistManager.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.AppConfiguration;
import aero.panasonic.companion.model.favorites.FavoritesManager;
import aero.panasonic.companion.model.media.CategoryImageResProvider;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.MusicAlbum;
import aero.panasonic.companion.model.media.MusicSong;
import aero.panasonic.companion.model.media.RadioCategory;
import aero.panasonic.companion.model.media.TVEpisode;
import aero.panasonic.companion.model.media.TVSeason;
import aero.panasonic.companion.model.playlist.VideoPlaylistManager;
import aero.panasonic.companion.util.MediaTypeUtils;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.config.FavoritesConfiguration;
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout;
import aero.panasonic.companion.view.widget.IconPopupMenu;
import aero.panasonic.companion.view.widget.RemoteImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MediaItemView1 extends FrameLayout implements MediaViewPresenter.MediaView {
    /**
     * Item ids for the overflow popup; onMenuItemClick compares the clicked item's id against
     * these to pick the action.
     */
    private static final int FAVORITE_POPUP_PLAY_NOW = 1;
    private static final int FAVORITE_POPUP_ADD_REMOVE = 2;
    private static final int FAVORITE_POPUP_PLAYLIST = 3;
    private TextView title;
    private TextView subtitle;
    private AspectRatioFrameLayout imageFrame;
    private RemoteImageView image;
    private ImageView overflow;
    private TextView badge;
    private ProgressBar progress;
    private View frame;
    private MediaLauncher mediaLauncher;
    private FavoritesManager favoritesManager;
    private ImageView favoriteBadge;
    private FavoritesConfiguration favoritesConfiguration;
    private AppConfiguration appConfiguration;
    private VideoPlaylistManager videoPlaylistManager;
    /**
     * Grayscale paints shared by all unwatchable children; init gives them their filters, so they
     * have no effect if init never ran.
     */
    private final Paint noSaturation = new Paint();
    private final Paint noSaturationHalfAlpha = new Paint();
    private CategoryImageResProvider categoryImageResProvider;

    public MediaItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the view in code with all collaborators; init must run here because setImage, the
     * overflow menu and the favorite badge all read the fields it sets.
     */
    public MediaItemView1(
            Context context,
            AttributeSet attrs,
            FavoritesManager favoritesManager,
            FavoritesConfiguration favoritesConfiguration,
            AppConfiguration appConfiguration,
            MediaLauncherFactory mediaLauncherFactory,
            VideoPlaylistManager videoPlaylistManager,
            CategoryImageResProvider categoryImageResProvider) {
        super(context, attrs);
        init(
                favoritesManager,
                appConfiguration,
                favoritesConfiguration,
                mediaLauncherFactory,
                videoPlaylistManager,
                categoryImageResProvider);
    }

    private void init(FavoritesManager favoritesManager, AppConfiguration appConfiguration,
                      FavoritesConfiguration favoritesConfiguration, MediaLauncherFactory mediaLauncherFactory,
                      VideoPlaylistManager videoPlaylistManager,
                      CategoryImageResProvider categoryImageResProvider) {
        this.favoritesManager = favoritesManager;
        this.favoritesConfiguration = favoritesConfiguration;
        this.appConfiguration = appConfiguration;
        this.videoPlaylistManager = videoPlaylistManager;
        this.categoryImageResProvider = categoryImageResProvider;
        // The launcher gets this view's context, which the menu handler later casts to Activity
        // and AppCompatActivity, so the view must be created with an activity context.
        mediaLauncher = mediaLauncherFactory.create(getContext());
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns the matrix into a luminance-only transform, so anything drawn through
        // either paint comes out gray.
        colorMatrix.setSaturation(0);
        noSaturation.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        noSaturationHalfAlpha.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Alpha 137 out of 255 is about 54% opacity, used for the dimmed title and image.
        noSaturationHalfAlpha.setAlpha(137);
    }

    @Override
    protected void onFinishInflate() {
        // Each id must exist in the inflated layout; a missing one leaves its field null and the
        // first setter that touches it throws.
        super.onFinishInflate();
        frame = findViewById(R.id.frame);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        imageFrame = (AspectRatioFrameLayout) findViewById(R.id.imageFrame);
        image = (RemoteImageView) findViewById(R.id.image);
        overflow = (ImageView) findViewById(R.id.overflow);
        favoriteBadge = (ImageView) findViewById(R.id.favoriteBadge);
        badge = (TextView) findViewById(R.id.badge);
        progress = (ProgressBar) findViewById(R.id.progress);
        // Both icons are built here once, tinted or themed, instead of in the layout.
        overflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_overflow, R.color.pacm_black_54));
        favoriteBadge.setImageDrawable(VectorDrawableUtils.createVectorDrawable(
                getContext(),
                R.drawable.pacm_ic_favorite_corner,
                new ContextThemeWrapper(getContext(), R.style.pacm_FavoriteCorner).getTheme()));
    }

    @Override
    public void setTitle(@NonNull String title) {
        this.title.setText(title);
        // The title also becomes the content description of the clickable frame, so accessibility
        // services announce it on the touch target.
        frame.setContentDescription(title);
    }

    @Override
    public void setSummary(@NonNull String summary) {
    }

    @Override
    public void setSubtitle(@NonNull CharSequence subtitle, @NonNull CharSequence contentDescription) {
        // With a subtitle shown, the title is held to one line; hideSubtitle undoes this and lets
        // the title wrap up to the resource-defined line count.
        this.title.setSingleLine(true);
        this.subtitle.setVisibility(VISIBLE);
        this.subtitle.setText(subtitle);
        this.subtitle.setContentDescription(contentDescription);
    }

    @Override
    public void hideSubtitle() {
        this.title.setSingleLine(false);
        this.title.setMaxLines(getResources().getInteger(R.integer.pacm_media_item_title_lines));
        this.subtitle.setVisibility(GONE);
    }

    @Override
    public void setImage(@NonNull AspectRatioFrameLayout.AspectRatioType aspectRatio, @NonNull GenericCategory category) {
        // Local images come from the provider; if it throws IllegalArgumentException for a
        // category, the image is left as it was and no error is raised.
        if (appConfiguration.useLocalCategoryImages()) {
            try {
                image.setImageResource(categoryImageResProvider.getCategoryImageRes(category));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } catch (IllegalArgumentException ignored) {
            }
        } else {
            // Otherwise the category itself is handed to the remote image view as its request.
            image.setImageRequest(category);
        }
    }

    @Override
    public void setImage(@NonNull AspectRatioFrameLayout.AspectRatioType aspectRatio, @NonNull Media media, boolean watchable) {
        imageFrame.setAspectRatioType(aspectRatio);
        image.setImageRequest(media);
        // Unwatchable items get a transparent background so the placeholder color does not show
        // behind the dimmed image.
        if (!watchable) {
            image.setBackgroundColor(0);
        } else {
            image.setBackgroundColor(getResources().getColor(R.color.pacm_placeholder_color));
        }

        // Title and image use the half-alpha grayscale paint, while the two badges below stay
        // fully opaque and only lose color. The watchable branch resets the layer type so a filter
        // from an earlier call does not stick.
        for (View v : new View[]{title, image}) {
            if (watchable) {
                v.setLayerType(View.LAYER_TYPE_NONE, null);
            } else {
                v.setLayerType(View.LAYER_TYPE_HARDWARE, noSaturationHalfAlpha);
            }
        }
        for (View v : new View[]{favoriteBadge, badge}) {
            if (watchable) {
                v.setLayerType(View.LAYER_TYPE_NONE, null);
            } else {
                v.setLayerType(View.LAYER_TYPE_HARDWARE, noSaturation);
            }
        }
    }

    @Override
    public void hideOverflow() {
        // INVISIBLE rather than GONE keeps the overflow's space, so the card layout does not shift
        // between items.
        overflow.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setClickListener(@NonNull final MediaClickDelegate clickDelegate, @NonNull final Media media,
                                 final String categoryId) {
        // Media that fails isValid gets no click handler from this call.
        if (media.isValid()) {
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDelegate.onClick(view.getContext(), media, categoryId, view);
                }
            });
        }
    }

    @Override
    public void setClickListener(@NonNull final MediaClickDelegate clickDelegate, @NonNull final GenericCategory category) {
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickDelegate.onClick(view.getContext(), category, view);
            }
        });
    }

    @Override
    public void setOverflowClickListener(@NotNull final Media media, @Nullable final String categoryId, final boolean isFavorite,
                                         @NotNull final Function0<Unit> favoritesClickListener) {
        // setOverflowClickListener makes the overflow visible again, undoing any earlier
        // hideOverflow.
        overflow.setVisibility(View.VISIBLE);
        overflow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is rebuilt on every tap. Playlist membership is read at tap time,
                // while isFavorite is the value captured when the listener was set.
                IconPopupMenu popupMenu = new IconPopupMenu(new ContextThemeWrapper(getContext(), R.style.pacm_PopupMenuStyle), overflow);
                // Play now needs inline playback support and a valid item, and is never offered
                // for a TVSeason.
                if (appConfiguration.supportsInlinePlayback() && !(media instanceof TVSeason) && media.isValid()) {
                    popupMenu.getMenu().add(0, FAVORITE_POPUP_PLAY_NOW, 0, getContext().getString(R.string.pacm_play_now))
                            .setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playnow, R.color.pacm_black_26));
                }
                boolean containsInPlaylist = videoPlaylistManager.contains(media);
                boolean showFavorites = false;
                // The favorites entry appears only when the media is not saved through its child
                // episodes and at least one configured favorites category matches its class; the
                // first match is enough.
                if (!FavoritesManager.shouldSaveChildEpisodes(media, appConfiguration)) {
                    for (FavoritesConfiguration.FavoritesCategory favoritesCategory : favoritesConfiguration.getFavoriteCategories()) {
                        if (favoritesCategory.matchesMediaClass(media)) {
                            showFavorites = true;
                            break;
                        }
                    }
                }
                if (showFavorites) {
                    // Add and remove share one id, so the handler only invokes the presenter's
                    // callback, and the presenter decides which operation runs.
                    MenuItem item = isFavorite ?
                            popupMenu.getMenu().add(0, FAVORITE_POPUP_ADD_REMOVE, 0,
                                    getContext().getString(R.string.pacm_remove_from_favorites)) :
                            popupMenu.getMenu().add(0, FAVORITE_POPUP_ADD_REMOVE, 0,
                                    getContext().getString(R.string.pacm_add_to_favorites));
                    item.setIcon(VectorDrawableUtils.createVectorDrawable(getContext(),
                            appConfiguration.getFavoritesIconResId(), R.color.pacm_black_26));
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == FAVORITE_POPUP_PLAY_NOW) {
                            // Play now launches directly from the card. This cast, and the
                            // AppCompatActivity cast below, throw ClassCastException if the view's
                            // context is not that activity type.
                            mediaLauncher.launchMedia(media, categoryId, (Activity) MediaItemView1.this.getContext(),
                                    new MediaLauncher.LaunchMediaCallback() {
                                        // Success and device-chooser requests get no handling from
                                        // this card; only errors and the two required-connection
                                        // dialogs produce feedback.
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void launchDeviceChooser(@NonNull MediaLauncher.DeviceChooserCallback callback) {
                                        }

                                        @Override
                                        public void launchError() {
                                            Toast.makeText(MediaItemView1.this.getContext(),
                                                    R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void showConnectionToPlaneRequiredDialog() {
                                            mediaLauncher.showConnectionToPlaneRequiredDialog((AppCompatActivity) MediaItemView1.this.getContext());
                                        }

                                        @Override
                                        public void showSeatbackPairingRequiredDialog() {
                                            // The audio flag lets the launcher show the audio form
                                            // of the seatback pairing dialog for albums, songs and
                                            // radio.
                                            mediaLauncher.showSeatbackPairingRequiredDialog(
                                                    MediaItemView1.this.getContext(), isAudio(media));
                                        }
                                    });
                        } else if (menuItem.getItemId() == FAVORITE_POPUP_ADD_REMOVE) {
                            favoritesClickListener.invoke();
                        } else if (menuItem.getItemId() == FAVORITE_POPUP_PLAYLIST) {
                            // containsInPlaylist was read when the menu opened, so the action
                            // matches the label the user saw even if the playlist changed
                            // meanwhile.
                            if (containsInPlaylist) {
                                videoPlaylistManager.removeFromPlaylist(media);
                                String toastMessage = getResources().getString(R.string.pacm_removed_from_playlist,
                                        media.getTitle());
                                Toast.makeText(MediaItemView1.this.getContext(), toastMessage, Toast.LENGTH_SHORT).show();
                            } else {
                                // The add toast waits for the manager's onAdded callback, while
                                // the remove toast is shown right after the synchronous remove
                                // call.
                                videoPlaylistManager.addToPlaylist(media, new VideoPlaylistManager.PlaylistAddCallback() {
                                    @Override
                                    public void onAdded() {
                                        String toastMessage = getResources().getString(R.string.pacm_added_to_playlist,
                                                media.getTitle());
                                        Toast.makeText(MediaItemView1.this.getContext(),
                                                toastMessage,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                        // Returning false reports the click as not consumed to PopupMenu; every
                        // action above has already run by this point.
                        return false;
                    }
                });
                // Added before show(), so the popup is built with it. The literal 3 equals
                // FAVORITE_POPUP_PLAYLIST, which the click handler checks. Offered only when video
                // playlists are supported and the media is a single video.
                if (appConfiguration.supportsVideoPlaylist() && MediaTypeUtils.isSingleVideo(media)) {
                    popupMenu.getMenu().add(0, 3, 0,
                            containsInPlaylist ? R.string.pacm_remove_from_playlist : R.string.pacm_add_to_playlist)
                            .setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_queue, R.color.pacm_black_26));
                }
                // show() must come after all items are added, since the menu is built before it is
                // displayed.
                popupMenu.show();
            }
        });
    }

    private boolean isAudio(Media media) {
        // Only these three types count as audio; every other media type gets the non-audio pairing
        // dialog.
        return media instanceof MusicAlbum ||
                media instanceof MusicSong ||
                media instanceof RadioCategory;
    }

    @Override
    public void setBadge(@NonNull Media media) {
        // TextUtils.isEmpty treats both null and "" as no badge, so the badge is hidden instead of
        // showing an empty label.
        if (TextUtils.isEmpty(media.getBadge())) {
            badge.setVisibility(GONE);
        } else {
            badge.setVisibility(VISIBLE);
            badge.setText(media.getBadge());
        }
    }

    @Override
    public void showWatchedBadge() {
        // Replaces any text set by setBadge with the localized watched label.
        badge.setVisibility(VISIBLE);
        badge.setText(R.string.pacm_watched);
    }

    @Override
    public void setProgress(int progressValue) {
        // Progress and the text badge share the card, so the badge is hidden when progress shows.
        // The max of 100 makes progressValue a percentage, so 40 fills 40% of the bar.
        badge.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        progress.setMax(100);
        progress.setProgress(progressValue);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    @Override
    public void setFavoriteBadge(boolean favorite, @NonNull Media media) {
        // When favorites are stored as episodes, the favorite flag is ignored and the favorites
        // list is scanned instead. A season with URI "s1" shows the badge if any favorite
        // TVEpisode has parent URI "s1" or, for an episode card, the same URI.
        if (FavoritesManager.shouldSaveChildEpisodes(media, appConfiguration)) {
            boolean foundEpisode = false;
            for (Media episode : favoritesManager.getFavorites()) {
                if (episode instanceof TVEpisode) {
                    // The parent URI is checked for null before equals, because an episode need
                    // not have a parent.
                    if (((TVEpisode) episode).getParentMediaUri() != null
                            && ((TVEpisode) episode).getParentMediaUri().equals(media.getMediaUri())) {
                        foundEpisode = true;
                        break;
                    }
                    if (((TVEpisode) episode).getMediaUri().equals(media.getMediaUri())) {
                        foundEpisode = true;
                        break;
                    }
                }
            }
            // INVISIBLE keeps the corner badge's space, matching how the overflow is hidden.
            favoriteBadge.setVisibility(foundEpisode ? VISIBLE : INVISIBLE);
        } else {
            favoriteBadge.setVisibility(favorite ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void showAddedToFavoritesToast(@NotNull String title) {
        // The presenter's favorites callback calls these after the favorites change, so the
        // message names the affected title.
        Toast.makeText(getContext(), getContext().getString(R.string.pacm_added_to_favorites, title),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemovedFromFavoritesToast(@NotNull String title) {
        Toast.makeText(getContext(), getContext().getString(R.string.pacm_removed_from_favorites, title),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteErrorToast() {
        Toast.makeText(getContext(), getContext().getString(R.string.pacm_favorites_error), Toast.LENGTH_SHORT).show();
    }
}
