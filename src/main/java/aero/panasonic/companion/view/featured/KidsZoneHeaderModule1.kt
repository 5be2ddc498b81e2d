/*
 * Featured module for a kids zone header that is displayed only if at least one of three media
 * categories (movie, TV, music) has items. shouldDisplay queries the DAO per category and passes
 * the non-empty category ids to the presenter as a side effect. It then emits whether any category
 * has media. createView inflates the header layout.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.model.media.dao.MediaDao
import aero.panasonic.companion.view.config.FeaturedModule

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import java.util.concurrent.Executor

class KidsZoneHeaderModule1(
  private val backgroundExecutor: Executor,
  private val foregroundExecutor: Executor,
  private val mediaDao: MediaDao,
  private val movieId: String = DEFAULT_MOVIE_MEDIA_URI,
  private val tvId: String = DEFAULT_TV_MEDIA_URI,
  private val musicId: String = DEFAULT_MUSIC_MEDIA_URI
): FeaturedModule<KidsZoneHeaderModulePresenter1, KidsZoneHeaderModulePresenter1.HeaderModuleView> {

  /**
   * A single presenter instance per module; shouldDisplay fills in its media ids.
   */
  override val presenter = KidsZoneHeaderModulePresenter1()

  override fun createViewHolder(context: Context): ModuleViewHolder<KidsZoneHeaderModulePresenter1.HeaderModuleView> {
    return super.createViewHolder(context)
  }

  override fun shouldDisplay(params: FeaturedDisplayParams): Observable<Boolean> {
    val movieObservable = hasMedia(movieId)
    val tvObservable = hasMedia(tvId)
    val musicObservable = hasMedia(musicId)

    // combineLatest emits only after all three sources emit. With movie non-empty and TV and music
    // empty, only setMovieMedia is called and true is emitted.
    return Observables.combineLatest(movieObservable, tvObservable, musicObservable).doOnNext {
          if (it.first) presenter.setMovieMedia(movieId)
          if (it.second) presenter.setTVMedia(tvId)
          if (it.third) presenter.setMusicMedia(musicId)
    }.map { it.first || it.second || it.third }
  }

  private fun hasMedia(categoryId: String): Observable<Boolean> {
    // fromCallable defers the DAO query until subscription; no scheduler is set here, so it runs
    // on the subscriber's thread.
    return Observable.fromCallable {
      mediaDao.getMediaForCategoryId(categoryId)
    }.map { mediaItems ->
      mediaItems.isNotEmpty()
    }
  }

  @SuppressLint("InflateParams")
  override fun createView(context: Context): KidsZoneHeaderModulePresenter1.HeaderModuleView {
    val view = LayoutInflater.from(context).inflate(R.layout.pacm_activity_kidszone_module, null, false)

    // The cast requires the layout root to be a KidsZoneHeaderView1; otherwise it throws
    // ClassCastException.
    return view as KidsZoneHeaderView1
  }

  override fun toString(): String {
    return "KidsZoneHeaderModule1{}"
  }

  companion object {
    /**
     * Category ids used when the constructor arguments are omitted.
     */
    const val DEFAULT_MOVIE_MEDIA_URI = "1206"
    const val DEFAULT_TV_MEDIA_URI = "1207"
    const val DEFAULT_MUSIC_MEDIA_URI = "1208"
  }
}
