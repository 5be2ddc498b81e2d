/*
 * Menu target for the app-info screen, holding its configuration and the title source shown for
 * it, which defaults to the configuration's own.
 */
package aero.panasonic.companion.configuration

import aero.panasonic.companion.view.appinfo.AppInfoConfiguration
import aero.panasonic.companion.view.stringresolver.StringSource
import aero.panasonic.companion.view.widget.navdrawer.MenuItem

import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads adds a Java constructor that takes only config.
 */
class AppInfoScreenIntentDefinition @JvmOverloads constructor(
    val config: AppInfoConfiguration,
    val titleSource: StringSource = config.titleSource,
    ) : MenuItem.TargetScreenIntentDefinition
