/*
 * Updates the mini meditation bar's timer text on each emitted tick, reading the shared start time
 * from the LongRef at the moment of each tick.
 */
package app.meditation.minibar

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.meditation.minibar.MiniMeditationBarFragment
import fm.welvilin.audio.radio.podcast.ui.views.MarqueeTextView
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer as g

class MiniBarTimerConsumer(
    private val fragment: MiniMeditationBarFragment,
    private val zenTime: Long,
    private val playStartTime: Ref.LongRef
) : g<Long> {
    override fun accept(time: Long) {
        val timerTextView: MarqueeTextView = fragment.requireView().findViewById(R.id.timerTextView)
        // Ticks are scaled by 1000, so tick 5 with a zenTime of 600000 passes 595000.
        timerTextView.text = MiniMeditationBarFragment.formatTimerText(
            fragment,
            zenTime - time * 1000,
            playStartTime.element
        )
    }
}
