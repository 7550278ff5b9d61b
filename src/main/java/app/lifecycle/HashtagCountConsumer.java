/*
 * RxJava consumer that casts each emitted item to FollowedTopicState and passes it to
 * reportHashtagCount on the AppLifecycle captured at construction.
 */
package app.lifecycle;

import app.data.store.post.FollowedTopicState;

import io.reactivex.functions.Consumer;

public final class HashtagCountConsumer implements Consumer {
    private final AppLifecycle app;

    public HashtagCountConsumer(AppLifecycle appLifecycle) {
        this.app = appLifecycle;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.reportHashtagCount((FollowedTopicState) o);
    }
}
