package fm.welvilin.audio.radio.podcast.ui.community.channel

import android.view.View
import app.playback.event.UiChangeEvent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity

/*
 * ChannelPostsFragment's names for members of other areas' classes.
 */

/** The play bar's change ([UiChangeEvent.changeType]). */
internal val UiChangeEvent.status get() = changeType

/** The bar shown at the bottom of the screen for the current media ([BaseActivity.getPlayerBarView]). */
internal val BaseActivity.playerBar: View? get() = playerBarView
