/*
 * Popup for a playlist item: inflates its layout into this LinearLayout and forwards taps on the
 * play-now and remove views to the ClickListener given to the constructor.
 */
package aero.panasonic.companion.view.music;

import aero.panasonic.companion.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class AudioPlaylistPopupView extends LinearLayout {

    private View remove;
    private View playNow;

    private final ClickListener clickListener;

    /**
     * Supplied by the creator of the popup; it is called on the main thread from the click
     * handlers.
     */
    interface ClickListener {
        void onRemoveClicked();

        void onPlayNowClicked();
    }

    public AudioPlaylistPopupView(final Context context, final ClickListener clickListener) {
        super(context);

        this.clickListener = clickListener;

        // attachToRoot is true, so the layout's views become children of this view, which is what
        // lets findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.pacm_popup_audio_playlist_item, this, true);

        playNow = findViewById(R.id.playNow);
        remove = findViewById(R.id.remove);

        playNow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                clickListener.onPlayNowClicked();
            }

        });

        remove.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                clickListener.onRemoveClicked();
            }
        });
    }
}
