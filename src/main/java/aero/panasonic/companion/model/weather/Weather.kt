/*
 * Immutable weather snapshot for one city, with integer temperatures and a nullable date.
 */
package aero.panasonic.companion.model.weather

import java.util.Date

data class Weather(
    val city: String,
    val condition: String,
    val conditionCode: Int,
    val currentTemp: Int,
    val highTemp: Int,
    val lowTemp: Int,
    val date: Date?
)
