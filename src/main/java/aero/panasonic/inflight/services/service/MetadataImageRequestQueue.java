/*
 * A request queue built on the given context, with nothing added to its superclass.
 */
package aero.panasonic.inflight.services.service;

import android.content.Context;

import java.util.HashMap;

final class MetadataImageRequestQueue extends RequestQueueManager{
    public MetadataImageRequestQueue(Context context) {
        super(context);
        new HashMap<>();
    }
}
