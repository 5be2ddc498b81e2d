/*
 * Holds one article and pushes its fields into whichever view is attached. Every call goes through
 * the nullable view, so present and presentHeadline do nothing before attach or after detach.
 * attach must come first for anything to show.
 */
package aero.panasonic.companion.view.news

import aero.panasonic.companion.model.news.Article

/**
 * Shows one news article: the layout with or without its picture, then headline, body, date and
 * picture caption.
 */
class ArticleViewPresenter(private val article: Article) {

    private var view: ArticleView? = null

    fun attach(view: ArticleView) {
        this.view = view
    }

    fun detach() {
        view = null
    }

    fun present() {
        // An empty image location means no picture. The layout is then chosen without one, and
        // neither the URL nor the caption is set.
        val hasImage = article.imageLocation.isNotEmpty()
        view?.setLayout(hasImage)
        view?.setHeadline(article.headline)
        view?.setArticleBody(article.articleText)
        view?.setPostDate(article.datePosted)
        if (hasImage) {
            view?.setImageURL(article.imageLocation)
            view?.setImageCaption(article.imageCaption)
        }
    }

    fun presentHeadline() {
        view?.setToolbarTitle(article.headline)
    }

    interface ArticleView {
        fun setLayout(hasImage: Boolean)
        fun setHeadline(headline: String)
        fun setArticleBody(articleBody: String)
        fun setPostDate(postDate: String)
        fun setImageURL(imageURL: String)
        fun setImageCaption(caption: String?)
        fun setToolbarTitle(title: String)
    }
}
