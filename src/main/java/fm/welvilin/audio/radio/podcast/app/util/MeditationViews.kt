package fm.welvilin.audio.radio.podcast.app.util

import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.meditation.model.MeditationState
import fm.welvilin.meditation.utils.PlaybackState

/**
 * Shows a meditation sound's slot state on its row: selected while it plays, and the state's word
 * (loading, playing, paused, error) in the row's state text; a sound outside the mix shows none.
 */
fun updatePlayState(state: MeditationState?, view: View) {
    val playbackState = state?.playbackState
    view.isSelected = playbackState == PlaybackState.PLAYING
    val text = view.findViewById<TextView>(R.id.meditation_state) ?: return
    text.setText(when (playbackState) {
        PlaybackState.PRELOAD, PlaybackState.DOWNLOADING, PlaybackState.PREPARE -> R.string.meditation_state_loading
        PlaybackState.ACTIVE, PlaybackState.PLAYING -> R.string.meditation_state_playing
        PlaybackState.PAUSED, PlaybackState.STOPPED -> R.string.meditation_state_paused
        PlaybackState.ERROR -> R.string.meditation_state_error
        else -> R.string.meditation_state_none
    })
}
