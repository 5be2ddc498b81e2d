package aero.panasonic.companion.view.player.livetv;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.livetv.LiveTVChannel;
import aero.panasonic.companion.view.widget.RemoteImageView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A ChannelEntryView is rendered inside the {@link ChannelSelectionLayout}. Each channel in the
 * list of available channels, will have a row representing that channel
 */
public class ChannelEntryView extends RelativeLayout {

    private RemoteImageView image;
    private TextView name;
    private ImageView check;

    /**
     * Inflates pacm_channel_entry_view straight into this row (attachToRoot is true), so the
     * lookups below find the image, name and check views as children of this view.
     */
    public ChannelEntryView(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pacm_channel_entry_view, this, true);

        image = (RemoteImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        check = (ImageView) findViewById(R.id.check);
    }

    /**
     * Sets the channel shown in this row.
     *
     * @param channel LiveTVChannel to display.
     * @param isActive Is the current active channel
     */
    public void setChannel(LiveTVChannel channel, boolean isActive) {
        image.setImageRequest(channel);
        name.setText(channel.getTitle());

        // Put check next to this channel to mark as active
        if (isActive) {
            check.setVisibility(VISIBLE);
            // Only the active row is styled: the check is shown and the title takes the primary
            // color. An inactive row keeps whatever the layout sets.
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.pacm_primary));
        }
    }

}
