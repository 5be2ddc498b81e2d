/*
 * Shows a settings-style screen built from a list of info items carried in the launching intent:
 * web links, HTML notices, other activities, an external browser link, parental controls, account
 * details, language choice and a version line. onCreateInternal injects dependencies, registers
 * the chrome, announcement, parental-indicator and connectivity delegates, then builds an
 * AppInfoPresenter from the intent's configuration and attaches this activity as its view. The
 * presenter is asked to present on every resume and is detached on destroy. displayInfoItems
 * rebuilds the content container from scratch, handing each item to ViewInflaterVisitor, which
 * inflates one row per item type, binds its text and sets its click action.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.NavigationHelper
import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.WebScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.advertising.ZoneNameProvider
import aero.panasonic.companion.model.system.ParentalControlsManager
import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.companion.userdata.UserInfoManager
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.NoticeActivity
import aero.panasonic.companion.view.WebActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.appinfo.myaccount.MyAccountPresenter
import aero.panasonic.companion.view.appinfo.myaccount.MyAccountViewGroup
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.infoscreen.HtmlLinkInfoItem
import aero.panasonic.companion.view.infoscreen.WebViewLinkInfoItem
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.stringresolver.StringResolver
import aero.panasonic.companion.view.stringresolver.StringSource
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as the view for AppInfoPresenter; the lateinit fields below are set by the container
 * inject call in onCreateInternal and throw if read before it.
 */
class AppInfoActivity : BaseActivity(), AppInfoView {

	@Inject
	lateinit var stringResolver: StringResolver

	@Inject
	lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

	@Inject
	lateinit var chromeDelegateFactory: ChromeDelegateFactory

	@Inject
	lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

	@Inject
	lateinit var navHelper: NavigationHelper

	@Inject
	lateinit var parentalControlsManager: ParentalControlsManager

	@Inject
	lateinit var parentalIndicatorDelegateFactory: ParentalIndicatorDelegateFactory

	@Inject
	lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

	@Inject
	lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

	@Inject
	lateinit var myAccountPresenter: MyAccountPresenter

	@Inject
	lateinit var zoneNameProvider: ZoneNameProvider

	@Inject
	lateinit var userDataStore: UserDataStore

	@Inject
	lateinit var appConfiguration: AppConfiguration

	@Inject
	lateinit var userInfoManager: UserInfoManager

	@Inject
	lateinit var languageControlManager: LanguageControlManager

	/**
	 * Null until onCreateInternal builds it; the ?. calls in resume and destroy do nothing while
	 * it is null.
	 */
	private var presenter: AppInfoPresenter? = null

	override fun onCreateInternal(savedInstanceState: Bundle?) {
		super.onCreateInternal(savedInstanceState)

		// Must run before any factory below is used, since every one of them is a lateinit field.
		ContainerManager.getInstance().component.inject(this)

		val announcementDelegate = announcementDelegateFactory.create(this)

		val chromeDelegate = chromeDelegateFactory.create(this)
		chromeDelegate.setContentLayoutId(R.layout.pacm_activity_settings)
		chromeDelegate.setToolbarDelegate(navToolbarDelegateFactory.create(chromeDelegate))
		// The !! makes a null zone name throw here, so the provider has to return one for this
		// activity.
		val advertisingZoneName = zoneNameProvider.getZoneName(this)!!
		chromeDelegate.setAdvertisingZoneName(advertisingZoneName)

		val parentalIndicatorDelegate = parentalIndicatorDelegateFactory.create(this)
		val connectivityDelegate = connectivityDelegateFactory.create(this)
		setDelegates(
				chromeDelegate,
				announcementDelegate,
				parentalIndicatorDelegate,
				connectivityDelegate)

		// The config extra is required: the hard cast throws if it is missing or of another type.
		val config = intent.getSerializableExtra(EXTRA_CONFIG) as AppInfoConfiguration
		// The title extra is optional; a missing or wrongly typed value falls back to the title
		// held by the configuration.
		var titleSource = intent.getSerializableExtra(EXTRA_TITLE_SOURCE) as? StringSource
		if (titleSource == null) {
			titleSource = config.titleSource
		}

		// attach gives the presenter this activity, whose displayTitle and displayInfoItems it
		// calls back.
		presenter = AppInfoPresenter(config.infoItems, titleSource, stringResolver)
		presenter?.attach(this)
	}

