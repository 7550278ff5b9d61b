package fm.welvilin.meditation.manager

import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination

/**
 * One change of the meditation mix: the combination after it and the one before.
 */
data class DataTrace(val newData: MeditationCombination, val oldData: MeditationCombination)
