/*
 * Expands one batch action into a stream of its followed-topic entities and records each entity's
 * tag into the shared added or removed list as the entity passes.
 */
package app.data.store.post;

import app.data.prefs.BatchBuffer;
import app.sync.entity.FollowedTopic;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EntityBatchMapper<T, R> implements Function<BatchBuffer.BatchAction, Observable<FollowedTopic>> {
    public final ArrayList addedIds;
    public final ArrayList removedIds;

    public EntityBatchMapper(ArrayList arrayList, ArrayList arrayList2) {
        this.addedIds = arrayList;
        this.removedIds = arrayList2;
    }

    @Override
    public final Observable<FollowedTopic> apply(BatchBuffer.BatchAction batchAction) {
        Intrinsics.checkParameterIsNotNull(batchAction, "it");
        // The lists fill up as a side effect of emission, so they are complete only once the
        // returned stream has been fully consumed.
        return Observable.fromIterable(batchAction.data).doOnNext(new EntityCollector(this, batchAction));
    }
}