	override fun onResumeInternal() {
		super.onResumeInternal()
		// Runs on every resume, not only after create, so the page is presented again after
		// returning from a screen a row opened.
		presenter?.present()
	}

	override fun onDestroyInternal() {
		super.onDestroyInternal()
		presenter?.detach()
		// The account presenter is attached to the account row during inflation, not in onCreate,
		// so it is detached here next to the page presenter.
		myAccountPresenter.detach()
	}

	override fun accept(visitor: AnalyticsVisitor): String? {
		return visitor.visit(this)
	}

	override fun displayInfoItems(infoItems: List<InfoItem>) {
		val contentContainer = findViewById<LinearLayout>(R.id.contentContainer)
		// Clearing first keeps a repeated call from stacking duplicate rows.
		contentContainer.removeAllViews()
		for (item in infoItems) {
			// Account rows are dropped, divider included, when the configuration does not support
			// user accounts; every other item type is always shown.
			if (item !is MyAccountInfoItem || appConfiguration.supportsUserAccounts()) {
				contentContainer.addView(
					inflateAndBindViewForSettingsItem(
						item,
						contentContainer
					)
				)
				// Passing the container as root attaches the divider directly, so each shown item
				// is followed by one divider, the last one included.
				layoutInflater.inflate(
					R.layout.pacm_settings_item_divider,
					contentContainer
				)
			}
		}
	}

	override fun displayTitle(title: String) {
		setTitle(title)
	}

	/**
	 * A new visitor is made per item; it dispatches on the item's concrete type and returns the
	 * row, which the caller adds to the container.
	 */
	private fun inflateAndBindViewForSettingsItem(item: InfoItem, parent: ViewGroup): View =
		item.accept(ViewInflaterVisitor(
			layoutInflater,
			parent,
			stringResolver,
			this,
			navHelper,
			parentalControlsManager,
			myAccountPresenter,
			userInfoManager,
			languageControlManager,
			appConfiguration
		))

