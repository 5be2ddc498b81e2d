/*
 * Runs the screen for entering a flight (departure airport, arrival airport, flight number and
 * date) as the passive view of an injected AddFlightPresenter. The presenter is attached and asked
 * to present in onCreateInternal and detached on destroy. It then drives the screen by calling the
 * show/set methods and gets user actions back through the lambdas it passes in: focus,
 * dropdown-click, clear and date callbacks. The validity flag it sets decides the done icon's
 * colour and whether tapping done submits. The two nested adapters feed the autocomplete dropdowns
 * by case-insensitive substring filtering over a copy of the list they were built with.
 */
package aero.panasonic.companion.view.flights

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.flight.Airport
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.player.miniplayer.MiniPlayerDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.NavToolbarDelegate
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import android.widget.Toast
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.pacm_activity_add_flight.*
import org.joda.time.DateTime

class AddFlightActivity : BaseActivity(), AddFlightView {

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var announementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var miniPlayerDelegateFactory: MiniPlayerDelegateFactory

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var presenter: AddFlightPresenter

    /**
     * Set only through setValidFlight; while false the done icon is drawn disabled and tapping it
     * does not submit.
     */
    private var validFlight = false

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)
        // Must run before any injected field is read; the fields are lateinit and reading one
        // earlier throws.
        ContainerManager.getInstance().component.inject(this)

        val announcementDelegate = announementDelegateFactory.create(this)

        val chromeDelegate = chromeDelegateFactory.create(this)
        chromeDelegate.setContentLayoutId(R.layout.pacm_activity_add_flight)
        chromeDelegate.setEnableBackNavigationArrow(true)
        chromeDelegate.setToolbarDelegate(NavToolbarDelegate(chromeDelegate, appConfiguration))

        val connectivityDelegate = connectivityDelegateFactory.create(this)

        setDelegates(chromeDelegate, announcementDelegate, connectivityDelegate)
        // Attaching comes before present so the presenter has this view to call when it presents.
        presenter.attach(this)
        presenter.present()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        presenter.detach()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.pacm_actionbar_add_flight, menu)
        // The menu may be null, so the item is passed as nullable and updateDoneIcon skips a
        // missing one.
        updateDoneIcon(menu?.findItem(R.id.done_icon))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A done tap while the flight is invalid is not handled here and falls through to super, like
     * any other item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.done_icon && validFlight -> {
            presenter.submitFlight()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the check vector tinted with the enabled or disabled colour; it runs on every menu
     * rebuild that setValidFlight triggers.
     */
    private fun updateDoneIcon(item: MenuItem?) {
        item?.let {
            val drawableRes = if (validFlight) R.color.pacm_check_icon_enabled else R.color.pacm_check_icon_disabled
            val checkIcon =
                VectorDrawableUtils.createVectorDrawable(this, R.drawable.pacm_ic_check, drawableRes)
            item.icon = checkIcon
        }
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
        content.visibility = View.GONE
    }

    override fun showContent() {
        content.visibility = View.VISIBLE
        loading.visibility = View.GONE
    }

    override fun showError() {
        Toast.makeText(this, R.string.pacm_add_flight_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * The callback fires only when the field gains focus, not when it loses it.
     */
    override fun setArrivalFocusListener(listener: () -> Unit) {
        toCity.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener()
            }
        }
    }

    override fun setDepartureFocusListener(listener: () -> Unit) {
        fromCity.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener()
            }
        }
    }

    override fun setFlightNumberFocusListener(listener: () -> Unit) {
        flightNumber.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener()
            }
        }
    }

    /**
     * Each call installs a new adapter over the given list and opens the dropdown at once, without
     * waiting for typing.
     */
    override fun showArrivalDropdown(airports: List<Airport>, listener: (Airport) -> Unit) {
        toCity.apply {
            setAdapter(AirportArrayAdapter(this@AddFlightActivity, airports, listener))
        }
        toCity.showDropDown()
    }

    override fun showDepartureDropdown(airports: List<Airport>, listener: (Airport) -> Unit) {
        fromCity.apply {
            setAdapter(AirportArrayAdapter(this@AddFlightActivity, airports, listener))
        }
        fromCity.showDropDown()
    }

    override fun showFlightNumberDropdown(flightNumbers: List<String>, listener: (String) -> Unit) {
        flightNumber.apply {
            setAdapter(FlightNumberArrayAdapter(this@AddFlightActivity, flightNumbers, listener))
        }
        flightNumber.showDropDown()
    }

    override fun setArrivalAirport(airport: Airport, clearListener: () -> Unit) {
        toCity.setText(airport.toString())
        toCity.dismissDropDown()
        toCity.setOnClearListener { clearListener() }
    }

    override fun setDepartureAirport(airport: Airport, clearListener: () -> Unit) {
        fromCity.setText(airport.toString())
        fromCity.dismissDropDown()
        fromCity.setOnClearListener { clearListener() }
    }

    override fun setFlightNumber(flightNumber: String, clearListener: () -> Unit) {
        // The text is shown upper-cased with the default locale, while the dropdown rows
        // upper-case with Locale.ROOT.
        this.flightNumber.setText(flightNumber.toUpperCase())
        this.flightNumber.dismissDropDown()
        this.flightNumber.setOnClearListener { clearListener() }
    }

    /**
     * The presenter is notified first, then focus is taken from all three fields. Because the
     * focus callbacks fire only on gaining focus, a later tap on a field calls its callback again.
     */
    override fun setDateClickListener(listener: () -> Unit) {
        departureDate.setOnClickListener {
            listener()
            fromCity.clearFocus()
            toCity.clearFocus()
            flightNumber.clearFocus()
        }
    }

    override fun showDateSelectionDialog(listener: (DateTime) -> Unit) {
        val datePickerDialog = DatePickerDialogFragment.newInstance(DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val dateTime = DateTime(year, month + 1, day, 0, 0)
            listener(dateTime)
        })
        datePickerDialog.show(supportFragmentManager, "DatePicker")
    }

    override fun setDate(date: DateTime) {
        // The pattern gives the full weekday name, unpadded day, full month name and four-digit
        // year, in the default locale.
        departureDate.setText(date.toString(DATE_FORMAT))
    }

    override fun setValidFlight(valid: Boolean) {
        validFlight = valid
        // Invalidating the menu makes onCreateOptionsMenu run again, which repaints the done icon
        // for the new state.
        invalidateOptionsMenu()
    }

    override fun showSuccessFlightLookup() {
        finish()
    }

    /**
     * Only CHANGE_FLIGHT gets the change title; every other mode gets the add title.
     */
    override fun setTitle(mode: FlightSelectionMode) {
        setTitle(if (mode == FlightSelectionMode.CHANGE_FLIGHT) {
            R.string.pacm_change_flight
        } else {
            R.string.pacm_add_flight
        })
    }

    /**
     * Only the text is cleared; validFlight and the installed adapters and listeners are left as
     * they were.
     */
    override fun clearAllFields() {
        departureDate.setText("")
        fromCity.setText("")
        toCity.setText("")
        flightNumber.setText("")
    }

    companion object {
        private var DATE_FORMAT = "EEEE, d MMMM yyyy"
    }


    /**
     * ArrayAdapter's own item list is overwritten by publishResults, so the adapter keeps its own
     * copy of the full list as the source for every filter pass.
     */
    class AirportArrayAdapter(context: Context, val airports: List<Airport>, val clickListener: (Airport) -> Unit) : ArrayAdapter<Airport>(context,
            R.layout.pacm_add_flight_dropdown_entry, airports) {

        /**
         * Lazy, so the inflater is made from the adapter's context on first use.
         */
        private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
        private var originalAirortList = airports.toList()
        private var filteredAirportList = airports.toList()

        /**
         * Binds the airport at this position among the currently shown (filtered) items. getItem
         * must not return null here or the !! throws.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            lateinit var holder: ViewHolder
            lateinit var view: View
            val airport = getItem(position)!!
            if (convertView == null) {
                holder = ViewHolder()
                view = inflater.inflate(R.layout.pacm_add_flight_dropdown_entry, parent, false)
                holder.airport = view.findViewById<TextView>(R.id.text)
                view.setTag(holder)
            } else {
                // A recycled row must be one this adapter inflated, with a ViewHolder tag, or the
                // cast throws.
                holder = convertView!!.getTag() as ViewHolder
                view = convertView
            }
            holder.airport.text = airport.toString()
            // The listener is reset on every bind so that a recycled row reports the airport it
            // now shows, not an earlier one.
            view.setOnClickListener { clickListener(airport) }
            return view
        }

        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                // Each pass starts again from the full list, so removing characters widens the
                // results. For example, going from "lo" back to "l" searches all airports, not the
                // "lo" matches.
                filteredAirportList = originalAirortList.toList()
                val results = Filter.FilterResults()
                // A null or empty constraint leaves the full list as the result.
                if (!TextUtils.isEmpty(constraint)) {
                    filteredAirportList = filteredAirportList.filter {
                        // Matches on airport name or IATA code, case-insensitively; "ab" matches
                        // an airport coded "XAB". A null name or code throws here.
                        it.airportName!!.toLowerCase(Locale.ROOT).contains(constraint.toString().toLowerCase(Locale.ROOT)) ||
                                it.iata!!.toLowerCase(Locale.ROOT).contains(constraint.toString().toLowerCase(Locale.ROOT))
                    }
                }
                results.values = filteredAirportList
                results.count = filteredAirportList.size
                return results
            }

            // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
            // which is why the adapter is changed only here.
            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                if (results != null) {
                    // Rows are replaced with the matches, which may be none.
                    clear()
                    (results.values as? List<Airport>)?.let { addAll(it) }
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Caches the row's text view so a recycled row is not searched again with findViewById.
         */
        private class ViewHolder {
            lateinit var airport: TextView
        }
    }


    /**
     * Same pattern as AirportArrayAdapter, but over plain flight-number strings.
     */
    class FlightNumberArrayAdapter(context: Context, val flightNumbers: List<String>, val clickListener: (String) -> Unit) : ArrayAdapter<String>(context,
        R.layout.pacm_add_flight_dropdown_entry, flightNumbers) {

        private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
        private var originalFlightNumbers = flightNumbers.toList()
        private var filteredFlightNumbers = flightNumbers.toList()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            lateinit var holder: ViewHolder
            lateinit var view: View
            // Reads from the currently shown (filtered) items; a null item would throw at the !!.
            val flightNumber = getItem(position)!!
            if (convertView == null) {
                holder = ViewHolder()
                view = inflater.inflate(R.layout.pacm_add_flight_dropdown_entry, parent, false)
                holder.flightNumber = view.findViewById<TextView>(R.id.text)
                view.setTag(holder)
            } else {
                holder = convertView!!.getTag() as ViewHolder
                view = convertView
            }
            // Rows are shown upper-cased, but the listener gets the string as stored;
            // setFlightNumber upper-cases it again when it is chosen.
            holder.flightNumber.text = flightNumber.toUpperCase(Locale.ROOT)
            view.setOnClickListener { clickListener(flightNumber) }
            return view
        }

        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                // Each pass restarts from the full list so that a shorter constraint widens the
                // results again.
                filteredFlightNumbers = originalFlightNumbers.toList()
                val results = Filter.FilterResults()
                if (!TextUtils.isEmpty(constraint)) {
                    filteredFlightNumbers = filteredFlightNumbers.filter {
                        // Case-insensitive substring match; "a1" matches "BA123" because "ba123"
                        // contains "a1".
                        it.toLowerCase(Locale.ROOT).contains(constraint.toString().toLowerCase(Locale.ROOT))
                    }
                }
                results.values = filteredFlightNumbers
                results.count = filteredFlightNumbers.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                if (results != null) {
                    // The shown rows are replaced with the new result list, which may be empty.
                    clear()
                    (results.values as? List<String>)?.let { addAll(it) }
                    notifyDataSetChanged()
                }
            }
        }

        private class ViewHolder {
            /**
             * Set on the first inflate of each row and reused while the row is recycled.
             */
            lateinit var flightNumber: TextView
        }
    }
}
