package fm.welvilin.live.ui.room

import com.trello.rxlifecycle3.LifecycleTransformer
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment

/**
 * A room page that may handle the back key itself: RoomActivity asks the fragment in its container
 * first, and closes only when [onBackPressed] returns false.
 */
abstract class BackFragment : BaseFragment() {

    /** True when the fragment has handled back (and the activity stays open). */
    open fun onBackPressed(): Boolean = false

    /** True while the fragment is attached to a live activity (events are then handled). */
    fun isAlive(): Boolean = isAdded && !isDetached && activity?.isFinishing == false

    /** The lifecycle binding the broadcaster's streams compose (= bindToLifecycle()). */
    fun <T> lifecycleSubscribe(): LifecycleTransformer<T> = bindToLifecycle()
}
