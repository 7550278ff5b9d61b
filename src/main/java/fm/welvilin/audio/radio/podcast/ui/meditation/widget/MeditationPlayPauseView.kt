package fm.welvilin.audio.radio.podcast.ui.meditation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The meditation player's play/pause button: a tap asks pause while it shows playing, else play,
 * and the button turns to the other state; the player sets the state the mix is in.
 */
class MeditationPlayPauseView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnPlayPauseListener {
        fun onPlayClick()

        fun onPauseClick()
    }

    private var listener: OnPlayPauseListener? = null

    var isPlaying: Boolean = false
        set(value) {
            field = value
            isSelected = value
            setText(if (value) R.string.meditation_pause else R.string.meditation_play)
        }

    init {
        isPlaying = false
        setOnClickListener {
            if (isPlaying) listener?.onPauseClick() else listener?.onPlayClick()
            isPlaying = !isPlaying
        }
    }

    /** Shows the playing state, whose tap pauses (the label changes at once, animate or not). */
    fun showPauseIcon(animate: Boolean) {
        isPlaying = true
    }

    /** Shows the paused state, whose tap plays. */
    fun showPlayIcon(animate: Boolean) {
        isPlaying = false
    }

    fun setPlayPauseListener(listener: OnPlayPauseListener) {
        this.listener = listener
    }
}
