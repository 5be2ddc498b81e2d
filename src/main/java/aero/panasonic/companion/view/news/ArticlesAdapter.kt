/*
 * Binds a fixed list of articles to rows inflated from one item layout, so the list's size and
 * order decide the rows. Each row's click listener is created at bind time and captures the
 * article at that position, so onClick gets the article the row currently shows, never null from
 * here.
 */
package aero.panasonic.companion.view.news

import aero.panasonic.companion.R
import aero.panasonic.companion.model.news.Article
import aero.panasonic.companion.view.widget.RemoteImageView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The articles of a news category, each with its picture (when it has one), headline and date; a
 * tap hands the article to the listener.
 */
class ArticlesAdapter(
    context: Context,
    private val articles: List<Article>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ArticlesAdapter.ArticleViewHolder>() {

    /**
     * Built once from the constructor's context and reused for every row that is inflated.
     */
    private val inflater = LayoutInflater.from(context)

    interface OnItemClickListener {
        fun onClick(article: Article?)
    }

    /**
     * Looks up the three child views once per inflated row, so binding only sets their contents.
     * The item layout must contain these ids.
     */
    class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RemoteImageView = itemView.findViewById(R.id.image)
        val headline: TextView = itemView.findViewById(R.id.headline)
        val datePosted: TextView = itemView.findViewById(R.id.datePosted)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(inflater.inflate(R.layout.pacm_news_article_item, parent, false))

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]
        // Visibility is set in both branches because holders are reused. A row that showed a
        // picture and is rebound to an article without one has to hide it again.
        if (article.imageLocation.isEmpty()) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            holder.image.setImageURL(article.imageLocation)
        }
        holder.headline.text = article.headline
        holder.datePosted.text = article.datePosted
        holder.itemView.setOnClickListener { listener.onClick(article) }
    }

    override fun getItemCount(): Int = articles.size
}
