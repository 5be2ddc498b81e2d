/*
 * Enumerates mini player states; NULL is MiniPlayerStateUtil's starting value.
 */
package aero.panasonic.companion.view.player.miniplayer

enum class MiniPlayerState {
    NEXT_PREVIOUS_TRACK,
    BACK_FORWARD_30,
    NULL
}
