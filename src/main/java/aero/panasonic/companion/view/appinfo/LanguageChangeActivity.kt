/*
 * Lets the user pick the app language from a list and restarts the app once a new choice is
 * confirmed. On creation it injects its dependencies, builds the chrome, toolbar, announcement and
 * connectivity delegates, and asks the presenter to load the supported languages along with the
 * stored code. The adapter reports a tap through onDialogOpened, which remembers the list and
 * position and shows a confirmation dialog. Confirming calls onLanguageSelected, which moves the
 * isDefaultLang flag, saves the code and hands it to the presenter.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.SplashActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.delegate.ActivityDelegate
import aero.panasonic.companion.view.widget.LanguageChangeDialogFragment
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.ToolbarDelegate

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

class LanguageChangeActivity : BaseActivity(), LanguageView,
    LanguageAdapter.OnItemClickListener, LanguageChangeDialogFragment.Callback {

    @Inject
    lateinit var languageControlManager: LanguageControlManager

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var presenter: LanguagePresenter

    var selectedPosition = 0
    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var mLanguageList: List<LanguageItem>
    private lateinit var toolBarDelegate: ToolbarDelegate
    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        // Injection must run first, because every lateinit field used below is filled here.
        ContainerManager.getInstance().getComponent().inject(this)
        val announcementDelegate = announcementDelegateFactory.create(this)
        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_language_change)
        chromeDelegate.setEnableBackNavigationArrow(true)
        toolBarDelegate = navToolbarDelegateFactory.create(chromeDelegate)
        chromeDelegate.setToolbarDelegate(toolBarDelegate)

        val connectivityDelegate = connectivityDelegateFactory.create(this)
        // The three delegates are registered together so the base activity can drive them.
        setDelegates(*arrayOf<ActivityDelegate>(announcementDelegate, chromeDelegate, connectivityDelegate))

        chromeDelegate.setContentFrameBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.pacm_white
            )
        )
        chromeDelegate.setContentDimVisibility(View.GONE)

        // The presenter is attached before loadLanguage so it has a view to call back into.
        presenter.attach(this)
        presenter.loadLanguage(
            appConfiguration.getSupportedLanguagesList(),
            languageControlManager.getLanguageCode()
        )
    }

    /**
     * Builds a fresh adapter over the given items each time, so earlier adapter state is dropped.
     */
    override fun showResults(results: List<LanguageItem>) {
        val languageRecyclerView = findViewById<RecyclerView>(R.id.languageRecyclerView)
        languageRecyclerView.layoutManager = LinearLayoutManager(this)
        languageAdapter = LanguageAdapter(
            appConfiguration,
            results,
            languageControlManager,
            this
        )
        languageRecyclerView.adapter = languageAdapter
    }

    /**
     * Starts SplashActivity with CLEAR_TASK and NEW_TASK, which removes the current task so every
     * screen is rebuilt under the new language.
     */
    override fun restartActivity() {
        startActivity(
            Intent(this, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun onDialogOpened(
        selected: String,
        mList: List<LanguageItem>,
        position: Int
    ) {
        // Tapping the language that is already the default does nothing and shows no dialog.
        if (!mList[position].isDefaultLang) {
            // The list and position are kept so the dialog callback can act on them later.
            mLanguageList = mList
            selectedPosition = position
            val message = getString(R.string.pacm_change_language_dialog_message, selected)
            val title = getString(R.string.pacm_change_language)
            val messageTitle = getString(R.string.pacm_language_dialog_message_title)
            LanguageChangeDialogFragment.newInstance(title, messageTitle, message, this).show(supportFragmentManager, "send error")
        }
    }

    /**
     * Requires onDialogOpened to have run first, because it fills mLanguageList and
     * selectedPosition.
     */
    override fun onLanguageSelected() {
        // Clears the old flag and then sets the new one, so only one item stays marked. For
        // example, with the default at 0 and position 2 chosen, item 0 becomes false and item 2
        // becomes true.
        val defaultItem = mLanguageList.find { it.isDefaultLang }
        defaultItem?.isDefaultLang = false
        mLanguageList[selectedPosition].isDefaultLang = true
        languageAdapter.notifyDataSetChanged()
        // The code is saved to preferences before the presenter is told about the change.
        languageControlManager.setLanguageCode(mLanguageList[selectedPosition].languageCode)
        presenter.changeLanguage(this, mLanguageList[selectedPosition].languageCode)
    }

    companion object {
        var selectedLanguageCode = ""
        var selectedLanguage = ""
    }
}
