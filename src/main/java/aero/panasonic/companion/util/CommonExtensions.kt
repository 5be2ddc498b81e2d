package aero.panasonic.companion.util

import aero.panasonic.inflight.services.metadata.FlightIdentifierAttrs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @return [this] with disabled date localization
 */
fun FlightIdentifierAttrs.disableDateLocalization(date: Date = Date()) =
    apply {
        // Locale.US keeps the eight-digit yyyyMMdd travelDate in ASCII digits whatever the device
        // locale; the date defaults to now.
        SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(date)
            .toString()
            .also { travelDate = it }
    }

/**
 * Exhausts [this] in when[exhaustive] statement
 */
val <T> T.exhaustive: T
    get() = this
