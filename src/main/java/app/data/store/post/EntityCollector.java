/*
 * Side-effect consumer that files each followed-topic entity's tag into the mapper's lists, based
 * on the batch's action code.
 */
package app.data.store.post;

import app.data.prefs.BatchBuffer;
import app.sync.entity.FollowedTopic;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EntityCollector<T> implements Consumer<FollowedTopic> {
    public final EntityBatchMapper mapper;
    public final BatchBuffer.BatchAction batch;

    public EntityCollector(EntityBatchMapper entityBatchMapper, BatchBuffer.BatchAction batchAction) {
        this.mapper = entityBatchMapper;
        this.batch = batchAction;
    }

    @Override
    public final void accept(FollowedTopic followedTopic) {
        // Action 1 appends to addedIds and action 3 to removedIds, while any other code adds
        // nothing; for example, a batch with action 3 and two entities appends both tags to
        // removedIds.
        int i = this.batch.action;
        if (i == 1) {
            ArrayList added = this.mapper.addedIds;
            // Throws if the entity is null, before its tag is read.
            Intrinsics.checkExpressionValueIsNotNull(followedTopic, "entity");
            added.add(followedTopic.getTopicTag());
        } else if (i == 3) {
            ArrayList removed = this.mapper.removedIds;
            Intrinsics.checkExpressionValueIsNotNull(followedTopic, "entity");
            removed.add(followedTopic.getTopicTag());
        }
    }
}
