/*
 * Maps a MeditationCombinationListState to a list that holds the combination whose id matches the
 * player's combinationId, or to an empty list if none matches. The loop is a linear first-match
 * search, so any later entries with the same id are ignored.
 */
package app.meditation.ui;

import kotlin.jvm.internal.Intrinsics;

import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

import java.util.Iterator;

import kotlin.collections.EmptyList;

public final class CombinationFinder<T, R> implements io.reactivex.functions.Function<T, R> {
    public final MeditationPlayerActivity activity;

    public CombinationFinder(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public Object apply(Object obj) {
        MeditationCombinationListState meditationCombinationListState = (MeditationCombinationListState) obj;
        Object t;
        Intrinsics.checkParameterIsNotNull(meditationCombinationListState, "it");
        Iterator it2 = meditationCombinationListState.iterator();
        while (true) {
            if (it2.hasNext()) {
                t = it2.next();
                // Intrinsics.areEqual is null-safe, so a null combinationId matches a combination
                // whose id is null. For example, with ids [a, b, c] and combinationId b the result
                // is [b]. With combinationId d the iterator runs out, t becomes null and EmptyList
                // is returned.
                if (Intrinsics.areEqual((Object) this.activity.combinationId, (Object) ((MeditationCombination) t).getId())) {
                    break;
                }
            } else {
                t = null;
                break;
            }
        }
        MeditationCombination meditationCombination = (MeditationCombination) t;
        return meditationCombination != null ? CollectionUtils.listOf(meditationCombination) : EmptyList.INSTANCE;
    }
}
