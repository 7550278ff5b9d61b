package app.store.reducers

import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import io.reactivex.Observable

/** The meditation mixes as a plain list, each time the mix list state changes. */
fun StateObservables.observeMeditation(): Observable<MutableList<MeditationCombination>> =
        observeMeditationCombinations().map { ArrayList<MeditationCombination>(it) }
