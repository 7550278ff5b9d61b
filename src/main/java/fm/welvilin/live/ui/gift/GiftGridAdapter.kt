package fm.welvilin.live.ui.gift

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.image.glide.GlideApp
import app.ui.Throttler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.gift.GiftInfo
import gift.ui.GiftClickListener
import gift.ui.GiftSelectedCallback

/**
 * One page of the gift panel: the gifts in a grid; a tap (throttled by [clickUtil]) picks the gift
 * through [selectedCallback], and the picked gift's cell is shown selected.
 */
class GiftGridAdapter(val context: Context) : BaseQuickAdapter<GiftInfo, BaseViewHolder>(R.layout.live_item_gift) {

    @JvmField
    var clickUtil: Throttler? = null

    @JvmField
    var selectedCallback: GiftSelectedCallback? = null

    override fun convert(holder: BaseViewHolder, item: GiftInfo) {
        GlideApp.with(context).asDrawable().load(item.iconUrl).into(holder.itemView.findViewById<ImageView>(R.id.icon))
        holder.itemView.findViewById<TextView>(R.id.name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.price).text = item.price.toString()
        holder.itemView.isSelected = selectedCallback?.currentGift?.gift_id == item.gift_id
        holder.itemView.setOnClickListener(GiftClickListener(this, item))
    }
}
