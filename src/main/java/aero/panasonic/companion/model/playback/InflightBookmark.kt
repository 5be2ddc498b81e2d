/*
 * Holds the subtitle and soundtrack chosen for one media URI, with the JSON property names that
 * Jackson reads and writes.
 */
package aero.panasonic.companion.model.playback

import com.fasterxml.jackson.annotation.JsonProperty

data class InflightBookmark (
        @JsonProperty("mediaUri") val mediaUri : String,
        @JsonProperty("subtitle") val subtitle : String,
        @JsonProperty("soundtrack") val soundtrack : String
)
