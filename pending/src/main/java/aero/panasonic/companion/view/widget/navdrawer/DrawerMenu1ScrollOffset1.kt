/*
 * Exposes the drawerScrollView property of one DrawerMenu1 instance as a bound Kotlin property
 * reference that can be read and written, and reports its name, owning class and getter signature.
 */
package aero.panasonic.companion.view.widget.navdrawer

import android.widget.ScrollView
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DrawerMenu1ScrollOffset1(menu: DrawerMenu1) : MutablePropertyReference0(menu) {

    override fun getName(): String {
        return "drawerScrollView"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DrawerMenu1::class.java)
    }

    override fun getSignature(): String {
        return "getDrawerScrollView()Landroid/widget/ScrollView;"
    }

    /**
     * Reads through the menu captured at construction. Before onFinishInflate the lateinit field
     * is unset, so reading it throws.
     */
    override fun get(): Any? {
        return (receiver as DrawerMenu1).drawerScrollView
    }

    override fun set(value: Any?) {
        (receiver as DrawerMenu1).drawerScrollView = value as ScrollView
    }
}
