package fm.welvilin.audio.radio.podcast.ui.meditation

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.deeplink.RouteLauncher
import app.image.glide.ImageLoader
import app.store.reducers.RootStore
import app.util.CommonHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.app.util.updatePlayState
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.meditation.manager.MeditationManager
import fm.welvilin.meditation.model.MeditationState
import javax.inject.Inject

/**
 * The sounds of one meditation category. A sound that is in the mix (one of its three slots) shows
 * its slot's playback state; its row is kept in [itemViews] under the slot's index so that a state
 * change redraws just that row. A tap plays or pauses a sound of the mix, or puts another sound
 * into the focused slot (a premium one only for a premium user).
 */
class MeditationCategoryAdapter @Inject constructor(val meditationManager: MeditationManager) :
        BaseQuickAdapter<MeditationMusic, BaseViewHolder>(R.layout.item_meditation_music) {

    @Inject
    internal lateinit var mRootStore: RootStore

    /** The slots' last states, as MeditationManager.observeStateChanged gave them. */
    var states: Array<MeditationState?>? = null

    /** The row showing each slot's sound (index = slot), or null when it is not on screen. */
    val itemViews = arrayOfNulls<View>(3)

    override fun convert(helper: BaseViewHolder, item: MeditationMusic) {
        val view = helper.itemView
        view.findViewById<TextView>(R.id.title).text = item.title
        ImageLoader.loadCover(view.context, item.icon, view.findViewById<ImageView>(R.id.image_view_cover))
        // A recycled row no longer shows the sound it showed before.
        for (i in itemViews.indices) {
            if (itemViews[i] === view) itemViews[i] = null
        }
        val index = meditationManager.indexMusic(item)
        if (index in itemViews.indices) {
            itemViews[index] = view
            updatePlayState(states?.getOrNull(index), view)
        } else {
            updatePlayState(null, view)
        }
        view.setOnClickListener {
            val slot = meditationManager.indexMusic(item)
            if (slot >= 0) {
                meditationManager.toggleMusic(slot)
            } else if (item.premium && !CommonHelpers.isPremium(mRootStore.userProperties)) {
                // A premium sound stays behind the premium page, as a premium mix does.
                RouteLauncher.openPremium(view.context as? Activity, "zen_mode")
            } else {
                meditationManager.data.addMusic(meditationManager.data.currentFocusPosition, item)
            }
        }
    }
}
