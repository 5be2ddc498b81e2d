/*
 * Account screen contract: a setter and click hook per field, a way to hide the loyalty row, and a
 * dialog request by AccountField.
 */
package aero.panasonic.companion.view.appinfo.myaccount

interface MyAccountView {
    fun launchAccountDialog(field: AccountField)

    fun setName(name: String)
    fun setNameClickListener(clickListener: () -> Unit)

    fun setEmail(email: String)
    fun setEmailClickListener(clickListener: () -> Unit)

    fun setLoyaltyNumber(loyaltyNumber: String)
    fun setLoyaltyNumberClickListener(clickListener: () -> Unit)
    fun hideLoyaltyNumber()
}
