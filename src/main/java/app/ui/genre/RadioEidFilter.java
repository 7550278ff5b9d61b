/*
 * RxJava predicate that passes an episode id only when the adapter's loaded-episode map already
 * has it as a key; the map is read on every test, so later additions count.
 */
package app.ui.genre;

import fm.welvilin.audio.radio.podcast.ui.radio.RadioBaseAdapter;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class RadioEidFilter<T> implements Predicate<String> {

    public final RadioBaseAdapter adapter;

    public RadioEidFilter(RadioBaseAdapter radioBaseAdapter) {
        this.adapter = radioBaseAdapter;
    }

    @Override
    public boolean test(String str) {
        String str2 = str;
        Intrinsics.checkParameterIsNotNull(str2, "eid");
        return this.adapter.getMLoadedRadiosEpisodes().containsKey(str2);
    }
}
