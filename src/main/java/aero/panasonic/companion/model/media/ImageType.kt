/*
 * Groups ImageSource classes into image categories. The lookup scans the entries in declaration
 * order and returns the first one listing the exact class. Subclasses do not match, and any class
 * that is not listed falls back to VIDEO.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.model.media.livetv.LiveTVChannel
import aero.panasonic.companion.model.navigation.DynamicMenuItem

enum class ImageType(vararg val classes: Class<out ImageSource>) {
    CATEGORY(GenericCategory::class.java, DynamicMenuItem::class.java),
    MUSIC(
        MusicAlbum::class.java, RadioCategory::class.java,
        MusicSong::class.java, Game::class.java
    ),
    LIVE_TV(LiveTVChannel::class.java),
    VIDEO;

    companion object {

        fun getTypeForImageSource(imageClass: Class<out ImageSource>): ImageType {
            for (type in values()) {
                for (c in type.classes) {
                    if (c == imageClass) {
                        return type
                    }
                }
            }
            return VIDEO
        }
    }
}
