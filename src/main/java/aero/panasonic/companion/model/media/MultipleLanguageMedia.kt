/*
 * Media that also exposes subtitle and soundtrack lists and an ISO playback flag.
 */
package aero.panasonic.companion.model.media

interface MultipleLanguageMedia : Media {
    fun getSubtitles(): List<Subtitle>
    fun getSoundtracks(): List<Soundtrack>
    fun useIsoForLocalPlayback(): Boolean
}
