/*
 * Shows the current weather and a multi-day forecast, and acts as the view that WeatherPresenter
 * drives. onCreateInternal injects dependencies, reads the intent extras written by createIntent,
 * and sets up the chrome, announcement and connectivity delegates. Only then does it attach the
 * presenter and ask it to present, and from there the presenter calls back into the show, hide and
 * set methods. Every rendered temperature is kept in temperatureViewWrappers as its raw value,
 * which getTempValue treats as Celsius, so switching units re-renders text without new data. The
 * city selector dialog is built on first use, reused afterwards, and dismissed in
 * onDestroyInternal.
 */
package aero.panasonic.companion.view.weather

import aero.panasonic.companion.R
import aero.panasonic.companion.analytics.AnalyticsVisitor
import aero.panasonic.companion.configuration.WeatherScreenIntentDefinition
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.weather.City
import aero.panasonic.companion.model.weather.Weather
import aero.panasonic.companion.model.weather.WeatherImageProvider
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegateFactory

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * Each overridden WeatherView method only changes views; which one runs, and when, is decided by
 * the presenter.
 */
class WeatherActivity : BaseActivity(), WeatherPresenter.WeatherView {

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var navToolbarDelegateFactory: NavToolbarDelegateFactory

    @Inject
    lateinit var presenter: WeatherPresenter

    @Inject
    lateinit var weatherImageProvider: WeatherImageProvider

    /**
     * Stays null until the first showCitySelector call, which creates it once; later calls reuse
     * the same dialog.
     */
    private var citySelectorDialog: Dialog? = null
    /**
     * Inflated together with the dialog, and afterwards only repopulated through setCities.
     */
    private var cityList: CityListViewGroup? = null
    /**
     * Pairs each temperature TextView with its raw value so setTempUnit can rewrite every one of
     * them in the new unit.
     */
    private val temperatureViewWrappers: HashSet<TemperatureViewWrapper> = hashSetOf()
    /**
     * A single instance, passed to the city list every time it is populated.
     */
    private val cityItemPresenter = CityItemPresenter()

    /**
     * Injection must come first because the factories used below are injected fields; attach and
     * present come last so the delegates exist before any presenter callback.
     */
    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        ContainerManager.getInstance().component.inject(this)

        // Defaults to false when the extra is missing, which leaves the back arrow enabled.
        val isTopLevel = intent.getBooleanExtra(
            EXTRA_TOP_LEVEL,
            false
        )

        // May be null, for example when the definition had no zone path, and then no advertising
        // zone name is set.
        val zonePath = intent.getStringExtra(
            EXTRA_ZONE_PATH
        )

        val chromeDelegate = chromeDelegateFactory.create(this).apply {
            setContentLayoutId(R.layout.pacm_activity_weather)
            // Inside apply, `this` is the chrome delegate, not the activity, so the toolbar
            // delegate is created for the chrome delegate.
            setToolbarDelegate(navToolbarDelegateFactory.create(this))
            setEnableBackNavigationArrow(!isTopLevel)
        }

        if (zonePath != null) {
            chromeDelegate.setAdvertisingZoneName(zonePath)
        }

