package aero.panasonic.companion.view.player.miniplayer

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds one mutable MiniPlayerState, starting at NULL, shared within its singleton scope.
 */
@Singleton
class MiniPlayerStateUtil @Inject constructor() {

    var state = MiniPlayerState.NULL

}
