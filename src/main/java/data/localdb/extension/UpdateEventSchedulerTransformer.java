package data.localdb.extension;

import o3.a.d0;
import o3.a.e0;
import o3.a.z;

import p3.u.b.p;

public final class UpdateEventSchedulerTransformer<Upstream, Downstream> implements e0 {
    public static final UpdateEventSchedulerTransformer INSTANCE = new UpdateEventSchedulerTransformer<>();

    @Override
    public final d0 a(z upstream) {
        p.d(upstream, "upstream");
        // Upstream results pass through EpisodeUpdateResultPoster between the two scheduler
        // arguments, in this order.
        return upstream.b(LocalDbExtensionsKt.observeScheduler).c(EpisodeUpdateResultPoster.INSTANCE).a(o3.a.o0.a.c);
    }
}
