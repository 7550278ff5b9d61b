package app.newrelease.episodes;

/**
 * Passes a groupBy value only when EpisodeGrouper.groupByBehavior has a mapper for it.
 */
public final class GroupBehaviorPredicate<T> implements o3.a.i0.j {
    
    public static final GroupBehaviorPredicate INSTANCE = new GroupBehaviorPredicate<>();

    @Override
    public final boolean test(Object o) {
        Integer it = (Integer) o;
        p3.u.b.p.d(it, "it");
        return EpisodeGrouper.groupByBehavior.containsKey(it);
    }

}
