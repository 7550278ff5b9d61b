/*
 * Runs an upstream Single on observeScheduler, posts its events through EpisodeUpdateResultPoster,
 * and delivers the plain value on the io scheduler.
 */
package data.localdb.extension;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEventSchedulerTransformer<Upstream, Downstream> implements SingleTransformer {
    public static final UpdateEventSchedulerTransformer INSTANCE = new UpdateEventSchedulerTransformer<>();

    @Override
    public final SingleSource apply(Single upstream) {
        Intrinsics.checkParameterIsNotNull(upstream, "upstream");
        // map comes before observeOn, so events are posted before the switch to io.
        return upstream.subscribeOn(LocalDbExtensionsKt.observeScheduler).map(EpisodeUpdateResultPoster.INSTANCE).observeOn(Schedulers.io());
    }
}
