/*
 * Turns a SearchState's episodes into sorted EpisodeGroup lists for the new-release screen. Mode 0
 * wraps every episode in one group with an empty cid. Other modes run an RxJava pipeline that
 * looks up an EpisodeGroupMapper in groupByBehavior, groups episodes by the key it returns, sorts
 * each group with EpisodeTimestampComparator and finally sorts the groups with
 * GroupReleaseDateComparator. The pipeline is synchronous to the caller because it ends in
 * blockingGet.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.store.newrelease.SearchState;
import app.live.room.setup.broadcaster.CollectionUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.newrelease.EpisodeNewReleaseEpisodesMapper;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class EpisodeGrouper {

    /**
     * Registry of grouping modes: only mode 1, backed by DefaultEpisodeGrouper, is present, and
     * GroupBehaviorPredicate checks membership here.
     */
    public static final Map<Integer, EpisodeGroupMapper> groupByBehavior =
            CollectionUtils.mapOf(new Pair(1, new DefaultEpisodeGrouper()));

    /**
     * Splits the episodes into groups for the given grouping mode (0 means a single group)
     * and sorts episodes and groups by the given order (1 means reversed).
     */
    public static final List<EpisodeGroup> getGroup(SearchState state, int groupBy, int order) {
        Intrinsics.checkParameterIsNotNull(state, "$this$getGroup");
        List group;
        if (groupBy == 0) {
            // This is a single group keyed by an empty cid and no channel; its episodes keep the
            // order the state supplies, with no sorting applied.
            group = CollectionUtils.listOf(
                    new EpisodeGroup(new GroupKey("", null),
                            (ArrayList) state.lockInvoke(EpisodeNewReleaseEpisodesMapper.INSTANCE)));
        } else {
            // A mode missing from the registry is dropped by the filter, so the stream is empty
            // and the result is an empty list; e.g. groupBy 2 yields no groups. Both flatMaps pass
            // delayErrors false and unbounded concurrency, so an error ends the stream at once.
            group = (List) io.reactivex.Observable.just(Integer.valueOf(groupBy))
                    .filter(GroupBehaviorPredicate.INSTANCE)
                    .flatMap(new io.reactivex.functions.Function() {
                        @Override // io.reactivex.functions.Function
                        public Object apply(Object o) {
                            Integer num = (Integer) o;
                            Intrinsics.checkParameterIsNotNull(num, "it");
                            return io.reactivex.Observable.fromIterable((ArrayList) state.lockInvoke(EpisodeNewReleaseEpisodesMapper.INSTANCE));
                        }
                    }, false, Integer.MAX_VALUE)
                    .groupBy(new io.reactivex.functions.Function() {
                        @Override // io.reactivex.functions.Function
                        public Object apply(Object o) {
                            Episode episode = (Episode) o;
                            Intrinsics.checkParameterIsNotNull(episode, "it");
                            // Grouping is by GroupKey, whose equals and hashCode use only cid, so
                            // episodes with the same cid end up in one group.
                            Object b = groupByBehavior.get(groupBy);
                            if (b != null) {
                                return ((EpisodeGroupMapper) b).toGroup(episode);
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    })
                    .flatMap(new io.reactivex.functions.Function() {
                        @Override // io.reactivex.functions.Function
                        public final Object apply(Object o) {
                            io.reactivex.observables.GroupedObservable episodeGroupObservable = (io.reactivex.observables.GroupedObservable) o;
                            Intrinsics.checkParameterIsNotNull(episodeGroupObservable, "episodeGroupObservable");
                            // Order 1 reverses the timestamp comparator, while 0 and any other
                            // value use it as is; the same rule picks the comparator used to sort
                            // the groups themselves.
                            return episodeGroupObservable.toSortedList(
                                    (order != 0 ?
                                            (order != 1 ? new EpisodeTimestampComparator() :
                                                    Collections.reverseOrder(new EpisodeTimestampComparator())) :
                                            new EpisodeTimestampComparator()))
                                    .toObservable().map(new GroupObservableMapper<>(episodeGroupObservable));
                        }
                    }, false, Integer.MAX_VALUE).toSortedList(
                            (order != 0 ? (order != 1 ? new GroupReleaseDateComparator() :
                                    Collections.reverseOrder(new GroupReleaseDateComparator())) :
                                    new GroupReleaseDateComparator()))
                    .blockingGet();
            Intrinsics.checkExpressionValueIsNotNull(group, "Observable.just(groupBy)\u2026           .blockingGet()");
        }
        return group;
    }
}
