/*
 * It holds a validity flag that starts true, and takes mediaType from contentType.
 */
package aero.panasonic.companion.model.media

import kotlin.jvm.Transient

abstract class BaseMedia : Media {
    @Transient
    private var valid = true

    override val isValid: Boolean
        get() = valid

    fun setValid(valid: Boolean) {
        this.valid = valid
    }

    override val mediaType: String?
        get() = contentType
}
