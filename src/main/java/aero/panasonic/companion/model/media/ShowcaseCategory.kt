/*
 * Describes one node of a showcase category tree: its id, its parent id, the URIs of its child
 * media and the ids of its subcategories. The media list starts empty and is filled in by whoever
 * sets the public field. At construction, parallel lists of zone names and slot indexes are merged
 * into a name-to-index map. The ground and air flags are exposed through the hide methods, and the
 * analytics visitor dispatches on this type.
 */
package aero.panasonic.companion.model.media

import aero.panasonic.companion.analytics.AnalyticsVisitor
import org.slf4j.LoggerFactory

class ShowcaseCategory(@JvmField val id: String, private val rawTitle: String?, @JvmField val parentId: String, @JvmField val childMediaUris: List<String>,
                       @JvmField val subcategoryIds: List<String>, zoneNames: List<String>, zoneIndexes: List<Int>, private val hideGroundFlag: Boolean,
                       private val hideAirFlag: Boolean, val rootType: String?) : MediaCategory {

    /**
     * A null raw title is returned as an empty string.
     */
    override fun getTitle(): String = rawTitle ?: ""

    /**
     * Stays null until a caller assigns it, and getMedia returns it unchanged.
     */
    @JvmField var media: List<Media>? = null

    override fun getId() = id
    override fun getParentId() = parentId
    override fun getChildMediaUris() = childMediaUris
    override fun getSubcategoryIds() = subcategoryIds
    override fun getMedia() = media

    private val LOG = LoggerFactory.getLogger(ShowcaseCategory::class.java)

    /**
     * Link a map that uses the zone names and gives you the slot index for it
     */
    val zoneNamesToIndexMap: HashMap<String, Int>

    /**
     * Pairs zoneNames[i] with zoneIndexes[i] in insertion order, so names [A, B] with indexes [0,
     * 3] give {A=0, B=3}. A duplicate name keeps the later index. Extra names beyond the index
     * list are ignored, and a shorter name list is logged and skipped per entry.
     */
    init {
        this.zoneNamesToIndexMap = LinkedHashMap()
        // Map the names to the indexes
        for (i in zoneIndexes.indices) {
            try {
                zoneNamesToIndexMap[zoneNames[i]] = zoneIndexes[i]

            } catch (ex: Exception) {
                LOG.warn("Couldn't map the zone name to the index", ex)
            }

        }

    }

    override fun hideGroundMode(): Boolean {
        return hideGroundFlag
    }

    override fun hideAirMode(): Boolean {
        return hideAirFlag
    }

    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }
}
