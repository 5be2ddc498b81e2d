/*
 * Holds one scroll offset, shared through a single injected instance.
 */
package aero.panasonic.companion.view.widget.navdrawer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScrollOffset @Inject constructor() {
    var offset: Int = 0
}
