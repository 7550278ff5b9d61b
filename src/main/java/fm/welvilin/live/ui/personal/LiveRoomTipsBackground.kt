package fm.welvilin.live.ui.personal

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.image.glide.GlideApp

/** The backdrop of the profile's room card: the room's cover, cropped to the card. */
class LiveRoomTipsBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** Shows the cover at [url] (nothing while it is null). */
    fun setCover(url: String?) {
        if (url.isNullOrEmpty()) {
            GlideApp.with(context).clear(this)
            setImageDrawable(null)
            return
        }
        GlideApp.with(context).asDrawable().load(url).into(this)
    }
}
