/*
 * Lets through only grouping modes registered in EpisodeGrouper.groupByBehavior, so unregistered
 * modes never reach the mapper lookup; with the current registry only 1 passes.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

public final class GroupBehaviorPredicate<T> implements io.reactivex.functions.Predicate {
    
    public static final GroupBehaviorPredicate INSTANCE = new GroupBehaviorPredicate<>();

    @Override
    public final boolean test(Object o) {
        Integer it = (Integer) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return EpisodeGrouper.groupByBehavior.containsKey(it);
    }

}
