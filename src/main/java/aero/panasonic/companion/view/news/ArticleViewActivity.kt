/*
 * Shows one news article that arrives as a serialized Article in the launching Intent, with an
 * ArticleViewPresenter deciding what goes on screen through the ArticleView methods this activity
 * implements. onCreateInternal injects dependencies, builds and attaches the presenter and calls
 * present(), onPostCreateInternal asks it for the headline, and onDestroyInternal detaches it.
 * setLayout picks a layout with or without a header image, installs the chrome, announcement and
 * connectivity delegates, and for the image layout fades the toolbar in as the page scrolls past
 * the image. The article body is wrapped in an HTML page whose direction follows the current
 * language and is loaded into a web view.
 */
package aero.panasonic.companion.view.news

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.advertising.ZoneNameProvider
import aero.panasonic.companion.model.news.Article
import aero.panasonic.companion.util.RTLUtils
import aero.panasonic.companion.util.StyleUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.FeaturedActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.appinfo.LanguageControlManager
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.ObservableScrollView
import aero.panasonic.companion.view.widget.RemoteImageView
import aero.panasonic.companion.view.widget.SafeWebView
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import javax.inject.Inject

class ArticleViewActivity : BaseActivity(), ArticleViewPresenter.ArticleView {
    @Inject lateinit var zoneNameProvider: ZoneNameProvider
    @Inject lateinit var appConfiguration: AppConfiguration
    @Inject lateinit var announcementDelegateFactory: AnnouncementDelegateFactory
    @Inject lateinit var chromeDelegateFactory: ChromeDelegateFactory
    @Inject lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory
    @Inject lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory
    @Inject lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory
    @Inject lateinit var languageControlManager: LanguageControlManager
    /**
     * mutate() gives this activity its own drawable state, so the alpha changes made while
     * scrolling do not alter other users of the same drawable resource.
     */
    private val toolbarBackground by lazy {
        ContextCompat.getDrawable(this, R.drawable.pacm_ab_background)?.mutate()
    }
    /**
     * Only the red, green and blue parts of this color are reused; setToolbarPercentage supplies
     * its own alpha.
     */
    private val toolbarTextColor by lazy {
        StyleUtils.getColor(this, R.style.pacm_top_bar_title, android.R.attr.textColor)
    }
    private var presenter: ArticleViewPresenter? = null
    /**
     * Stays null until setLayout runs, so setToolbarTitle and setToolbarPercentage do nothing
     * before then.
     */
    private var toolbar: Toolbar? = null

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        // Injection comes before the presenter is created, because the ArticleView methods it may
        // call read injected fields such as appConfiguration and languageControlManager.
        ContainerManager.getInstance().component.inject(this)

