/*
 * Renders one playlist row and implements PlaylistItemPresenter.PlaylistItemView so that a
 * presenter can fill it in. onFinishInflate caches the child views and tints the overflow and
 * drag-handle icons. After that, the setters write the image, title and subtitle, and setState
 * switches the text styles and the audio or video animation. The listener setters pass row clicks
 * and overflow popup choices back to presenter callbacks. Every setter reads the cached children,
 * so none may run before inflation has finished.
 */
package aero.panasonic.companion.view.entertainment.playlist;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.model.media.filter.FilterOption;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.entertainment.detail.MediaDetailActivity;
import aero.panasonic.companion.view.widget.AspectRatioFrameLayout;
import aero.panasonic.companion.view.widget.AudioAnimationView;
import aero.panasonic.companion.view.widget.IconPopupMenu;
import aero.panasonic.companion.view.widget.RemoteImageView;
import aero.panasonic.companion.view.widget.VideoAnimationView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import java.util.List;

public class PlaylistItemView1 extends FrameLayout implements PlaylistItemPresenter.PlaylistItemView {

    /**
     * Item ids for the overflow popup. onMenuItemClick compares the clicked item against these to
     * pick the callback, so the two values must stay distinct.
     */
    private static final int POPUP_PLAY_NOW    = 0x01;
    private static final int POPUP_REMOVE      = 0x02;

    private AspectRatioFrameLayout imageFrame;
    private RemoteImageView        image;
    private TextView               title, subtitle;
    private View                   overflow;
    private AudioAnimationView     audioAnimation;
    private VideoAnimationView     videoAnimation;

