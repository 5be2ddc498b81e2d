/*
 * Click handling for featured media: a tap replaces the playback queue with that one item and
 * starts playing it, while category taps are rejected. It is a singleton that holds only the
 * injected queue launcher.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.R;
import aero.panasonic.companion.model.media.GenericCategory;
import aero.panasonic.companion.model.media.Media;
import aero.panasonic.seatback.ErrorListener;
import aero.panasonic.seatback.QueueLauncher;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FeaturedMediaClickDelegate implements MediaClickDelegate
{

    private final QueueLauncher queueLauncher;

    @Inject
    public FeaturedMediaClickDelegate(QueueLauncher queueLauncher)
    {
        this.queueLauncher = queueLauncher;
    }

    @Override
    public void onClick(final Context context, Media media, final String parentId, View view)
    {
        // The new queue holds just this media's URI; a launch error shows a short toast on the
        // given context.
        queueLauncher.replaceQueue(Collections.singletonList(media.getMediaUri()), new ErrorListener()
        {
            @Override
            public void onError()
            {
                Toast.makeText(context, R.string.pacm_error_launching_media, Toast.LENGTH_SHORT).show();
            }
        });
        // Index 0 is the only entry in the new queue; parentId is passed along with it.
        queueLauncher.play(0, parentId);
    }

    @Override
    public void onClick(Context context, GenericCategory category, View view)
    {
        // Category clicks are not handled here and always throw.
        throw new UnsupportedOperationException("No such thing as a featured category.");
    }
}
