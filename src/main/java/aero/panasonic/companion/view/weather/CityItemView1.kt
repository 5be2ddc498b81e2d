/*
 * Android row view that implements CityItemView: it looks up its child views once inflation
 * finishes, then the presenter's calls toggle visibility and text styles on them.
 */
package aero.panasonic.companion.view.weather

import aero.panasonic.companion.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat

class CityItemView1(context: Context, attributeSet:AttributeSet):FrameLayout(context, attributeSet), CityItemPresenter.CityItemView {

    /**
     * Null until onFinishInflate finds them in the inflated layout.
     */
    private var currentDestination:TextView?=null
    private var cityName:TextView?=null
    private var check:ImageView?=null
    override fun onFinishInflate() {
        super.onFinishInflate()
        currentDestination = findViewById(R.id.currentDestination)
        cityName=findViewById(R.id.cityName)
        check=findViewById(R.id.check)
    }
    override fun setName(name: String) {
        cityName?.text=name
    }

    override fun setCurrentSelection(currentDestination: Boolean, currentSelection: Boolean) {
        // this. is needed because the parameter shadows the field of the same name.
        this.currentDestination?.visibility= if(currentDestination) View.VISIBLE else View.GONE

        // The !! here requires onFinishInflate to have found both TextViews before the presenter
        // calls this.
        TextViewCompat.setTextAppearance(this.currentDestination!!, if(currentSelection)R.style.pacm_ALERT_SUBHEAD_SECONDARY else R.style.pacm_ALERT_SUBHEAD)
        TextViewCompat.setTextAppearance(this.cityName!!, if(currentSelection)R.style.pacm_alert_copy_secondary else R.style.pacm_alert_copy)
        check?.visibility= if(currentSelection) View.VISIBLE else View.GONE
    }

    override fun setClickListener(clickListener: () -> Unit) {
        // Clicks anywhere on the row, not just its text, invoke the presenter's callback.
        setOnClickListener { clickListener() }
    }
}
