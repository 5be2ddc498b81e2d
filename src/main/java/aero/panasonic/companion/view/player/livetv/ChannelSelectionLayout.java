package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The {@link ChannelSelectionLayout} is a rendered view containing all of the {@link LiveTVChannel}
 * that are currently available to view
 */
public class ChannelSelectionLayout extends LinearLayout {

    private LinearLayout channelHolder;

    public ChannelSelectionLayout(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pacm_channel_selection_layout, this, true);

        channelHolder = (LinearLayout) findViewById(R.id.channelHolder);
    }

    /**
     * Set the channels to display in the selection menu, the active channel needs
     * to be passed to be marked as active.
     *
     * @param channels A list of channels to display
     * @param active Active channel currently playing
     * @param channelClickListener onClick Channel to update the selection
     */
    public void setChannels(List<? extends LiveTVChannel> channels, LiveTVChannel active, final LiveTVMediaPlayerSkin.ChannelClickListener channelClickListener) {
        // Rows are appended in list order after any rows already in the holder. An empty list adds
        // nothing.
        for (final LiveTVChannel channel : channels) {

            // Create the row for the current iterated channel
            final ChannelEntryView channelEntryView = new ChannelEntryView(getContext());
            // The active row is matched by media URI, not by object identity. So active must be
            // non-null and every channel must return a non-null URI, or equals throws.
            channelEntryView.setChannel(channel, channel.getMediaUri().equals(active.getMediaUri()));

            // OnClick, replace the current channel for the selected one
            channelEntryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row hands back the channel it captured. The row does not change its own
                    // active mark on click.
                    channelClickListener.onChannelClicked(channel);
                }
            });

            // Add the row to the holder
            channelHolder.addView(channelEntryView);
        }
    }

}
