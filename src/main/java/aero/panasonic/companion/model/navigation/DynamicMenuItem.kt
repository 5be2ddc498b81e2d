/*
 * Holds one navigation menu entry: its title and target, the ground and air mode flags, service
 * ids, analytics name and language, and the images it exposes through ImageSource.
 */
package aero.panasonic.companion.model.navigation

import aero.panasonic.companion.model.media.Image
import aero.panasonic.companion.model.media.ImageSource

/**
 * Only the nullable title, module, rootCategory, zonePath, url, analyticsName and language have no
 * default, so every construction must pass them, even as null.
 */
data class DynamicMenuItem(
        val title: String?,
        val module: String?,
        val rootCategory: String?,
        val zonePath: String?,
        val url: String?,
        val hideGroundMode: Boolean = false,
        val hideAirMode: Boolean = false,
        val requireGroundLink: Boolean = false,
        val serviceIds: List<String> = ArrayList(),
        val analyticsName: String?,
        val enableJavaScript: Boolean = true,
        override val images: List<Image> = emptyList(),
        val language: String?,
        val launchType: Boolean = false
) : ImageSource