    public PlaylistItemView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookups happen here rather than in the constructor because the children exist only
        // once inflation has finished. All later methods rely on these fields.
        imageFrame = findViewById(R.id.imageFrame);
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);
        overflow = findViewById(R.id.overflow);
        audioAnimation = findViewById(R.id.audioAnimation);
        videoAnimation = findViewById(R.id.videoAnimation);

        ImageView imgOverflow = findViewById(R.id.imgOverflow);
        ImageView imgHandle = findViewById(R.id.handle);
        // Both icons are vector drawables tinted with a colour resource, with the overflow icon
        // darker than the drag handle.
        imgOverflow.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_overflow, R.color.pacm_black_54));
        imgHandle.setImageDrawable(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playlist_reorder, R.color.pacm_black_26));
    }

    @Override
    public void setImage(Media media) {
        // The frame's aspect ratio is set from the same media before the image request is issued,
        // so the image loads into a box of the right shape.
        imageFrame.setAspectRatioType(AspectRatioFrameLayout.AspectRatioType.getTypeForMedia(media));
        image.setImageRequest(media, true);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle.setText(subtitle);
    }

    @Override
    public void setSubtitle(String runtime, int rating, String ratingLabel, List<FilterOption> ratings) {
        // The runtime text is wrapped in a builder so that a span can be attached to its leading
        // characters.
        SpannableStringBuilder spannableRuntime = new SpannableStringBuilder(runtime);
        subtitle.setText(modifyRating(spannableRuntime, rating, ratingLabel, ratings));
    }

    /**
     * Attaches the span from MediaDetailActivity.getRating to the start of the runtime text and
     * returns the same builder. The span's length is the label plus two spaces and a bar. For
     * example, label "PG" gives "PG  |", which has length 5, so characters 0 to 4 are covered. A
     * null label leaves the text unstyled.
     */
    private SpannableStringBuilder modifyRating(SpannableStringBuilder spannableRuntime, int parentalRating, String label, List<FilterOption> ratings) {
        if (label != null) {
            String separatedLabel = label + "  |";
            spannableRuntime.setSpan(MediaDetailActivity.getRating(parentalRating, label, getContext(), ratings), 0, separatedLabel.length(), 0);
        }
        return spannableRuntime;
    }

    @Override
    public void setState(PlaylistItemPresenter.State state, PlaylistItemPresenter.Mode mode) {
        // PLAYING and PAUSED both use the highlighted text style and show the animation for the
        // mode. PLAYING starts that animation, while PAUSED stops the audio one and pauses the
        // video one. Any other state restores the normal style and hides the mode's animation.
        // Only the animation that matches the mode is touched, so the other keeps its earlier
        // visibility, and a null or other mode changes the text style only.
        if (state == PlaylistItemPresenter.State.PLAYING) {
            setCurrentTextStyle();
            if (mode == PlaylistItemPresenter.Mode.AUDIO) {
                audioAnimation.setVisibility(VISIBLE);
                audioAnimation.start();
            } else if (mode == PlaylistItemPresenter.Mode.VIDEO) {
                videoAnimation.setVisibility(VISIBLE);
                videoAnimation.start();
            }
        } else if (state == PlaylistItemPresenter.State.PAUSED) {
            setCurrentTextStyle();
            if (mode == PlaylistItemPresenter.Mode.AUDIO) {
                audioAnimation.setVisibility(VISIBLE);
                audioAnimation.stop();
            } else if (mode == PlaylistItemPresenter.Mode.VIDEO) {
                videoAnimation.setVisibility(VISIBLE);
                videoAnimation.pause();
            }
        } else {
            setInactiveTextStyle();
            if (mode == PlaylistItemPresenter.Mode.AUDIO) {
                audioAnimation.setVisibility(GONE);
            } else if (mode == PlaylistItemPresenter.Mode.VIDEO) {
                videoAnimation.setVisibility(GONE);
            }
        }
    }

    /**
     * Applies the playlist "playing" styles to both title and subtitle.
     */
    private void setCurrentTextStyle() {
        TextViewCompat.setTextAppearance(title, R.style.pacm_playlist_playing_title);
        TextViewCompat.setTextAppearance(subtitle, R.style.pacm_playlist_playing_copy);
    }

    /**
     * Rows that are not current fall back to the search result styles.
     */
    private void setInactiveTextStyle() {
        TextViewCompat.setTextAppearance(title, R.style.pacm_search_title);
        TextViewCompat.setTextAppearance(subtitle, R.style.pacm_search_copy);
    }

    @Override
    public void setItemClickListener(final PlaylistItemPresenter.ItemClickListener itemClickListener) {
        // The whole row is the click target, and each tap reports an item click to the presenter's
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClicked();
            }
        });
    }

    @Override
    public void setOverflowClickListener(final PlaylistItemPresenter.OverflowClickListener overflowClickListener) {
        overflow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap, themed with the popup menu style and anchored
                // to the overflow view, so no menu state carries over between taps.
                IconPopupMenu popupMenu = new IconPopupMenu(new ContextThemeWrapper(view.getContext(), R.style.pacm_PopupMenuStyle), overflow);

                int iconForeground = R.color.pacm_black_54;

                popupMenu.getMenu().add(Menu.NONE, POPUP_PLAY_NOW, Menu.NONE, R.string.pacm_play_now)
                        .setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playnow, iconForeground));
                // Unlike the play-now icon, which uses a fixed colour, the remove icon is tinted
                // from the theme of the playlist remove style.
                popupMenu.getMenu().add(Menu.NONE, POPUP_REMOVE, Menu.NONE, R.string.pacm_remove_from_playlist)
                        .setIcon(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playlist_remove,
                                new ContextThemeWrapper(getContext(), R.style.pacm_PlaylistRemove).getTheme()));

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Any id other than the two added above falls through without a callback.
                        if (item.getItemId() == POPUP_PLAY_NOW) {
                            overflowClickListener.onPlayNowClicked();
                        } else if (item.getItemId() == POPUP_REMOVE) {
                            overflowClickListener.onRemoveClicked();
                        }
                        return false;
                    }
                });

                popupMenu.show();
            }
        });
    }
}
