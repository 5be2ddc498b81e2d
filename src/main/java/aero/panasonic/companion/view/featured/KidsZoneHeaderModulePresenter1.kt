/*
 * Stores up to three media URIs (movies, TV, music) and, when present() runs, tells the attached
 * view to show one entry for each URI that has been set. The setters only store values. Nothing
 * reaches the view until present() is called, and with no view attached present() does nothing.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.view.config.Module

class KidsZoneHeaderModulePresenter1 : Module.Presenter<KidsZoneHeaderModulePresenter1.HeaderModuleView> {

    private var view: HeaderModuleView? = null
    private var movieMediaUri: String? = null
    private var tvMediaUri: String? = null
    private var musicMediaUri: String? = null

    interface HeaderModuleView {
        fun displayMovies(mediaUri: String)
        fun displayTV(mediaUri: String)
        fun displayMusic(mediaUri: String)
    }

    override fun attachView(v: HeaderModuleView) {
        this.view = v
    }

    fun setMovieMedia(movieMediaUri: String) {
        this.movieMediaUri = movieMediaUri
    }

    fun setTVMedia(tvMediaUri: String) {
        this.tvMediaUri = tvMediaUri
    }

    fun setMusicMedia(musicMediaUri: String) {
        this.musicMediaUri = musicMediaUri
    }

    /**
     * URIs that were never set are skipped, so those entries keep the visibility the view already
     * gave them. Calling present() again repeats every display call.
     */
    override fun present() {
        movieMediaUri?.let {
            view?.displayMovies(it)
        }

        tvMediaUri?.let {
            view?.displayTV(it)
        }

        musicMediaUri?.let {
            view?.displayMusic(it)
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun toString(): String {
        return "KidsZoneHeaderModulePresenter1{}"
    }
}
