/*
 * A LinearLayout that draws one music row for MusicItemPresenter. onFinishInflate binds the child
 * views and sets the play icon, and the presenter then drives the row through the MusicItemView
 * methods. The child views stay null until inflation finishes, so those methods must run after
 * onFinishInflate. Playing and paused use the same highlighted text styles and differ only in
 * whether the animation runs; stopped shows the play icon again and restores the plain styles. The
 * playlist button's icon, description and click handler are all replaced on each
 * showPlaylistButton call.
 */
package aero.panasonic.companion.view.entertainment.detail;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.companion.util.VectorDrawableUtils;
import aero.panasonic.companion.view.entertainment.playlist.RemoveItemFromPlayer;
import aero.panasonic.companion.view.widget.AudioAnimationView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

public class MusicItemView1 extends LinearLayout implements MusicItemPresenter.MusicItemView {

    private ImageView playIcon;
    private AudioAnimationView audioAnimation;
    private TextView songNumber;
    private TextView songTitle;
    private TextView songDuration;
    private ImageView addToPlaylist;

    /**
     * The only constructor takes a Context and an AttributeSet, the pair the layout inflater
     * passes, so the row is built from XML.
     */
    public MusicItemView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playIcon = (ImageView) findViewById(R.id.playIcon);

        // The play icon is a vector drawable tinted with the pacm_black_54 colour.
        Drawable drawable =
                VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.pacm_ic_playnow,
                        R.color.pacm_black_54);
        playIcon.setImageDrawable(drawable);

        audioAnimation = (AudioAnimationView) findViewById(R.id.audioAnimation);
        songNumber = (TextView) findViewById(R.id.songNumber);
        songTitle = (TextView) findViewById(R.id.songTitle);
        songDuration = (TextView) findViewById(R.id.songDuration);
        // The playlist toggle is the child view with id addToFavoritePlaylist.
        addToPlaylist = (ImageView) findViewById(R.id.addToFavoritePlaylist);
    }

    @Override
    public void setText(int position, String title) {
        // The number is followed by a left-to-right mark (U+200E).
        String number = position + 1 + ". \u200E";
        // position + 1 is evaluated as integer addition before string concatenation, so a position
        // of 0 shows as "1. " followed by the mark. The view therefore expects a zero-based
        // position.
        songNumber.setText(number);
        songTitle.setText(title);
    }

    @Override
    public void setDuration(String duration) {
        songDuration.setText(duration);
    }

    @Override
    public void setPlaybackState(MusicItemPresenter.PlaybackState playbackState) {
        switch (playbackState) {
            case PLAYING:
                playIcon.setVisibility(GONE);
                audioAnimation.setVisibility(VISIBLE);
                // Only the playing state runs the animation.
                audioAnimation.start();
                TextViewCompat.setTextAppearance(songNumber,
                        R.style.pacm_entertainment_playing_track);
                TextViewCompat.setTextAppearance(songTitle,
                        R.style.pacm_entertainment_playing_title);
                TextViewCompat.setTextAppearance(songDuration,
                        R.style.pacm_entertainment_playing_track);
                break;
            case PAUSED:
                playIcon.setVisibility(GONE);
                audioAnimation.setVisibility(VISIBLE);
                // Paused keeps the animation visible but stopped, so the row looks frozen while
                // still keeping the highlighted styles.
                audioAnimation.stop();
                TextViewCompat.setTextAppearance(songNumber,
                        R.style.pacm_entertainment_playing_track);
                TextViewCompat.setTextAppearance(songTitle,
                        R.style.pacm_entertainment_playing_title);
                TextViewCompat.setTextAppearance(songDuration,
                        R.style.pacm_entertainment_playing_track);
                break;
            case STOPPED:
                // Stopped brings the play icon back, hides the animation and returns all three
                // texts to their plain styles.
                playIcon.setVisibility(VISIBLE);
                audioAnimation.setVisibility(GONE);
                audioAnimation.stop();
                TextViewCompat.setTextAppearance(songNumber,
                        R.style.pacm_entertainment_paragraph);
                TextViewCompat.setTextAppearance(songTitle,
                        R.style.pacm_entertainment_card_title);
                TextViewCompat.setTextAppearance(songDuration,
                        R.style.pacm_entertainment_copy);
                break;
        }
    }

    @Override
    public void showPlaylistButton(boolean inPlaylist, final MusicItemPresenter.AddPlaylistClickListener clickListener) {
        // Undoes the GONE set by hidePlaylistButton, so a row that had hidden the button can show
        // it again.
        addToPlaylist.setVisibility(VISIBLE);
        addToPlaylist.setContentDescription(getContext().getString(inPlaylist ?
                R.string.pacm_remove_from_playlist : R.string.pacm_add_to_playlist));
        // The remove icon is themed through the pacm_PlaylistRemove style, while the add icon uses
        // the same pacm_black_54 tint as the play icon.
        Drawable drawable = inPlaylist ?
                VectorDrawableUtils.createVectorDrawable(getContext(),
                        R.drawable.pacm_ic_playlist_remove, new ContextThemeWrapper(getContext(),
                                R.style.pacm_PlaylistRemove).getTheme()) :
                VectorDrawableUtils.createVectorDrawable(getContext(),
                        R.drawable.pacm_ic_playlist_add, R.color.pacm_black_54);

        addToPlaylist.setImageDrawable(drawable);

        // A new listener replaces any earlier one on each call. This is why the presenter passes
        // its listener back after every toggle.
        addToPlaylist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClicked();
            }
        });
    }

    @Override
    public void hidePlaylistButton() {
        addToPlaylist.setVisibility(GONE);
        // Clearing the listener means a hidden button can't trigger a stale toggle.
        addToPlaylist.setOnClickListener(null);
        // setPaddingRelative puts the pacm_media_detail_padding1 gap on the end side, so it
        // follows the layout direction and takes the place of the hidden button at the duration's
        // edge.
        songDuration.setPaddingRelative(0, 0, getResources().getDimensionPixelSize
                (R.dimen.pacm_media_detail_padding1), 0);
    }

    @Override
    public void showPlaylistUpdateMessage(boolean added, String title) {
        // The song title fills the format argument of the chosen added or removed string.
        String updateMessage = getResources().getString(added ? R.string.pacm_added_to_playlist :
                R.string.pacm_removed_from_playlist, title);
        Toast.makeText(getContext(), updateMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeItemFromPlayer(Media media, RemoveItemFromPlayer removeItemFromPlayer) {

    }
}
