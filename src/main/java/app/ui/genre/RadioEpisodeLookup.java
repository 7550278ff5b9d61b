/*
 * Maps an episode id to the episode the adapter has loaded for it, for use as an RxJava map step.
 */
package app.ui.genre;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.ui.radio.RadioBaseAdapter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RadioEpisodeLookup<T, R> implements Function<String, RadioEpisode> {

    public final RadioBaseAdapter adapter;
    public RadioEpisodeLookup(RadioBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final RadioEpisode apply(String str) {
        Intrinsics.checkParameterIsNotNull(str, "eid");
        RadioEpisode radioEpisode = adapter.getMLoadedRadiosEpisodes().get(str);
        // An unknown id yields a new empty RadioEpisode rather than null, because RxJava map
        // functions must not return null.
        if (radioEpisode == null) {
            radioEpisode = new RadioEpisode();
        }
        return radioEpisode;
    }
}
