/*
 * Parses a JSON array of typeface family definitions into a set with Jackson, ignoring unknown
 * properties.
 */
package aero.panasonic.companion.util

import aero.panasonic.companion.view.typeface.TypefaceFamilyDefinition
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.HashSet

class CustomFontUtils {
    fun deserializeJson(fontString: String?): Set<TypefaceFamilyDefinition>? {
        // Starts as an empty set, so a parse failure returns an empty set rather than null.
        var defSet: Set<TypefaceFamilyDefinition> = HashSet()
        try {
            val objectMapper = ObjectMapper()
            // Ignore JSON properties which can't be mapped to the internal classes
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

            defSet = objectMapper.readValue(
                    fontString,
                    object : TypeReference<Set<TypefaceFamilyDefinition>>() {

                    }
            )
        } catch (e: Exception) {
            // Exceptions such as malformed JSON are printed and swallowed, and the caller only
            // sees the empty set.
            e.printStackTrace()
        }

        return defSet
    }
}