        // A missing extra makes this cast throw, so the activity has to be started with an Intent
        // built by newIntent.
        val article = intent.extras?.getSerializable(EXTRA_ARTICLE) as Article
        presenter = ArticleViewPresenter(article)
        presenter?.attach(this)
        presenter?.present()
    }

    override fun onPostCreateInternal(savedInstanceState: Bundle?) {
        super.onPostCreateInternal(savedInstanceState)
        presenter?.presentHeadline()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        presenter?.detach()
    }

    override fun setLayout(hasImage: Boolean) {
        val announcementDelegate = this.announcementDelegateFactory.create(this)
        val chromeDelegate = this.chromeDelegateFactory.create(this)
        val connectivityDelegate = this.connectivityDelegateFactory.create(this)

        if (hasImage) {
            chromeDelegate.setContentLayoutId(R.layout.pacm_article)
        } else {
            chromeDelegate.setContentLayoutId(R.layout.pacm_article_without_image)
        }

        chromeDelegate.setEnableBackNavigationArrow(true)
        // Letting content run behind the toolbar allows the header image to show through while the
        // toolbar is still transparent.
        chromeDelegate.setEnableContentBehindToolbar(true)

        val toolbarDelegate = navToolbarDelegateFactory.create(chromeDelegate)
        chromeDelegate.setToolbarDelegate(toolbarDelegate)
        // With no zone name the chrome delegate is simply not given one.
        val advertisingZoneName = zoneNameProvider.getZoneName(this)
        if (advertisingZoneName != null) {
            chromeDelegate.setAdvertisingZoneName(advertisingZoneName)
        }

        setDelegates(
            chromeDelegate,
            announcementDelegate,
            connectivityDelegate
        )

        toolbar = toolbarDelegate.toolbar

        if (hasImage) {
            //Set the initial transparency of the window navigation.
            setToolbarPercentage(0f)
            //Change the transparency of the toolbar as the fadingScrollView scrolls through the image.
            findViewById<ObservableScrollView>(R.id.fadingScrollView)
                .setScrollChangedListener { top ->
                    val image = findViewById<RemoteImageView>(R.id.image)
                    val maxHeight = image.measuredHeight.toFloat()
                    // The image height is the scroll distance for a full fade: with a 400 px image
                    // and a scroll top of 200 the value is 0.5. A negative top counts as 0, and
                    // anything past 400 is capped at 1.
                    val scrollPercentage = Math.min(1f, Math.max(top, 0) / maxHeight)
                    setToolbarPercentage(scrollPercentage)
                }
        }
        //Hide the content shadow for the article view
        findViewById<ImageView>(R.id.content_shadow).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The back arrow behaves like the system back button, and the item is still handed to
            // the superclass afterwards.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    override fun setHeadline(headline: String) {
        findViewById<TextView>(R.id.headline).text = headline
    }

    override fun setArticleBody(articleBody: String) {
        //Use the intent language if configured as modules
        val locale = if (appConfiguration.isConfiguredAsModules()) {
            // In module configuration the language comes from FeaturedActivity.intentLang rather
            // than the app's language setting.
            FeaturedActivity.intentLang
        } else {
            languageControlManager.getLanguageCode()
        }

        //Check if article needs to be displayed in RTL direction
        val articleBodyContainer = if (RTLUtils.isRTL(locale)) {
            "<!DOCTYPE html><html dir=\"rtl\" lang=\"\"><link rel=\"stylesheet\" " +
            "type=\"text/css\" href=\"news_styles.css\" />"+
            "<body style=\"font-family:regular-rtl\">" +
            "$articleBody</body></html>"
        } else {
            "<!DOCTYPE html><html dir=\"auto\" ><link rel=\"stylesheet\" type=\"text/css\" href=" +
            "\"news_styles.css\" /><body style=\"font-family:regular-ltr\">" +
            "$articleBody</body></html>"
        }

        //Load the html into the webview to display the body
        findViewById<SafeWebView>(R.id.articleWebView)
            .loadDataWithBaseURL("file:///android_asset/", articleBodyContainer,
                                 "text/html", "UTF-8", null)
        findViewById<SafeWebView>(R.id.articleWebView).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun setPostDate(postDate: String) {
        val datePosted = findViewById<TextView>(R.id.datePosted)

        // The date string is inserted into a localized resource template rather than shown on its
        // own.
        datePosted.text = getString(R.string.pacm_posted_date, postDate)
    }

    override fun setImageURL(imageURL: String) {
        findViewById<RemoteImageView>(R.id.image).setImageURL(imageURL)
    }

    override fun setImageCaption(caption: String?) {
        // A null caption clears any previous text.
        findViewById<TextView>(R.id.imageCaption).text = caption
    }

    override fun setToolbarTitle(title: String) {
        toolbar?.title = title
    }

    private fun setToolbarPercentage(percentage: Float) {
        // The 0 to 1 percentage becomes an alpha from 0 to 255, so 0.5 gives Math.round(127.5) =
        // 128.
        toolbarBackground?.alpha = Math.round(255 * percentage)
        toolbar?.background = toolbarBackground
        // The title text fades in step with the background, keeping the style's color and changing
        // only its alpha.
        toolbar?.setTitleTextColor(
            Color.argb(
                Math.round(255 * percentage),
                Color.red(toolbarTextColor),
                Color.green(toolbarTextColor),
                Color.blue(toolbarTextColor))
        )
    }

    companion object {
        private const val EXTRA_ARTICLE = "extra:pacm_article"

        /**
         * The Article goes into the Intent as a Serializable extra under EXTRA_ARTICLE, which is
         * where onCreateInternal reads it back.
         */
        fun newIntent(context: Context, article: Article): Intent {
            return Intent(context, ArticleViewActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
        }
    }
}
