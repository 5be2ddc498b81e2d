/*
 * Fills an account view from UserInfoManager and keeps it current: attach registers this presenter
 * as a change listener, present pushes name, email and loyalty number once and wires each row's
 * click to open the dialog for that field, and onUserInfoChanged repeats the updates when the data
 * changes. detach must pair with attach so the manager stops calling back and the view reference
 * is dropped.
 */
package aero.panasonic.companion.view.appinfo.myaccount

import aero.panasonic.companion.userdata.UserInfoManager

import javax.inject.Inject

class MyAccountPresenter @Inject constructor(
        private val userInfoManager: UserInfoManager
) : UserInfoManager.OnUserInfoChangedListener {

	private var view: MyAccountView? = null
	private var hideLoyaltyNumber = false

    fun attach(view: MyAccountView) {
        this.view = view
        userInfoManager.registerListener(this)
    }

    fun detach() {
        this.view = null
        userInfoManager.unregisterListener(this)
    }

    fun present(hideLoyaltyNumber: Boolean) {
        this.hideLoyaltyNumber = hideLoyaltyNumber

        val name = userInfoManager.getFirstName("") + " " + userInfoManager.getLastName("")
        view?.setName(name)
        view?.setNameClickListener { view?.launchAccountDialog(AccountField.NAME) }

        userInfoManager.getEmail("")?.let { view?.setEmail(it) }
        view?.setEmailClickListener { view?.launchAccountDialog(AccountField.EMAIL) }

        if (hideLoyaltyNumber) {
            view?.hideLoyaltyNumber()
        } else {
            userInfoManager.getLoyaltyNumber("")?.let { view?.setLoyaltyNumber(it) }
            view?.setLoyaltyNumberClickListener { view?.launchAccountDialog(AccountField.LOYALTY_NUMBER) }
        }
    }

    override fun onUserInfoChanged(firstName: String?, lastName: String?, email: String?, loyaltyNumber: String?) {
        view?.setName("${firstName ?: ""} ${lastName ?: ""}")
        email?.let { view?.setEmail(it) }
        // The flag stored by present keeps a hidden loyalty row from being filled on later
        // changes.
        if (!hideLoyaltyNumber) {
            loyaltyNumber?.let { view?.setLoyaltyNumber(it) }
        }
    }
}
