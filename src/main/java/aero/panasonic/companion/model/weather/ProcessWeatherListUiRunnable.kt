package aero.panasonic.companion.model.weather

/**
 * Runnable to send the city list to the listener. The list is de-duped by ICAO code.
 */
internal class ProcessWeatherListUiRunnable(
    private val sortRunnable: ProcessWeatherListSortRunnable
) : Runnable {
    override fun run() {
        // distinctBy keeps the first city per ICAO, so the destination at index 0 wins over later
        // duplicates.
        sortRunnable.completeListener.callback.listener(sortRunnable.completeListener.cities.distinctBy { it.icao })
    }
}
