/*
 * A RecyclerView adapter over the public data list, whose size alone drives getItemCount.
 * CoverItemTouchHelperCallback swaps entries of that list in place. The layout manager is built on
 * first access through the lazy delegate. The delegate and the delegatedProperties array are
 * exposed as JVM fields. Binding treats a position as a cover if data has an item there, else as
 * the add slot.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.wallet.dialog.CoverItem
import com.bumptech.glide.Glide
import fm.welvilin.audiobook.radio.podcastz.R
import kotlin.reflect.KProperty

/**
 * The profile covers on PersonalEditActivity, three to a row: one slot per cover, then an "add" slot
 * while fewer than five covers are set. A tap on any slot calls [Callback.showCoverMenu] with its
 * index (the add slot's index is the list's size).
 */
class CoverAdapter(private val context: Context) : RecyclerView.Adapter<CoverAdapter.CoverHolder>() {

    interface Callback {
        fun showCoverMenu(index: Int, view: View)
    }

    @JvmField
    var callback: Callback? = null

    @JvmField
    val data = ArrayList<CoverItem>()

    @JvmField
    val layoutManagerDelegate: Lazy<StaggeredGridLayoutManager> = lazy {
        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    val layoutManager: StaggeredGridLayoutManager by layoutManagerDelegate

    fun getData(): ArrayList<CoverItem> = data

    /**
     * Example: 3 covers give 4 items with the add slot at index 3; 5 give 5 with no add slot; more
     * than 5 still give 5, so covers past the fifth are not shown.
     */
    override fun getItemCount(): Int = if (data.size < MAX_COVERS) data.size + 1 else MAX_COVERS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverHolder =
            CoverHolder(LayoutInflater.from(context).inflate(R.layout.personal_cover_item, parent, false))

    override fun onBindViewHolder(holder: CoverHolder, position: Int) {
        // getOrNull returns null past the end, which marks the add slot.
        val item = data.getOrNull(position)
        holder.addView.visibility = if (item == null) View.VISIBLE else View.GONE
        if (item == null) {
            // Clears any pending load on a recycled holder, so a cover that finishes loading later
            // does not appear in the add slot.
            Glide.with(holder.imageView).clear(holder.imageView)
            holder.imageView.setImageDrawable(null)
        } else {
            // A non-empty url is preferred; otherwise the local file is loaded.
            Glide.with(holder.imageView).load(if (item.url.isNullOrEmpty()) item.file else item.url).into(holder.imageView)
        }
        // The position is read at click time, so after a drag the index reported follows the new
        // order; it is -1 while the holder has no position.
        holder.itemView.setOnClickListener { callback?.showCoverMenu(holder.adapterPosition, it) }
    }

    class CoverHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.personal_cover_image)
        val addView: TextView = view.findViewById(R.id.personal_cover_add)
    }

    companion object {
        const val MAX_COVERS = 5

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(CoverAdapter::layoutManager)
    }
}
