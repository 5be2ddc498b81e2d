package aero.panasonic.companion.view

import aero.panasonic.companion.view.config.FeaturedModule

/**
 * A module of a content screen such as Home: one of the configured featured modules.
 */
typealias IContentModule = FeaturedModule<*, *>
