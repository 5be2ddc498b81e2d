/*
 * Shows a vertical list of cities: after inflation a RecyclerView gets a linear layout manager,
 * and setCities installs a fresh adapter whose rows are CityItemView1 instances filled by the
 * shared presenter. The adapter captures the list and both current cities, so a change in
 * selection needs another setCities call.
 */
package aero.panasonic.companion.view.weather

import aero.panasonic.companion.R
import aero.panasonic.companion.model.weather.City

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CityListViewGroup(context: Context, attributeSet:AttributeSet): FrameLayout(context, attributeSet){
    /**
     * lateinit: calling setCities before onFinishInflate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView:RecyclerView

    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager= LinearLayoutManager(context)
    }

    fun setCities(presenter: CityItemPresenter, cities:List<City>, currentCity:City?, currentFlightCity:City?, listener:(City)->Unit){
        recyclerView.adapter= Adapter(presenter, cities, currentCity, currentFlightCity, listener)
    }

    private class ViewHolder(private val item:CityItemView1):RecyclerView.ViewHolder(item) {
        fun bind(presenter: CityItemPresenter, city:City, currentCity:City?, currentFlightCity:City?, listener:(City)->Unit){
            presenter.present(item, city, currentCity, currentFlightCity, listener)
        }
    }

    private class Adapter(private val presenter:CityItemPresenter, private val cities:List<City>, private val currentCity:City?, private val currentFlightCity:City?, private val listener:(City)->Unit):RecyclerView.Adapter<ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The pacm_city_item_1 layout must have CityItemView1 as its root, or this cast throws
            // ClassCastException; attachToRoot false lets RecyclerView add the row itself.
            val view=LayoutInflater.from(parent.context).inflate(R.layout.pacm_city_item_1, parent, false) as CityItemView1
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each rebind re-runs present, resetting name, highlight and listener for the recycled
            // row.
            holder.bind(presenter, cities[position], currentCity, currentFlightCity, listener)
        }

        override fun getItemCount(): Int {
            return cities.size
        }

    }
}
