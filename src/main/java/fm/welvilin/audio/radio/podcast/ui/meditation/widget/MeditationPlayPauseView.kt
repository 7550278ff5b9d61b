package fm.welvilin.audio.radio.podcast.ui.meditation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The meditation player's play/pause button: a tap asks pause while it shows playing, else play,
 * and the button turns to the other state.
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

    fun setPlayPauseListener(listener: OnPlayPauseListener) {
        this.listener = listener
    }
}
