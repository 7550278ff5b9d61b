/*
 * Turns the sorted episode list of one RxJava group into an EpisodeGroup carrying that group's
 * key; EpisodeGrouper creates one per GroupedObservable and uses it as the map step after
 * toSortedList.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GroupObservableMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    
    public final io.reactivex.observables.GroupedObservable groupObservable;

    public GroupObservableMapper(io.reactivex.observables.GroupedObservable b) {
        this.groupObservable = b;
    }
    
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkExpressionValueIsNotNull(groupObservable, "episodeGroupObservable");
        // The group's key must be a non-null GroupKey; a null key ends in a NullPointerException
        // before any group is built.
        Object obj2 = groupObservable.getKey();
        if (obj2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        GroupKey gk = (GroupKey) obj2;
        int size = list.size();
        Intrinsics.checkExpressionValueIsNotNull(groupObservable, "episodeGroupObservable");
        Object obj3 = groupObservable.getKey();
        if (obj3 != null) {
            Intrinsics.checkExpressionValueIsNotNull(obj3, "episodeGroupObservable.key!!");
            // The list is wrapped as given, keeping the order that toSortedList produced.
            return new EpisodeGroup((GroupKey) obj3, list);
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
