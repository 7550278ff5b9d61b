package fm.welvilin.audio.radio.podcast.ui.meditation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import fm.welvilin.audio.radio.podcast.app.util.updatePlayState
import fm.welvilin.meditation.model.MeditationState

/**
 * One slot of the meditation player's mix (item1..item3 of layout bg): shows its sound's state
 * (loading, playing, paused, error) in its `meditation_state` text; a tap opens the sound list.
 */
class MeditationPlayItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun updateState(state: MeditationState?) {
        updatePlayState(state, this)
    }
}
