/*
 * Passes the sorted cities to listener and drops any later city whose icao repeats an earlier one,
 * so the destination at index 0 is kept.
 */
package aero.panasonic.companion.model.weather

internal class RequestCitiesDeliverTask(
    private val sortTask: RequestCitiesSortTask
) : Runnable {

    override fun run() {
        sortTask.callback.let { callbackInstance ->

            callbackInstance.listener.invoke(
                sortTask.callback.cities
                    .distinctBy { it.icao }
                    .toList()
            )
        }
    }
}
