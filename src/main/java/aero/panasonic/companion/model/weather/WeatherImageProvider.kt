/*
 * Maps a weather condition code to an image id, returning 0 for any code absent from map.
 */
package aero.panasonic.companion.model.weather

class WeatherImageProvider(private val map: Map<Int, Int>) {
    fun getImageId(conditionCode: Int): Int {
        return if (map.containsKey(conditionCode)) {
            map[conditionCode]!!
        } else {
            0
        }
    }
}
