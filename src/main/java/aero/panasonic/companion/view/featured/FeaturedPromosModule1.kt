/*
 * Supplies a featured module for promotions: it owns a FeaturedPromosModulePresenter1 built from
 * the given MediaDao, and it inflates a layout whose root must be PromosAndAnnouncementsView. When
 * told to show promotions, that view empties its container, reads media from the dao and adds one
 * inflated item per media entry. Each item shows box art and summary, and a tap toasts the title.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.Media
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.widget.RemoteImageView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

class FeaturedPromosModule1(
  mediaDao: MediaDao
) : FeaturedModule<FeaturedPromosModulePresenter1, FeaturedPromosModulePresenter1.PromotionsView> {
  /**
   * Created once per module instance, sharing the MediaDao passed to the constructor.
   */
  override val presenter: FeaturedPromosModulePresenter1 = FeaturedPromosModulePresenter1(mediaDao)

  @SuppressLint("InflateParams")
  override fun createView(context: Context): FeaturedPromosModulePresenter1.PromotionsView {
    // Inflated without a parent, so root layout params from a parent are not applied; a layout
    // root of another type throws ClassCastException here.
    return LayoutInflater.from(context).inflate(R.layout.pacm_featured_promotions_container_1, null) as FeaturedPromosModule1.PromosAndAnnouncementsView
  }

  override fun toString(): String {
    return "HomePromosModule1{}"
  }

  class PromosAndAnnouncementsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), FeaturedPromosModulePresenter1.PromotionsView {
    private lateinit var promotionContent: LinearLayout

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onFinishInflate() {
      super.onFinishInflate()
      // Must run before showPromotions(), since the lateinit container would otherwise throw.
      promotionContent = findViewById(R.id.promotionContent)
    }

    override fun showPromotions(mediaDao: MediaDao) {
      // Clearing first keeps repeated calls from stacking duplicate items.
      promotionContent.removeAllViews()

      mediaDao.getMediaForCategoryId("")
          .forEach { media -> promotionContent.addView(buildPromoView(inflater, this, media)) }
    }

    private fun buildPromoView(inflater: LayoutInflater, parent: ViewGroup, media: Media): View {
      val root = inflater.inflate(R.layout.pacm_featured_promotions_item_1, parent, false)

      val viewHolder = PromoItemViewHolder(root)
      // The click listener reads the media back from the tag rather than from a captured variable.
      viewHolder.root.tag = media
      viewHolder.root.setOnClickListener { view ->
        val clickedMedia = view.tag as Media
        Toast.makeText(view.context, view.context.getString(R.string.pacm_clicked, clickedMedia.title), Toast.LENGTH_SHORT).show()
      }

      viewHolder.boxArt.setImageRequest(media)

      viewHolder.text.text = media.summary

      return root
    }

    /**
     * Each lookup assigns to a non-null type, so an item layout lacking one of these ids throws
     * when the holder is built.
     */
    inner class PromoItemViewHolder(view: View) {
      val root: View = view.findViewById(R.id.root)
      val boxArt: RemoteImageView = view.findViewById(R.id.boxArt)
      val text: TextView = view.findViewById(R.id.text)
    }
  }
}
