/*
 * Binds each Channel into a card row showing its title, formatted subscriber count, author, cover
 * thumbnail and paid-channel mark. onCreateDefViewHolder wraps every row in NewTagViewHolder,
 * which is the only holder type convert binds. Taps on a row's container go to a
 * TagChannelClickListener built from this adapter and the channel. Unless isNewTag is set, the
 * last data row gets an extra bottom margin and no divider, and every other row is reset to zero
 * margin with a visible divider.
 */
package fm.welvilin.audio.radio.podcast.ui.tag

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.channel.tag.TagChannelClickListener
import app.deeplink.AppUtils
import app.image.glide.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audiobook.radio.podcastz.R as ResR
import javax.inject.Inject

class NewTagAdapter @Inject constructor() : BaseQuickAdapter<Channel, BaseViewHolder>(ResR.layout.jx) {
    @JvmField
    var listener: OnChannelDeleteListener? = null
    /**
     * When true, the last row gets no special treatment, so every row keeps zero bottom margin and
     * a visible divider.
     */
    var isNewTag = false
    protected override fun convert(holder: BaseViewHolder, channel: Channel) {
        // Rows whose holder is not a NewTagViewHolder are left unbound.
        if (holder is NewTagViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.textViewTitle).text = channel.title
            holder.itemView.findViewById<TextView>(R.id.textViewSubCount).text = AppUtils.formatCount(channel.subCount)
            // TextUtils.isEmpty treats a null author and an empty author alike; INVISIBLE rather
            // than GONE keeps the author's space in the row.
            if (TextUtils.isEmpty(channel.author)) {
                holder.itemView.findViewById<TextView>(R.id.textViewAuthor).visibility = View.INVISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textViewAuthor).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textViewAuthor).text = channel.author
            }
            ImageLoader.loadChannelThumb(holder.itemView.context, channel, holder.itemView.findViewById<ImageView>(R.id.imageViewCover))
            // The null check lets the row work with a layout that has no mark view.
            if (holder.itemView.findViewById<ImageView>(R.id.imageViewMark) != null) {
                holder.itemView.findViewById<ImageView>(R.id.imageViewMark).visibility = if (channel.isPaymentChannel) View.VISIBLE else View.GONE
            }
            holder.itemView.contentDescription = channel.title
            // A new listener is attached on every bind, so a recycled row always reports the
            // channel it currently shows.
            holder.itemView.findViewById<FrameLayout>(R.id.frameLayoutContainer).setOnClickListener(TagChannelClickListener(this, channel))
            if (!isNewTag) {
                // The last data row sits at data.size - 1 + headerLayoutCount; for example, 5
                // channels below 1 header put it at position 5.
                if (holder.layoutPosition == data.size - 1 + headerLayoutCount) {
                    val params = holder.itemView.findViewById<CardView>(R.id.cardView).getLayoutParams() as RecyclerView.LayoutParams
                    // The return below keeps the reset code that follows from undoing this margin
                    // and the hidden divider.
                    params.bottomMargin = holder.itemView.getContext().getResources().getDimensionPixelSize(ResR.dimen.bp)
                    holder.itemView.findViewById<View>(R.id.viewDivider).visibility = View.GONE
                    return
                }
            }
            // Every other row resets its margin and divider, because a recycled view may have been
            // the last row before.
            val params = holder.itemView.findViewById<CardView>(R.id.cardView).getLayoutParams() as RecyclerView.LayoutParams
            params.bottomMargin = 0
            holder.itemView.findViewById<View>(R.id.viewDivider).visibility = View.VISIBLE
        }
    }

    /**
     * Wrapping the inflated row in NewTagViewHolder is what lets convert's type check pass.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view: View = getItemView(mLayoutResId, parent)
        return NewTagViewHolder(view)
    }

    class NewTagViewHolder(itemView: View) : BaseViewHolder(itemView)
    interface OnChannelDeleteListener {
        fun onChannelDelete(channel: Channel?)
    }
}
