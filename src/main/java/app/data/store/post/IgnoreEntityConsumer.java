/*
 * Entity consumer that does nothing with each followed topic; a single shared INSTANCE is exposed.
 */
package app.data.store.post;

import app.sync.entity.FollowedTopic;
import io.reactivex.functions.Consumer;

public final class IgnoreEntityConsumer<T> implements Consumer<FollowedTopic> {
    public static final IgnoreEntityConsumer INSTANCE = new IgnoreEntityConsumer();

    @Override
    public final void accept(FollowedTopic followedTopic) {
    }
}
