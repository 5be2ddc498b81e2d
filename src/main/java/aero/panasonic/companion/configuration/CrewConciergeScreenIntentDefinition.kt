/*
 * Menu target for the crew concierge screen, created only through its nested Builder, which copies
 * the builder's top-level flag, title and analytics name into public mutable fields at
 * construction.
 */
package aero.panasonic.companion.configuration

import aero.panasonic.companion.view.widget.navdrawer.MenuItem

class CrewConciergeScreenIntentDefinition private constructor(builder: Builder) :
    MenuItem.TargetScreenIntentDefinition {

    @JvmField
    var isTopLevel = builder.isTopLevel

    @JvmField
    var title = builder.title

    @JvmField
    var analyticsName = builder.analyticsName

    /**
     * Each setter returns the builder itself, so calls can be chained before build.
     */
    class Builder {
        var isTopLevel = false
        var title: String? = null
        var analyticsName: String? = null

        fun build() = CrewConciergeScreenIntentDefinition(this)
        fun isTopLevel(isTopLevel: Boolean) = apply { this.isTopLevel = isTopLevel }
        fun title(title: String?) = apply { this.title = title }
        fun analyticsName(analyticsName: String?) = apply { this.analyticsName = analyticsName }
    }
}
