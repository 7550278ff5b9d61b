package fm.welvilin.live.ui.rooms

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import live.rooms.listeners.LanguageItemClickListener
import javax.inject.Inject

/**
 * The language panel of the live rooms (LiveRoomsActivity): one row a language name, the selected
 * one marked; a tap tells [callBack] the row's position and marks it.
 */
class LanguageAdapter @Inject constructor() : BaseQuickAdapter<String, LanguageAdapter.LanguageViewHolder>(R.layout.live_item_language) {

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(view: View, position: Int)
    }

    class LanguageViewHolder(view: View) : BaseViewHolder(view)

    @JvmField
    var listener: OnLanguageSelectedListener? = null

    var callBack: OnLanguageSelectedListener?
        get() = listener
        set(value) {
            listener = value
        }

    private var selected: String? = null

    fun setSelectedLanguage(name: String?) {
        selected = name
        notifyDataSetChanged()
    }

    /** Marks the tapped row's language. */
    fun selectLanguage(name: String?) {
        setSelectedLanguage(name)
    }

    override fun convert(holder: LanguageViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.name).text = item
        holder.itemView.findViewById<View>(R.id.check).visibility = if (item == selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(LanguageItemClickListener(this, item, holder))
    }
}
