/*
 * No-op entity consumer; SplitBatchMapper subscribes with it because EntityCollector already does
 * the useful work as a side effect.
 */
package app.data.store.post;

import app.sync.entity.FollowedTopic;
import io.reactivex.functions.Consumer;

public final class SkipEntityConsumer<T> implements Consumer<FollowedTopic> {
    public static final SkipEntityConsumer INSTANCE = new SkipEntityConsumer();

    @Override
    public final void accept(FollowedTopic followedTopic) {
    }
}
