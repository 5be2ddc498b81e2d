/*
 * Maps a section or item title to a navigation drawable id, returning -1 when nothing matches, as
 * the EmptyIconProvider contract expects.
 */
package aero.panasonic.companion.util

import aero.panasonic.companion.R

class DefaultEmptyIconProvider : EmptyIconProvider {
    override fun getIconForTitle(title: String): Int {
        // Lowercasing makes matching case-insensitive, so "Best of TV" and "TV Shows" both give
        // the TV icon; otherwise titles must match exactly, spaces included.
        return when (title.toLowerCase()) {
            "kids" -> R.drawable.pacm_ic_nav_kids
            "kids zone" -> R.drawable.pacm_ic_nav_kids
            "music" -> R.drawable.pacm_ic_nav_music
            "radio" -> R.drawable.pacm_ic_nav_radio
            "tv" -> R.drawable.pacm_ic_nav_tv
            "best of tv" -> R.drawable.pacm_ic_nav_tv
            "movies" -> R.drawable.pacm_ic_nav_movies
            "audio books" -> R.drawable.pacm_ic_nav_audiobooks
            "album selection" -> R.drawable.pacm_ic_nav_music
            "video news" -> R.drawable.pacm_ic_nav_news
            "tv programs" -> R.drawable.pacm_ic_nav_tv
            "tv shows" -> R.drawable.pacm_ic_nav_tv
            "games" -> R.drawable.pacm_ic_nav_games
            else -> -1
        }
    }
}
