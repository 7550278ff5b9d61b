/*
 * Shows the end-of-live summary for the room passed in the arguments. onCreate reads the room;
 * onViewCreated sets the name and the close button, then fetches the room's current stats on an IO
 * thread and writes them into the views on the main thread. A failed fetch only prints its stack
 * trace and leaves the stat views as the layout has them.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util2.TimeFormatter
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.room.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The broadcaster's page after the live ends: the room's listeners, likes, diamonds and length,
 * and a button that leaves. It gets the broadcast page's arguments ("room").
 */
class BroadcasterClosedFragment : BaseFragment() {

    @Inject
    lateinit var liveDataManager: LiveDataManager

    private lateinit var room: Room

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun layoutResId(): Int = R.layout.screens_broadcaster_closed

    override fun getMainScrollableView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! throw if the fragment was created without arguments or without a "room"
        // parcelable. Reading the room here means it is set before onViewCreated uses it.
        room = arguments!!.getParcelable("room")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.name)!!.text = room.name
        // The close button finishes the whole activity, not just this fragment.
        view.findViewById<View>(R.id.close)!!.setOnClickListener { activity?.finish() }
        lifecycleSubscribe(liveDataManager.getRoomCurStats(room.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                { stats ->
                    view.findViewById<TextView>(R.id.listeners)!!.text = "${stats.count}"
                    // Counts are written as plain decimal strings with no grouping or formatting.
                    view.findViewById<TextView>(R.id.likes)!!.text = "${stats.likeCount}"
                    view.findViewById<TextView>(R.id.diamond)!!.text = "${stats.diamondCount}"
                    // A non-positive length falls back to the time since the room began.
                    val length = if (stats.timeLength <= 0) System.currentTimeMillis() - room.begin else stats.timeLength
                    // TimeFormatter gets either the server's length or the millisecond difference.
                    // For example, timeLength 0 with begin 90,000 ms before now gives 90,000.
                    view.findViewById<TextView>(R.id.time)!!.text = TimeFormatter.format(length)
                },
                { it.printStackTrace() })
    }
}