        val announcementDelegate = announcementDelegateFactory.create(this)
        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)

        // The presenter needs the view attached before present() can report loading, weather or
        // errors back to it.
        presenter.attach(this)
        presenter.present()
    }

    override fun onResumeInternal() {
        super.onResumeInternal()

        // Re-read on every resume, and null if the extra was never put.
        title = intent.getStringExtra(EXTRA_TITLE)
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()

        // Detaching stops presenter callbacks to a destroyed activity; dismissing keeps the dialog
        // window from outliving it.
        presenter.detach()
        citySelectorDialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.pacm_actionbar_weather, menu)
        // The menu may be null, and then the icon is not set; otherwise the world icon is tinted
        // with the top bar icon color.
        menu?.findItem(R.id.locations)?.icon = VectorDrawableUtils.createVectorDrawable(
            this,
            R.drawable.pacm_ic_menu_world,
            R.color.pacm_top_bar_icons
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.locations -> {
                // Only the locations item is handled here, and every item still falls through to
                // super for the return value.
                presenter.onLocationsClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A sixth of the screen width, clamped to the min and max dimensions; for example a 1080 px
     * wide screen gives 180 px, which is kept only if it lies between the two limits.
     */
    private fun getCellWidth(): Int {
        val resources = this.resources
        val metrics = resources.displayMetrics
        val cellWidth = metrics.widthPixels / 6
        val minCellWidth = resources.getDimensionPixelSize(R.dimen.pacm_weather_cell_min_width)
        val maxCellWidth = resources.getDimensionPixelSize(R.dimen.pacm_weather_cell_max_width)

        return when {
            cellWidth < minCellWidth -> minCellWidth
            cellWidth > maxCellWidth -> maxCellWidth
            else -> cellWidth
        }
    }

    /**
     * Input is taken as Celsius and returned unchanged for CELSIUS; for FAHRENHEIT, 21 gives 1.8 ×
     * 21 + 32 = 69.8, rounded to 70.
     */
    private fun getTempValue(temp: Int, units: WeatherPresenter.TempUnit): Int {
        return when (units) {
            WeatherPresenter.TempUnit.CELSIUS -> temp
            WeatherPresenter.TempUnit.FAHRENHEIT -> (1.8f * temp + 32).roundToInt()
        }
    }

    /**
     * Gives the localized today string for the current day, otherwise the abbreviated weekday name
     * in the default locale.
     */
    private fun getFormattedDay(date: Date): String {
        return if (isToday(date)) {
            getString(R.string.pacm_today)
        } else {
            SimpleDateFormat("EEE", Locale.getDefault()).format(date)
        }
    }

    /**
     * Abbreviated month name followed by the unpadded day of the month, in the default locale.
     */
    private fun getFormattedDate(date: Date): String {
        return SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
    }

    /**
     * Both calendars use the default time zone, so time of day is ignored and only era, year and
     * day of year must match.
     */
    private fun isToday(day: Date): Boolean {
        val today = Calendar.getInstance()
        val theDay = Calendar.getInstance()
        theDay.time = day

        return today.get(Calendar.ERA) == theDay.get(Calendar.ERA) &&
                today.get(Calendar.YEAR) == theDay.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == theDay.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Rebuilds the whole forecast row, one inflated cell per Weather in list order, and shows the
     * count in the length text.
     */
    override fun showForecast(weathers: List<Weather>, tempUnit: WeatherPresenter.TempUnit) {
        hideError()

        // Clearing first means repeated calls replace the cells instead of appending to them.
        findViewById<LinearLayout>(R.id.forecast_container).removeAllViews()

        findViewById<TextView>(R.id.forecast_length_text).text = resources
            .getString(
                R.string.pacm_forecast_length,
                weathers.size
            )

        weathers.forEach {
            // Passing the container as parent with attachToRoot false gives the cell
            // LinearLayout.LayoutParams, which the cast below relies on; the cell is added
            // explicitly at the end.
            val itemView = LayoutInflater.from(this)
                .inflate(
                    R.layout.pacm_weather_forecast_cell,
                    findViewById(R.id.forecast_container),
                    false
                )

            val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = getCellWidth()
            itemView.layoutParams = layoutParams

            val day = itemView.findViewById<TextView>(R.id.day)
            val date = itemView.findViewById<TextView>(R.id.date)
            val icon = itemView.findViewById<ImageView>(R.id.icon)
            val highTemp = itemView.findViewById<TextView>(R.id.temperature_high)
            val lowTemp = itemView.findViewById<TextView>(R.id.temperature_low)

            // Every Weather passed here needs a non-null date, since `!!` throws
            // NullPointerException on null.
            day.text = this.getFormattedDay(it.date!!)
            date.text = this.getFormattedDate(it.date!!)

            // An image id of 0 means the provider has no image for this condition code, so the
            // generic weather icon is shown instead.
            if (weatherImageProvider.getImageId(it.conditionCode) != 0) {
                icon.setImageDrawable(
                    VectorDrawableUtils.createVectorDrawable(
                        this,
                        weatherImageProvider.getImageId(it.conditionCode)
                    )
                )
            } else {
                icon.setImageDrawable(
                    VectorDrawableUtils.createVectorDrawable(
                        this,
                        R.drawable.pacm_ic_nav_weather_lg
                    )
                )
            }

            // Forecast temperatures carry no unit letter, unlike the current-weather ones.
            highTemp.text = this.resources.getString(
                R.string.pacm_degrees,
                this.getTempValue(it.highTemp, tempUnit)
            )

            lowTemp.text = this.resources.getString(
                R.string.pacm_degrees,
                this.getTempValue(it.lowTemp, tempUnit)
            )

            // Storing raw values lets setTempUnit redraw these cells; their ids are not among the
            // three in setTempUnit, so they keep getting no suffix.
            val highTempWrapper = TemperatureViewWrapper(highTemp, it.highTemp)
            val lowTempWrapper = TemperatureViewWrapper(lowTemp, it.lowTemp)
            temperatureViewWrappers.add(highTempWrapper)
            temperatureViewWrappers.add(lowTempWrapper)

            findViewById<LinearLayout>(R.id.forecast_container).addView(itemView)
        }
    }

    /**
     * Fills the current-weather header: city, icon, current temperature, condition text, and
     * today's high and low.
     */
    override fun showCurrentWeather(weather: Weather, tempUnit: WeatherPresenter.TempUnit) {
        hideError()

        findViewById<TextView>(R.id.weather_city).text = weather.city
        if (weatherImageProvider.getImageId(weather.conditionCode) != 0) {
            // The content description is set only when a condition image exists; in the fallback
            // branch it is left unchanged.
            findViewById<ImageView>(R.id.weather_today_icon).contentDescription = weather.condition
            findViewById<ImageView>(R.id.weather_today_icon).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                    this,
                    weatherImageProvider.getImageId(weather.conditionCode)
                )
            )
        } else {
            // The fallback icon here is tinted with pacm_black_12, while the forecast fallback is
            // left untinted.
            findViewById<ImageView>(R.id.weather_today_icon).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                    this,
                    R.drawable.pacm_ic_nav_weather_lg,
                    R.color.pacm_black_12
                )
            )
        }

        // The unit letter goes after the formatted degrees, so a stored 20 shown in FAHRENHEIT
        // becomes the pacm_degrees text for 68 followed by "F".
        val unitString: String = when (tempUnit) {
            WeatherPresenter.TempUnit.CELSIUS -> "C"
            WeatherPresenter.TempUnit.FAHRENHEIT -> "F"
        }

        val currentTempText: String = resources
            .getString(
                R.string.pacm_degrees,
                getTempValue(
                    weather.currentTemp,
                    tempUnit
                )
            ) + unitString

        findViewById<TextView>(R.id.weather_today_temperature).text = currentTempText
        val todayWrapper = TemperatureViewWrapper(
            findViewById(R.id.weather_today_temperature),
            weather.currentTemp
        )
        // hashCode mixes in the temperature, so add alone would not replace a wrapper for this
        // view holding an older value; removing by view identity first keeps exactly one entry per
        // view.
        temperatureViewWrappers.removeAll { it.textView === todayWrapper.textView }
        temperatureViewWrappers.add(todayWrapper)

        // An empty condition string falls back to the localized unavailable text.
        findViewById<TextView>(R.id.weather_today_status).text = if (weather.condition.isNotEmpty()) {
            weather.condition
        } else {
            getString(R.string.pacm_weather_condition_unavailable)
        }

        val todayHighText = this.resources.getString(
            R.string.pacm_degrees,
            getTempValue(
                weather.highTemp,
                tempUnit
            )
        ) + unitString

        val todayLowText = this.resources.getString(
            R.string.pacm_degrees,
            getTempValue(
                weather.lowTemp,
                tempUnit
            )
        ) + unitString

        findViewById<TextView>(R.id.weather_today_high).text = todayHighText
        findViewById<TextView>(R.id.weather_today_low).text = todayLowText
        // Same replace-then-add step as above, so each header view keeps a single wrapper across
        // repeated calls.
        listOf(
            TemperatureViewWrapper(findViewById(R.id.weather_today_high), weather.highTemp),
            TemperatureViewWrapper(findViewById(R.id.weather_today_low), weather.lowTemp)
        ).forEach { wrapper ->
            temperatureViewWrappers.removeAll { it.textView === wrapper.textView }
            temperatureViewWrappers.add(wrapper)
        }
    }

    /**
     * Only the spinner and content are toggled; the error container keeps its current visibility.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.content_container).visibility = View.GONE
    }

    /**
     * Shows the content again; any error container is hidden separately through hideError, which
     * both show methods call.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.content_container).visibility = View.VISIBLE
    }

    /**
     * Hides spinner and content and shows the error container with a gray weather icon, leaving
     * the error texts as they are.
     */
    override fun showError() {
        findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.content_container).visibility = View.GONE
        findViewById<LinearLayout>(R.id.error_container).visibility = View.VISIBLE

        findViewById<AppCompatImageView>(R.id.error_icon).setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
                this,
                R.drawable.pacm_ic_nav_weather_lg,
                R.color.pacm_black_12
            )
        )
    }

    /**
     * Touches only the error container; whether content is visible depends on the loading calls.
     */
    override fun hideError() {
        findViewById<LinearLayout>(R.id.error_container).visibility = View.GONE
    }

    /**
     * Same layout as showError, but the body copy is hidden and the title names the city that has
     * no weather.
     */
    override fun showErrorInFlight(cityName: String) {
        findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.content_container).visibility = View.GONE

        findViewById<TextView>(R.id.errorCopy).visibility = View.GONE

        findViewById<TextView>(R.id.errorTitle).text = getString(R.string.pacm_weather_unavailable, cityName)
        findViewById<LinearLayout>(R.id.error_container).visibility = View.VISIBLE

        findViewById<AppCompatImageView>(R.id.error_icon).setImageDrawable(
            VectorDrawableUtils.createVectorDrawable(
                this,
                R.drawable.pacm_ic_nav_weather_lg,
                R.color.pacm_black_12
            )
        )
    }

    /**
     * The first call builds the dialog and list and sizes the window; later calls only repopulate
     * the list with the new data and listener and show it again.
     */
    override fun showCitySelector(
        cities: List<City>,
        currentCity: City?,
        currentFlightCity: City?,
        selectedListener: (City) -> Unit
    ) {
        if (citySelectorDialog == null) {
            citySelectorDialog = Dialog(this)
            citySelectorDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The content container is passed only so layout params are generated, with
            // attachToRoot false; the list becomes the dialog's content.
            cityList = LayoutInflater.from(this)
                .inflate(
                    R.layout.pacm_city_list,
                    findViewById(R.id.content_container),
                    false
                ) as CityListViewGroup
            cityList?.setCities(cityItemPresenter, cities, currentCity, currentFlightCity, selectedListener)
            citySelectorDialog?.setContentView(cityList!!)
            // The window attributes are read and written back after show(), and the size chosen
            // below applies from there on.
            citySelectorDialog?.show()

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val layoutParams = citySelectorDialog?.window?.attributes
            // Width is the smaller of the screen width and the max dialog width, so on narrow
            // screens the dialog spans the full width.
            layoutParams?.width = minOf(displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.pacm_dialog_max_width))
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            citySelectorDialog?.window?.attributes = layoutParams
        } else {
            cityList?.setCities(cityItemPresenter, cities, currentCity, currentFlightCity, selectedListener)
            citySelectorDialog?.show()
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing; a dialog never created leaves this call
     * a no-op.
     */
    override fun hideCitySelector() {
        if (citySelectorDialog != null && citySelectorDialog!!.isShowing) {
            citySelectorDialog?.dismiss()
        }
    }

    /**
     * Highlights the chosen unit's button, clears the other's background, then redraws every
     * stored temperature in that unit.
     */
    override fun setTempUnit(unit: WeatherPresenter.TempUnit) {
        if (unit == WeatherPresenter.TempUnit.FAHRENHEIT) {
            findViewById<FrameLayout>(R.id.fahrenheit).setBackgroundResource(R.drawable.pacm_bg_temp_unit)
            ViewCompat.setBackground(findViewById<FrameLayout>(R.id.celsius), null)
        } else {
            findViewById<FrameLayout>(R.id.celsius).setBackgroundResource(R.drawable.pacm_bg_temp_unit)
            ViewCompat.setBackground(findViewById<FrameLayout>(R.id.fahrenheit), null)
        }

        val unitString: String = when (unit) {
            WeatherPresenter.TempUnit.CELSIUS -> "C"
            WeatherPresenter.TempUnit.FAHRENHEIT -> "F"
        }
        temperatureViewWrappers.forEach {
            val suffix = when (it.textView.id) {
                // Only the three current-weather views get the unit letter, matching how
                // showCurrentWeather formats them; forecast cells get an empty suffix.
                R.id.weather_today_temperature, R.id.weather_today_high, R.id.weather_today_low -> unitString
                else -> ""
            }
            it.textView.text = this.resources
                .getString(
                    R.string.pacm_degrees,
                    getTempValue(
                        it.temperature,
                        unit
                    )
                ) + suffix
        }
    }

    /**
     * The buttons only report the choice; the highlight and texts change only when setTempUnit is
     * called.
     */
    override fun setTempUnitSelectionListener(selectionListener: (WeatherPresenter.TempUnit) -> Unit) {
        findViewById<FrameLayout>(R.id.celsius).setOnClickListener {
            selectionListener(WeatherPresenter.TempUnit.CELSIUS)
        }

        findViewById<FrameLayout>(R.id.fahrenheit).setOnClickListener {
            selectionListener(WeatherPresenter.TempUnit.FAHRENHEIT)
        }
    }

    /**
     * Analytics double dispatch: the visitor picks its overload for this activity and its return
     * value is passed through.
     */
    override fun accept(visitor: AnalyticsVisitor): String? {
        return visitor.visit(this)
    }

    private data class CurrentTempViewWrapper(val textView: TextView, val temperature: Int)

    /**
     * Equality is by the view's id, and the hash comes from the view and the raw temperature.
     */
    private class TemperatureViewWrapper(internal val textView: TextView, val temperature: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            // Two wrappers are equal when their TextViews share an id, whatever temperatures they
            // hold.
            return this.textView.id == (other as TemperatureViewWrapper).textView.id
        }

        override fun hashCode(): Int {
            // Combines the view's hash with the temperature using the usual multiplier of 31.
            var result = textView.hashCode()
            result = 31 * result + temperature
            return result
        }
    }

    companion object {

        /**
         * Extra keys shared by createIntent, which writes them, and onCreateInternal and
         * onResumeInternal, which read them.
         */
        private const val EXTRA_TOP_LEVEL = "extra:top_level"
        private const val EXTRA_ZONE_PATH = "extra:zone_path"
        private const val EXTRA_TITLE = "extra:title"
        private const val EXTRA_ANALYTICS_NAME = "extra:analytics_name"

        @JvmStatic
        fun createIntent(context: Context, wsid: WeatherScreenIntentDefinition): Intent {
            return Intent(context, WeatherActivity::class.java).apply {
                putExtra(
                    EXTRA_TOP_LEVEL,
                    wsid.isTopLevel
                )
                putExtra(
                    EXTRA_ZONE_PATH,
                    wsid.zonePath
                )
                putExtra(
                    EXTRA_TITLE,
                    wsid.title
                )
                putExtra(
                    EXTRA_ANALYTICS_NAME,
                    wsid.analyticsName
                )
            }
        }
    }
}
