/*
 * Fetches the default route of the flight from ground metadata and caches it.
 * getDefaultFlightParams returns the cache, or calls requestFlightParams, which dates the query to
 * today, requests the main-menu category tree for the current seat class, parses it as JSON and
 * reads four default_route_* attributes into FlightParams.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.model.media.parsing.NodeUtils
import aero.panasonic.companion.userdata.seatclass.SeatClassManager
import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs
import aero.panasonic.inflight.services.metadata.GroundMetadataV1
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultFlightParamProvider @Inject constructor(
    private val seatClassManager: SeatClassManager,
    private val mapper: ObjectMapper
) {
    private var cachedParams: FlightParams? = null

    /**
     * A failed request leaves the cache empty, so the next call requests again.
     */
    fun getDefaultFlightParams(groundMetadataV1: GroundMetadataV1) =
        cachedParams ?: requestFlightParams(groundMetadataV1)

    private fun requestFlightParams(groundMetadata: GroundMetadataV1): FlightParams {
        val date = SimpleDateFormat("yyyyMMdd", Locale.US)
        // Only today's date identifies the flight; the other identifier fields stay empty
        groundMetadata.setFlightIdentifierAttributes(
            FlightIdentifierAttrs(date.format(System.currentTimeMillis()), "", "", "", "", ""))
        val response = groundMetadata.getCategoriesWithRootCategory(
            seatClassManager.seatClass(),
            "ped_mainmenu"
        )
        // A null response throws IOException; otherwise the response text is parsed into a JSON
        // tree.
        val mainMenuNode = mapper.readTree(
            response?.toString()
                ?: throw IOException("Invalid response!")
        )
        // Only the first top-level node and the first value of each attribute array are read; a
        // null value becomes an empty string.
        val attributes = mainMenuNode[0].get("attributes")
        val params = FlightParams(
            NodeUtils.nodeToString(attributes["default_route_origin"][0]) ?: "",
            NodeUtils.nodeToString(attributes["default_route_destination"][0]) ?: "",
            NodeUtils.nodeToString(attributes["default_route_flightnumber"][0]) ?: "",
            NodeUtils.nodeToString(attributes["default_route_class"][0]) ?: ""
        )
        synchronized(this) {
            cachedParams = params
        }
        return params
    }
}
