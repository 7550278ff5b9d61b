/*
 * Holds the meditation category list as a CacheEntryState, built either from a list passed with
 * false, from the parent's defaults, or from a loading flag alone.
 */
package app.store.meditation;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.MeditationCategory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationCategoriesListState extends CacheEntryState<List<? extends MeditationCategory>> {

    public MeditationCategoriesListState(List<MeditationCategory> list) {
        super(list, false);
        // The null check can only run after super, so the parent receives the list before a null
        // is rejected.
        Intrinsics.checkParameterIsNotNull(list, "list");
    }

    public MeditationCategoriesListState() {
    }

    public MeditationCategoriesListState(boolean isLoading) {
        super(isLoading);
    }
}
