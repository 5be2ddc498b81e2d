/*
 * Identifies which account row a dialog is launched for when that row is tapped.
 */
package aero.panasonic.companion.view.appinfo.myaccount

enum class AccountField() {
    NAME,
    EMAIL,
    LOYALTY_NUMBER
}
