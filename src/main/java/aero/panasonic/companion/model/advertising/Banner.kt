/*
 * Holds one advertisement for display; the secondary constructor takes contentUrl as imageUrl and
 * clickThroughUrl as destination from the inflight banner, plus the requested zone name.
 */
package aero.panasonic.companion.model.advertising

import aero.panasonic.inflight.services.advertising.DestinationType
import aero.panasonic.inflight.services.advertising.Banner as InflightBanner

class Banner(
    val imageUrl: String,
    val destinationType: DestinationType,
    val destination: String,

    val zoneName: String
) {

    constructor(inflightBanner: InflightBanner, zoneName: String): this(
        inflightBanner.contentUrl, inflightBanner.destinationType, inflightBanner.clickThroughUrl, zoneName
    )

}
