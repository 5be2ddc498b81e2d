/*
 * Supplies a featured weather card: the module builds one FeaturedWeatherPresenter1 from its
 * providers, inflates the card layout as the nested WeatherView, and reports the card displayable
 * exactly when the device is connected to the plane. After inflation the view binds its child
 * views, and the presenter then drives it through showWeather or showError, which switch between
 * the content and error containers. Temperatures come in as Celsius and are converted for display
 * when Fahrenheit is chosen, and tapping the card opens the full weather screen.
 */
package aero.panasonic.companion.view.featured

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.configuration.WeatherScreenIntentDefinition
import aero.panasonic.companion.model.flight.CityNameProvider
import aero.panasonic.companion.model.flight.FlightInfoProvider
import aero.panasonic.companion.model.weather.Weather
import aero.panasonic.companion.model.weather.WeatherCitiesProvider
import aero.panasonic.companion.model.weather.WeatherImageProvider
import aero.panasonic.companion.model.weather.WeatherProvider
import aero.panasonic.companion.userdata.UserDataStore
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.config.FeaturedModule
import aero.panasonic.companion.view.weather.WeatherActivity
import aero.panasonic.companion.view.weather.WeatherPresenter.TempUnit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import io.reactivex.Observable

/**
 * Featured weather module
 */
class FeaturedWeatherModule1(weatherProvider: WeatherProvider, cityNameProvider: CityNameProvider, flightInfoProvider: FlightInfoProvider, weatherCitiesProvider: WeatherCitiesProvider, userDataStore: UserDataStore, appConfiguration: AppConfiguration, weatherImageProvider: WeatherImageProvider): FeaturedModule<FeaturedWeatherPresenter1, FeaturedWeatherPresenter1.WeatherView> {
    /**
     * Built once per module from the constructor arguments, so every view returned by createView
     * is paired with this same presenter instance.
     */
    override val presenter: FeaturedWeatherPresenter1 = FeaturedWeatherPresenter1(weatherProvider, cityNameProvider, flightInfoProvider, weatherCitiesProvider, userDataStore, appConfiguration, weatherImageProvider)

    @SuppressLint("InflateParams")
    override fun createView(context: Context): FeaturedWeatherPresenter1.WeatherView {
        // Inflates with no parent, so the root's layout params are not applied here; the cast
        // succeeds only if the layout's root element is this nested WeatherView class.
        return LayoutInflater.from(context).inflate(R.layout.pacm_featured_weather_1, null) as WeatherView
    }

    override fun shouldDisplay(params: FeaturedDisplayParams): Observable<Boolean> {
        // Emits a single value and completes, so the decision rests only on the plane-connection
        // flag.
        return Observable.just(params.connectedToPlane)
    }

    @SuppressLint("ViewConstructor")
    class WeatherView(context: Context, attrs: AttributeSet, private val weatherImageProvider: WeatherImageProvider) : FrameLayout(context, attrs), FeaturedWeatherPresenter1.WeatherView {

        /**
         * All these fields are bound in onFinishInflate; calling showWeather or showError before
         * inflation finishes throws UninitializedPropertyAccessException.
         */
        private lateinit var city: TextView
        private lateinit var currentTemp: TextView
        private lateinit var condition: TextView
        private lateinit var tempHigh: TextView
        private lateinit var tempLow: TextView
        private lateinit var tempSeparator: TextView
        private lateinit var image: ImageView
        private lateinit var contentContainer: View
        private lateinit var errorContainer: View
        private lateinit var errorTitle: TextView
        private lateinit var card: CardView

        override fun onFinishInflate() {
            super.onFinishInflate()
            city = findViewById(R.id.city)
            currentTemp = findViewById(R.id.currentTemp)
            condition = findViewById(R.id.condition)
            tempHigh = findViewById(R.id.temperature_high)
            tempLow = findViewById(R.id.temperature_low)
            tempSeparator = findViewById(R.id.temperature_separator)
            image = findViewById(R.id.image)
            contentContainer = findViewById(R.id.content_container)
            errorContainer = findViewById(R.id.error_container)
            errorTitle = findViewById(R.id.error_msg_title)
            card = findViewById(R.id.card)
            // Each tap builds a default weather-screen definition and starts WeatherActivity from
            // this view's own context.
            card.setOnClickListener {
                val activityIntentDefinition = WeatherScreenIntentDefinition.Builder().build()
                context.startActivity(WeatherActivity.createIntent(context, activityIntentDefinition))
            }

        }

        override fun showWeather(weather: Weather, tempUnit: TempUnit) {
            // Switches from the error state to the content state and makes the separator visible
            // again, so a card that showed an error can recover.
            errorContainer.visibility = View.GONE
            contentContainer.visibility = View.VISIBLE
            tempSeparator.visibility = View.VISIBLE

            city.text = weather.city

            // An empty condition string is replaced by the localized "condition unavailable" text
            // rather than leaving the field blank.
            condition.text = if (weather.condition.isNotEmpty()) weather.condition else context.getString(R.string.pacm_weather_condition_unavailable)

            // The when covers both units, so adding a unit to TempUnit breaks compilation here
            // until it gets a sign letter.
            val tempSign = when (tempUnit) {
                TempUnit.CELSIUS -> "C"
                TempUnit.FAHRENHEIT -> "F"
            }

            // The converted whole number goes into the degrees format string and the unit letter
            // is appended after it, e.g. 20 shown in Fahrenheit formats 68 and then adds F.
            val temperatureHigh = resources.getString(R.string.pacm_degrees, getTempValue(weather.highTemp, tempUnit)) + tempSign
            val temperatureLow = resources.getString(R.string.pacm_degrees, getTempValue(weather.lowTemp, tempUnit)) + tempSign

            tempHigh.text = temperatureHigh
            tempLow.text = temperatureLow

            val temp = resources.getString(R.string.pacm_degrees, getTempValue(weather.currentTemp, tempUnit)) + tempSign
            currentTemp.text = temp

            // An image id of 0 means no picture is mapped for this condition code, so the generic
            // weather icon tinted with the light black color is shown instead; getImageId is
            // evaluated twice on the mapped path.
            if (weatherImageProvider.getImageId(weather.conditionCode) != 0)
                image.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, weatherImageProvider.getImageId(weather.conditionCode)))
            else {
                val drawableId = R.drawable.pacm_ic_nav_weather_lg
                val color = R.color.pacm_black_12
                image.setImageDrawable(VectorDrawableUtils.createVectorDrawable(context, drawableId, color))
            }
        }

        override fun showError(cityName: String) {
            errorContainer.visibility = View.VISIBLE
            contentContainer.visibility = View.GONE
            // An empty city name picks the title without a city; cityName is still passed as the
            // format argument in both cases.
            val titleId = if (cityName.isEmpty()) R.string.pacm_weather_unavailable_no_city else R.string.pacm_weather_unavailable
            errorTitle.text = resources.getString(titleId, cityName)
        }

        /**
         * Returns the temperature value based on the temp unit.
         */
        private fun getTempValue(temperature: Int, tempUnit: TempUnit) : Int {
            // Treats the input as Celsius; toInt truncates toward zero, so 21 becomes 69.8 and
            // then 69, and -21 becomes -5.8 and then -5.
            return if (tempUnit == TempUnit.CELSIUS) temperature else ((1.8F * temperature) + 32).toInt()
        }

    }
}
