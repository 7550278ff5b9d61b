package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Wraps one sorted group's episode list, together with that group's GroupKey, into an
 * EpisodeGroup.
 */
public final class GroupObservableMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    
    public final io.reactivex.observables.GroupedObservable groupObservable;

    public GroupObservableMapper(io.reactivex.observables.GroupedObservable b) {
        this.groupObservable = b;
    }
    
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "list");
        io.reactivex.observables.GroupedObservable bVar = groupObservable;
        Intrinsics.checkExpressionValueIsNotNull(bVar, "episodeGroupObservable");
        Object obj2 = bVar.getKey();
        // The value cast to GroupKey must not be null. Otherwise throw null raises a
        // NullPointerException.
        if (obj2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        GroupKey gk = (GroupKey) obj2;
        int size = list.size();
        io.reactivex.observables.GroupedObservable bVar2 = groupObservable;
        Intrinsics.checkExpressionValueIsNotNull(bVar2, "episodeGroupObservable");
        Object obj3 = bVar2.getKey();
        if (obj3 != null) {
            Intrinsics.checkExpressionValueIsNotNull(obj3, "episodeGroupObservable.key!!");
            return new EpisodeGroup((GroupKey) obj3, list);
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
