/*
 * LinearLayout that implements the account view by looking up its child rows by id on each call
 * and writing text, visibility or click handlers to them. Dialog launches are not handled here:
 * they go to a callback set by setDialogCallback, so the host must set it before a row is tapped.
 */
package aero.panasonic.companion.view.appinfo.myaccount

import aero.panasonic.companion.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class MyAccountViewGroup(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), MyAccountView {

	private var dialogCallback: ((field: AccountField) -> Unit)? = null

	override fun setName(name: String) {
		findViewById<TextView>(R.id.nameField).text = name
	}

	override fun setEmail(email: String) {
		findViewById<TextView>(R.id.emailField).text = email
	}

	override fun setLoyaltyNumber(loyaltyNumber: String) {
		// Showing a number also makes its row visible again, undoing an earlier hideLoyaltyNumber.
		findViewById<LinearLayout>(R.id.loyaltyNumberHolder).visibility = View.VISIBLE
		findViewById<TextView>(R.id.loyaltyNumberField).text = loyaltyNumber
	}

	override fun hideLoyaltyNumber() {
		findViewById<LinearLayout>(R.id.loyaltyNumberHolder).visibility = View.GONE
	}

	override fun setNameClickListener(clickListener: () -> Unit) {
		findViewById<LinearLayout>(R.id.nameHolder).setOnClickListener { clickListener.invoke() }
	}

	override fun setEmailClickListener(clickListener: () -> Unit) {
		findViewById<LinearLayout>(R.id.emailHolder).setOnClickListener { clickListener.invoke() }
	}

	override fun setLoyaltyNumberClickListener(clickListener: () -> Unit) {
		findViewById<LinearLayout>(R.id.loyaltyNumberHolder).setOnClickListener { clickListener.invoke() }
	}

	override fun launchAccountDialog(field: AccountField) {
		// Does nothing when no callback has been set.
		dialogCallback?.invoke(field)
	}

	fun setDialogCallback(dialogCallback: (field: AccountField) -> Unit) {
		this.dialogCallback = dialogCallback
	}
}