	/**
	 * Each visit inflates its row with attachToRoot false, so the parent only supplies layout
	 * params and displayInfoItems does the adding.
	 */
	private class ViewInflaterVisitor(
		private val layoutInflater: LayoutInflater,
		private val parentViewGroup: ViewGroup,
		private val stringResolver: StringResolver,
		private val activity: AppInfoActivity,
		private val navHelper: NavigationHelper,
		private val parentalControlsManager: ParentalControlsManager,
		private val myAccountPresenter: MyAccountPresenter,
		private val userInfoManager: UserInfoManager,
		private val languageControlManager: LanguageControlManager,
		private val appConfiguration: AppConfiguration
	) : InfoItemVisitor<View> {

		override fun visit(infoLinkInfoItem: WebViewLinkInfoItem): View {
			val inflatedViewGroup = inflateButtonItem()
			val labelTextView = inflatedViewGroup.findViewById<TextView>(R.id.label)
			labelTextView.text = stringResolver.resolve(activity, infoLinkInfoItem.titleSource)
			// Built once when the row is bound, so every tap opens the same title and URL.
			val screenDef = WebScreenIntentDefinition.Builder()
				.titleSource(infoLinkInfoItem.titleSource)
				.urlSource(infoLinkInfoItem.urlSource)
				.topLevel(false)
				.build()
			inflatedViewGroup.setOnClickListener {
				activity.startActivity(WebActivity.createIntent(activity, screenDef))
			}
			return inflatedViewGroup
		}

		override fun visit(infoLinkInfoItem: HtmlLinkInfoItem): View {
			val inflatedViewGroup = inflateButtonItem()
			val labelTextView = inflatedViewGroup.findViewById<TextView>(R.id.label)
			labelTextView.text = stringResolver.resolve(activity, infoLinkInfoItem.titleSource)
			// The notice intent is built on each tap from the item's title, HTML source and zone
			// name.
			inflatedViewGroup.setOnClickListener {
				val newIntent = NoticeActivity.newIntent(
					activity,
					infoLinkInfoItem.titleSource,
					infoLinkInfoItem.htmlSource,
					infoLinkInfoItem.zoneName)
				activity.startActivity(newIntent)
			}
			return inflatedViewGroup
		}

		override fun visit(activityLinkInfoItem: ActivityLinkInfoItem): View {
			val inflatedViewGroup = inflateButtonItem()
			val labelTextView = inflatedViewGroup.findViewById<TextView>(R.id.label)
			labelTextView.text = stringResolver.resolve(activity, activityLinkInfoItem.titleSource)
			// Built once before any tap and reused for every click.
			val startIntent = Intent(activity, activityLinkInfoItem.clazz)
			inflatedViewGroup.setOnClickListener { activity.startActivity(startIntent) }
			return inflatedViewGroup
		}

		override fun visit(parentalControlsInfoItem: ParentalControlsInfoItem): View {
			val inflatedViewGroup = layoutInflater.inflate(
					R.layout.pacm_settings_item_link,
					parentViewGroup,
					false) as ViewGroup
			val titleText = stringResolver.resolve(activity, parentalControlsInfoItem.titleSource)
			val titleTextView = inflatedViewGroup.findViewById<TextView>(R.id.settings_link_text)
			titleTextView.text = titleText

			val subtextTextView = inflatedViewGroup.findViewById<TextView>(R.id.settings_link_subtext)
			// Shows enabled or disabled as read when the row is inflated; it changes only when the
			// list is rebuilt.
			subtextTextView.text = parentalSubtext
			inflatedViewGroup.setOnClickListener {
				navHelper.handleParentalControlsNavRequest(activity)
			}
			return inflatedViewGroup
		}

		override fun visit(myAccountInfoItem: MyAccountInfoItem): View {
			val myAccountViewGroup = layoutInflater.inflate(
				R.layout.pacm_settings_my_account_layout,
				parentViewGroup,
				false
			) as MyAccountViewGroup

			// Tapping a field on the account row opens an edit dialog for that field, shown under
			// a fixed tag.
			myAccountViewGroup.setDialogCallback { accountField ->
				val editAccountDialog =
					EditMyAccountFragment.newInstance(
						accountField,
						userInfoManager
					)

				editAccountDialog.show(activity.supportFragmentManager, TAG_EDIT_ACCOUNT)
			}

			// Attached to the newly inflated row each time the list is rebuilt; the loyalty number
			// is hidden if either the item or the app configuration asks for it.
			myAccountPresenter.attach(myAccountViewGroup)
			myAccountPresenter.present(
				myAccountInfoItem.hideLoyaltyNumber || appConfiguration.hideLoyaltyNumber())

			return myAccountViewGroup
		}

		override fun visit(versionNumberSettingsItem: VersionNumberInfoItem): View {
			val inflatedViewGroup = layoutInflater.inflate(
					R.layout.pacm_settings_item_link,
					parentViewGroup,
					false) as ViewGroup

			val title = stringResolver.resolve(activity, versionNumberSettingsItem.titleSource)
			val titleTextView = inflatedViewGroup.findViewById<TextView>(R.id.settings_link_text)
			titleTextView.text = title

			val linkIcon = inflatedViewGroup.findViewById<View>(R.id.settings_link_icon)
			// INVISIBLE rather than GONE keeps the icon's space in the layout while showing
			// nothing tappable-looking.
			linkIcon.visibility = View.INVISIBLE

			try {
				val packageManager = activity.packageManager
				// Flags 0 asks only for basic package info, which already includes versionName.
				val packageInfo =
					packageManager.getPackageInfo(
						activity.packageName,
						0)
				val packageVersion = packageInfo.versionName
				// The core version is a fixed string, not read from the package.
				val coreVersion = "3.22.39.2"

				val subtextTextView = inflatedViewGroup.findViewById<TextView>(R.id.settings_link_subtext)
				// The package version and core version fill the two placeholders of
				// pacm_version_and_core, in this order.
				subtextTextView.text = activity.getString(
						R.string.pacm_version_and_core,
						packageVersion,
						coreVersion)
			} catch (nnfe: PackageManager.NameNotFoundException) {
				// This should never be thrown.
				throw AssertionError(nnfe)
			}

			return inflatedViewGroup
		}

		override fun visit(languageInfoItem: LanguageInfoItem): View {
			val inflatedViewGroup = layoutInflater.inflate(
				R.layout.pacm_settings_item_language,
				parentViewGroup,
				false
			) as ViewGroup

			val title = stringResolver.resolve(languageInfoItem.titleSource)
			val titleTextView = inflatedViewGroup.findViewById<TextView>(R.id.settings_language_text)
			titleTextView.text = title

			// An empty or missing stored code falls back to the device locale's language; with no
			// stored code on a device set to French, the lookup key is "fr".
			val language = if(languageControlManager.getLanguageCode().isNullOrEmpty()) Locale.getDefault().language else languageControlManager.getLanguageCode().toString()

			// Both modes look up the supported language whose code matches and show its display
			// text, or an empty subtext when none matches.
			if(appConfiguration.languageMode() == AppConfiguration.LanguageMode.NATIVE_LANGUAGE){
				inflatedViewGroup!!.findViewById<TextView>(R.id.settings_language_subtext).setText(appConfiguration.supportedLanguagesList.find {
					it.languageCode == language
				}?.languageDisplayText?.toString() ?: "")
			}else
			{
				inflatedViewGroup!!.findViewById<TextView>(R.id.settings_language_subtext).setText(appConfiguration.supportedLanguagesList.find {
					it.languageCode == language
				}?.languageDisplayText?.toString() ?: "")
			}

			// The language screen is opened from here.
			inflatedViewGroup.setOnClickListener {
				activity.startActivity(Intent(activity, LanguageChangeActivity::class.java))
			}
			return inflatedViewGroup
		}

		override fun visit(browserLaunchInfoItem: BrowserLaunchInfoItem): View {
			val inflatedViewGroup = inflateButtonItem()

			val labelTextView = inflatedViewGroup.findViewById<TextView>(R.id.label)
			labelTextView.text =
				stringResolver.resolve(activity, browserLaunchInfoItem.getTitleSource())

			// Resolved at bind time and parsed into a view intent, so the system picks an app such
			// as a browser to handle it; the same intent is reused on every tap.
			val url = stringResolver.resolve(browserLaunchInfoItem.getUrlSource())
			val startIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			inflatedViewGroup.setOnClickListener { activity.startActivity(startIntent) }

			return inflatedViewGroup
		}

		// Computed on each read, so every parental row reflects the state at the moment it is
		// bound.
		private val parentalSubtext: String
			get() {
				val enabled = if (parentalControlsManager.isEnabled())
					R.string.pacm_enabled
				else
					R.string.pacm_disabled
				return activity.getString(enabled)
			}

		// Shared by the four plain link types, each of which uses this layout and its label
		// TextView.
		private fun inflateButtonItem(): ViewGroup {
			return layoutInflater.inflate(
					R.layout.pacm_info_item_button,
					parentViewGroup,
					false) as ViewGroup
		}
	}

	/**
	 * The extra keys are private to this class; newIntent is the shown way to build an intent that
	 * onCreateInternal can read.
	 */
	companion object {
		private const val EXTRA_CONFIG = "config"
		private const val EXTRA_TITLE_SOURCE = "title_source"
		private const val TAG_EDIT_ACCOUNT = "my_account"

		@JvmStatic
		fun newIntent(context: Context, config: AppInfoConfiguration, titleSource: StringSource): Intent {
			val intent = Intent(context, AppInfoActivity::class.java)
			intent.putExtra(EXTRA_CONFIG, config)
			intent.putExtra(EXTRA_TITLE_SOURCE, titleSource)
			return intent
		}
	}
}
