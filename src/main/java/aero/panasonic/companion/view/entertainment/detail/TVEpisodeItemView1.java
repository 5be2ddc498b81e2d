/*
 * Fills one TV-episode row for its presenter: child views are looked up once after inflation, and
 * the presenter's calls then set text, restyle the row for the playback state, show or hide a
 * progress bar, and turn one action button into either a playlist or a favorite toggle. The
 * playlist and favorite modes share the same ImageView, so whichever show call runs last sets its
 * icon, description and listener. Every setter uses the fields filled in onFinishInflate, so they
 * must not be called before inflation finishes.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.widget.VideoAnimationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

public class TVEpisodeItemView1 extends LinearLayout
        implements TVEpisodeItemPresenter.TVEpisodeItemView {

    private ImageView playIcon;
    private VideoAnimationView videoAnimation;
    private TextView episodeTitle;
    private TextView episodeDuration;
    private ProgressBar episodeProgress;
    private TextView episodeSummary;
    private ImageView addToFavoritePlaylist;

    /**
     * This is the constructor used when the view is inflated from XML; the child fields stay null
     * until onFinishInflate runs.
     */
    public TVEpisodeItemView1(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookups happen here because the children exist only once inflation has finished; a
        // setter called earlier would hit null fields.
        playIcon = findViewById(R.id.playIcon);
        videoAnimation = findViewById(R.id.videoAnimation);
        episodeTitle = findViewById(R.id.episodeTitle);
        episodeDuration = findViewById(R.id.episodeDuration);
        episodeProgress = findViewById(R.id.episodeProgress);
        episodeSummary = findViewById(R.id.episodeSummary);
        addToFavoritePlaylist = findViewById(R.id.addToFavoritePlaylist);
    }

    @Override
    public void setIndex(final int index) {
        final String prefix = (index + 1) + ". ";
    }

    @Override
    public void setTitle(final String title) {
        episodeTitle.setText(title);
    }

    @Override
    public void setDuration(final String duration) {
        episodeDuration.setText(duration);
    }

    @Override
    public void setPlaybackState(final TVEpisodeItemPresenter.PlaybackState playbackState) {
        // PLAYING and PAUSED both show the animation and the highlighted styles, and differ only
        // in start versus pause. The switch has no default branch, and a null state throws a
        // NullPointerException when it is switched on.
        switch (playbackState) {
            case PLAYING: {
                playIcon.setVisibility(View.GONE);
                videoAnimation.setVisibility(View.VISIBLE);
                videoAnimation.start();
                TextViewCompat.setTextAppearance(episodeTitle, R.style.pacm_entertainment_playing_title);
                TextViewCompat.setTextAppearance(episodeDuration, R.style.pacm_entertainment_playing_track);
                break;
            }

            case PAUSED: {
                playIcon.setVisibility(View.GONE);
                videoAnimation.setVisibility(View.VISIBLE);
                videoAnimation.pause();
                TextViewCompat.setTextAppearance(episodeTitle, R.style.pacm_entertainment_playing_title);
                TextViewCompat.setTextAppearance(episodeDuration, R.style.pacm_entertainment_playing_track);
                break;
            }

            // STOPPED brings back the play icon, pauses the animation while hiding it, and
            // restores the normal title and duration styles.
            case STOPPED: {
                playIcon.setVisibility(View.VISIBLE);
                videoAnimation.setVisibility(View.GONE);
                videoAnimation.pause();
                TextViewCompat.setTextAppearance(episodeTitle, R.style.pacm_entertainment_card_title);
                TextViewCompat.setTextAppearance(episodeDuration, R.style.pacm_entertainment_copy);
            }
        }
    }

    @Override
    public void showPlaylistButton(final boolean added, final TVEpisodeItemPresenter.ClickListener clickListener) {
        addToFavoritePlaylist.setVisibility(View.VISIBLE);
        // Both the description and the icon are keyed on added. An added item shows the remove
        // icon and text, because a tap on it removes the item.
        addToFavoritePlaylist.setContentDescription(
                getContext().getString(added ? R.string.pacm_remove_from_playlist : R.string.pacm_add_to_playlist));
        // The remove icon is tinted through a theme overlay built for it, while the add icon takes
        // a plain colour resource.
        addToFavoritePlaylist.setImageDrawable(
                added ?
                        VectorDrawableUtils.createVectorDrawable(
                                getContext(),
                                R.drawable.pacm_ic_playlist_remove,
                                new ContextThemeWrapper(getContext(), R.style.pacm_PlaylistRemove).getTheme()
                        ) :
                        VectorDrawableUtils.createVectorDrawable(
                                getContext(),
                                R.drawable.pacm_ic_playlist_add,
                                R.color.pacm_black_54
                        )
        );

        // Each call replaces the listener, so only the latest clickListener fires, and the
        // presenter decides what a tap does.
        addToFavoritePlaylist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                clickListener.onClicked();
            }
        });
    }

    @Override
    public void hideFavoritePlaylistButton() {
        addToFavoritePlaylist.setVisibility(View.GONE);
        // Clearing the listener stops a hidden button from reaching an old presenter callback.
        addToFavoritePlaylist.setOnClickListener(null);
    }

    @Override
    public void showProgress(@IntRange(from = 0, to = 100) final int percentage) {
        episodeProgress.setVisibility(View.VISIBLE);
        // With the maximum fixed at 100, the percentage is used as is; for example, 40 fills 40
        // percent of the bar.
        episodeProgress.setMax(100);
        episodeProgress.setProgress(percentage);
    }

    @Override
    public void hideProgress() {
        episodeProgress.setVisibility(View.GONE);
    }

    @Override
    public void setSummary(final String summary) {
        episodeSummary.setText(summary);
    }

    @Override
    public void showPlaylistUpdateMessage(final boolean added, final String entityName) {
        // entityName is passed as the format argument of the chosen string, so the message names
        // the item.
        final String playListUpdateMessage = getResources()
                .getString(added ? R.string.pacm_added_to_playlist : R.string.pacm_removed_from_playlist, entityName);

        Toast.makeText(getContext(), playListUpdateMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteButton(boolean favorite, TVEpisodeItemPresenter.ClickListener clickListener) {
        addToFavoritePlaylist.setContentDescription(
                getContext().getString(favorite ? R.string.pacm_remove_favorite : R.string.pacm_add_favorite));
        // The heart drawable is the same in both states, and only the tint changes: pacm_primary
        // when favorite and pacm_black_54 when not.
        addToFavoritePlaylist.setImageDrawable(VectorDrawableUtils.createVectorDrawable(
                getContext(),
                R.drawable.pacm_ic_favorite_heart,
                favorite ? R.color.pacm_primary : R.color.pacm_black_54

        ));

        addToFavoritePlaylist.setVisibility(View.VISIBLE);
        addToFavoritePlaylist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                clickListener.onClicked();
            }
        });
    }


    @Override
    public void showFavoriteUpdateMessage(final Boolean state, final String entityName) {
        final String errorState = getResources().getString(R.string.pacm_favorites_error);
        final String updatedState = state != null ? getResources()
                .getString(state ? R.string.pacm_added_to_favorites : R.string.pacm_removed_from_favorites, entityName) : errorState;

        Toast.makeText(getContext(), updatedState, Toast.LENGTH_SHORT).show();
    }
}
