package fm.welvilin.live.ui.room.listener

import android.widget.ImageView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.config.LiveConfig

/**
 * Ignores the Long it receives; any emission marks the like button as selected.
 */
internal class LikeSelectedObserver(private val fragment: RoomFragment) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        fragment.requireView().findViewById<ImageView>(R.id.like).isSelected = true
        // Stores the selected state under "<room id>_likeSelected"; the value saved is always
        // true.
        LiveConfig.putExtra(fragment.room.id + "_likeSelected",
                fragment.requireView().findViewById<ImageView>(R.id.like).isSelected)
    }
}
