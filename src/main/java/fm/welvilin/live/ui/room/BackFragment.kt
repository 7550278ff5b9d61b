package fm.welvilin.live.ui.room

import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment

/**
 * A room page that may handle the back key itself: RoomActivity asks the fragment in its container
 * first, and closes only when [onBackPressed] returns false.
 */
abstract class BackFragment : BaseFragment() {

    /** True when the fragment has handled back (and the activity stays open). */
    open fun onBackPressed(): Boolean = false
}
