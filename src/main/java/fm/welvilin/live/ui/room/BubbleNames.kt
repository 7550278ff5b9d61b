package fm.welvilin.live.ui.room

import android.widget.TextView
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout

/** The positions (in populate order) of the bubbles picked in [BubbleLayout]. */
val BubbleLayout.selectedPositions: List<Int>
    get() {
        val bubbles = (0 until childCount).map { getChildAt(it) }.filterIsInstance<TextView>()
        return bubbles.indices.filter { bubbles[it] in selectedViews }
    }
