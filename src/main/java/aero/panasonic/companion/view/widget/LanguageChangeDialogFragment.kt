/*
 * Shows a dialog that asks the user to confirm a language change, with a title, message and
 * confirm label taken from the argument bundle that newInstance fills. onCreateView reads those
 * arguments and wires the buttons. Confirm dismisses the dialog and then notifies the callback,
 * while cancel only dismisses. onResume resizes the window each time the dialog comes back to the
 * foreground.
 */
package aero.panasonic.companion.view.widget

import aero.panasonic.companion.R
import aero.panasonic.companion.view.appinfo.LanguageItem

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

class LanguageChangeDialogFragment : DialogFragment() {

    /**
     * Set only by newInstance and not kept in the arguments; the confirm click reaches it through
     * a safe call, so when this is null, confirm just dismisses.
     */
    private var callback: Callback? = null

    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var confirmActionView: TextView
    private lateinit var cancelActionTextView: TextView

    var mListValue: List<LanguageItem>? = null

    /**
     * Resets the window height to wrap content on every resume, so the dialog is only as tall as
     * its inflated layout; the dialog and its window must already exist, as the !! calls require.
     */
    override fun onResume() {
        super.onResume()
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val params = dialog!!.window!!.attributes
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requesting no title and setting a fully transparent background (colour 0) leaves only
        // what the inflated layout draws itself visible.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val view = LayoutInflater.from(activity).inflate(R.layout.pacm_fragment_change_language_dialog, container, false)
        title = view.findViewById(R.id.title)
        message = view.findViewById(R.id.message)
        confirmActionView = view.findViewById(R.id.okay)
        cancelActionTextView = view.findViewById(R.id.cancel)

        // If an argument is absent, getString yields null and the view shows no text.
        title.text = arguments?.getString(ARG_TITLE)
        message.text = arguments?.getString(ARG_MESSAGE)
        confirmActionView.text = arguments?.getString(ARG_BUTTON)

        // The dialog is dismissed before the callback runs, so the callback sees the dialog
        // already closing.
        confirmActionView.setOnClickListener {
            dismiss()
            callback?.onLanguageSelected()
        }

        cancelActionTextView.setOnClickListener {
            dismiss()
        }
        return view
    }

    interface Callback {
        fun onLanguageSelected()
    }

    companion object {

        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_BUTTON = "arg_button"


        /**
         * The three texts go into the argument bundle, which the framework restores when it
         * recreates the fragment, whereas the callback lives only in a field.
         */
        fun newInstance(title: String, message: String, button: String, callback: Callback): LanguageChangeDialogFragment {
            val fragment = LanguageChangeDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, "$title")
            bundle.putString(ARG_MESSAGE, "$message")
            bundle.putString(ARG_BUTTON, button)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }
}
