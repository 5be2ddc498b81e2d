/*
 * Binds a list of LanguageItem rows into a RecyclerView, inflating one row layout per holder and
 * filling its title and check mark from the item at that position. The label depends on the
 * configured language mode, and a row tap is forwarded to an optional click listener with the
 * tapped item's name, the whole list and its position.
 */
package aero.panasonic.companion.view.appinfo

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

internal class LanguageAdapter(
    val appConfiguration: AppConfiguration,
    private val mList: List<LanguageItem>,
    val languageControlManager: LanguageControlManager,
    onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    var selectedPosition = -1
    var itemClickListener: OnItemClickListener? = onItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pacm_language_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (appConfiguration.languageMode()== AppConfiguration.LanguageMode.ENGLISH_LANGUAGE) {
            holder.textView.text = mList[position].languageName
      } else {
           holder.textView.text = mList[position].languageDisplayText
         }

        // The listener is read at tap time, so replacing or nulling itemClickListener later takes
        // effect without a rebind; the position is the value captured when the row was bound.
        holder.itemView.setOnClickListener {
            itemClickListener?.onDialogOpened(mList[position].languageName, mList, position)
        }


        // The check mark follows isDefaultLang, and both branches set visibility because a
        // recycled holder keeps the previous row's state.
        if(mList[position].isDefaultLang){
            holder.checkImageView.visibility = View.VISIBLE
        }else{
            holder.checkImageView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.language_title)
        val checkImageView: ImageView = itemView.findViewById(R.id.language_select_cb)

    }

    interface OnItemClickListener {
        fun onDialogOpened(selected: String, mList: List<LanguageItem>, position: Int)
    }
}
