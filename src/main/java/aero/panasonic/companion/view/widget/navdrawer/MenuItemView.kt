/*
 * Renders one drawer row, and every part of it switches on whether the item is selected: label
 * text and color, icon and background. Icons come through a visitor on the icon source. A resource
 * drawable is tinted with the selected or normal icon color unless the app configuration turns the
 * dynamic color filter off. A metadata image list is loaded remotely with the same color filter
 * applied under the same condition, and an empty list hides the icon. bind expects the inflated
 * layout to contain the label and icon child views.
 */
package aero.panasonic.companion.view.widget.navdrawer

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.util.StyleUtils
import aero.panasonic.companion.view.imageresolver.IconSourceVisitor
import aero.panasonic.companion.view.imageresolver.MetadataIconSource
import aero.panasonic.companion.view.imageresolver.ResourceIconSource
import aero.panasonic.companion.view.stringresolver.StringResolver
import aero.panasonic.companion.view.widget.RemoteImageView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Besides context and attributes, the constructor needs a StringResolver and an AppConfiguration;
 * the suppression covers the lint check for the standard view constructors.
 */
@SuppressLint("ViewConstructor")
class MenuItemView(
    context: Context,
    attrs: AttributeSet,
    private val stringResolver: StringResolver,
    private val appConfiguration: AppConfiguration
) : LinearLayout(context, attrs) {

    fun bind(item: MenuItem, isSelected: Boolean) {
        val styleRes = if (isSelected) R.style.pacm_nav_text_selected else R.style.pacm_nav_text_normal
        val text = stringResolver.resolve(item.label)
        // Resolved once and used both for the resource drawable tint and for the metadata color
        // filter.
        val selectedColorIcon = ContextCompat.getColor(context, if (isSelected) R.color.pacm_nav_selected_icon else R.color.pacm_nav_icons)

        findViewById<TextView>(R.id.label).run {
            setText(text)
        }

        item.iconSource.accept(object : IconSourceVisitor {
            override fun visit(imageSource: ResourceIconSource) {
                val drawable: Drawable? = ContextCompat.getDrawable(context, imageSource.imageRes)
                if (appConfiguration.disableDynamicMenuColorFilter()) {
                    findViewById<RemoteImageView>(R.id.icon).run {
                        setImageDrawable(drawable)
                    }
                } else {
                    // When the drawable is null, the tinted path leaves the icon as it was, while
                    // the unfiltered path above passes null to setImageDrawable.
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other uses of the same resource.
                        val wrapDrawable = DrawableCompat.wrap(drawable).apply {
                            DrawableCompat.setTint(mutate(), selectedColorIcon)
                        }
                        findViewById<RemoteImageView>(R.id.icon).run {
                            setImageDrawable(wrapDrawable)
                        }
                    }
                }
            }
            override fun visit(metadataImageSource: MetadataIconSource) {
                // bind has no step that sets the icon back to visible, so an icon hidden here
                // stays hidden even if a later bind has images.
                if (metadataImageSource.images.isEmpty()) {
                    findViewById<RemoteImageView>(R.id.icon).apply {
                        visibility = View.GONE
                    }
                    return
                }
                if (metadataImageSource.images.isNotEmpty() && appConfiguration.disableDynamicMenuColorFilter()) {
                    findViewById<RemoteImageView>(R.id.icon).run {
                        setImageRequest(metadataImageSource.images)
                    }
                } else {
                    findViewById<RemoteImageView>(R.id.icon).run {
                        // The filter is applied before the image request, so the loaded images are
                        // shown in the selected or normal icon color.
                        setColorFilter(selectedColorIcon)
                        setImageRequest(metadataImageSource.images)
                    }
                }
            }
        })

        findViewById<TextView>(R.id.label).run {
            // Only the textColor attribute is taken from the chosen style, not the whole style.
            val textColor = StyleUtils.getColor(context, styleRes, android.R.attr.textColor)
            setTextColor(textColor)
        }

        // A selected row gets a solid color, and any other row gets the drawable background.
        if (isSelected) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.pacm_nav_selected_block))
        } else {
            setBackgroundResource(R.drawable.pacm_selected_item)
        }
    }
}
