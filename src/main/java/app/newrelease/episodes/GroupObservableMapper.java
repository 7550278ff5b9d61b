package app.newrelease.episodes;

import java.util.List;

/**
 * Wraps one sorted group's episode list, together with that group's GroupKey, into an
 * EpisodeGroup.
 */
public final class GroupObservableMapper<T, R> implements o3.a.i0.i<T, R> {
    
    public final o3.a.k0.b groupObservable;

    public GroupObservableMapper(o3.a.k0.b b) {
        this.groupObservable = b;
    }
    
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        p3.u.b.p.d(list, "list");
        o3.a.k0.b bVar = groupObservable;
        p3.u.b.p.a(bVar, "episodeGroupObservable");
        Object obj2 = bVar.a;
        // The value cast to GroupKey must not be null. Otherwise throw null raises a
        // NullPointerException.
        if (obj2 == null) {
            p3.u.b.p.c();
            throw null;
        }
        GroupKey gk = (GroupKey) obj2;
        int size = list.size();
        o3.a.k0.b bVar2 = groupObservable;
        p3.u.b.p.a(bVar2, "episodeGroupObservable");
        Object obj3 = bVar2.a;
        if (obj3 != null) {
            p3.u.b.p.a(obj3, "episodeGroupObservable.key!!");
            return new EpisodeGroup((GroupKey) obj3, list);
        }
        p3.u.b.p.c();
        throw null;
    }
}
