/*
 * Drives a news screen. It asks the NewsProvider for categories, keeps those that have article
 * abstracts, and hands their names to the attached view. When the user picks one, it builds
 * Article objects for that category on the background executor, fetching each article's body over
 * HTTP, then posts them newest first through the UI executor. present must deliver categories
 * before setSelectedCategory is called, because loading articles indexes the stored filtered list.
 */
package aero.panasonic.companion.view.news

import aero.panasonic.companion.concurrent.UiExecutor
import aero.panasonic.companion.model.news.Article
import aero.panasonic.companion.model.news.parsing.NewsProvider
import aero.panasonic.companion.util.NullObject
import aero.panasonic.inflight.services.news.CategoryV1
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NewsPresenter @Inject constructor(
    private val newsProvider: NewsProvider,
    private val okHttpClient: OkHttpClient,
    private val backgroundExecutor: Executor,
    private val uiExecutor: UiExecutor
) {

    /**
     * Starts as the shared NULL_VIEW, and detach puts it back, so callbacks that arrive while no
     * screen is attached go to that instance instead of to a stale view.
     */
    private var view = NULL_VIEW
    /**
     * Stays null until a non-empty category list arrives; afterwards it holds only the filtered
     * categories.
     */
    private var categories: List<CategoryV1>? = null

    fun attach(view: NewsPresenter.NewsView) {
        this.view = view
    }

    fun detach() {
        view = NULL_VIEW
    }

    fun present() {
        loadCategories()
    }

    /**
     * The index counts positions in the filtered list, so it matches the order of the names passed
     * to showCategories.
     */
    fun setSelectedCategory(index: Int) {
        loadArticles(index)
    }

    private fun loadCategories() {
        view.showLoading()
        newsProvider.requestCategories(object : NewsProvider.NewsCategoryCallback {
            override fun onSuccess(categories: List<CategoryV1>) {
                if (categories.isEmpty()) {
                    view.showEmptyView()
                } else {
                    // Drops categories with no abstracts, e.g. sizes [3, 0, 2] keep the first and
                    // third, so index 1 then means the third original category.
                    this@NewsPresenter.categories = categories.filter { it.articleAbstracts.size > 0 }
                    val categoryNames = this@NewsPresenter.categories!!.map { it.name }
                    if (categoryNames.isEmpty()) view.showEmptyView() else view.showCategories(categoryNames)
                }
            }

            override fun onError(error: String) {
                view.showEmptyView()
            }
        })
    }

    private fun loadArticles(index: Int) {
        backgroundExecutor.execute {
            // Reads the stored list from the background thread and resolves the index only when
            // the task runs.
            val articleAbstracts = categories!![index].articleAbstracts
            // distinctBy keeps the first abstract for each id, so ids [a, b, a] yield two articles
            // in that order.
            val articles = articleAbstracts.distinctBy { it.id }.map { abstract ->
                Article().apply {
                    source = abstract.sourceUrl
                    headline = abstract.headline
                    imageLocation = abstract.imageUrl
                    articleID = abstract.id
                    datePosted = abstract.timestamp
                    val request = Request.Builder().url(abstract.url).build()
                    try {
                        // Blocks this background thread on one HTTP call per article and takes the
                        // "body" field of the JSON reply. A network error, a null body or a
                        // missing key is caught and logged, and articleText keeps whatever Article
                        // sets by default.
                        articleText = JSONObject(okHttpClient.newCall(request).execute().body()?.string()).getString("body")
                    } catch (e: Exception) {
                        LOG.warn("Error fetching article text", e)
                    }
                }
            }
            // View calls are posted back through the UI executor because this block runs on the
            // background executor.
            uiExecutor.execute {
                // newest articles first
                view.showArticles(articles.sortedWith(compareByDescending { it.datePosted.toDate() }))
                // hideLoading is called only here, so the loading state shown in loadCategories
                // stays until the first article list is posted.
                view.hideLoading()
            }
        }
    }

    private fun String.toDate() : Date {
        // Builds a new parser on each call, and the English locale lets the day and month names
        // parse. Any text that does not match "EEE, dd MMM yyyy HH:mm:ss Z" makes parse throw.
        val parser = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        return parser.parse(this)!!
    }

    interface NewsView {
        fun showLoading()

        fun hideLoading()

        fun showCategories(categories: List<String>)

        fun showEmptyView()

        fun showArticles(articles: List<Article>)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(NewsPresenter::class.java)
        private val NULL_VIEW = NullObject.create(NewsView::class.java)
    }
}
