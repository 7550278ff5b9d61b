/*
 * Reports a failure to TopicDetailFragment's liveEventBus as a pair of null and the throwable, the
 * error form of the pair TopicDetailLiveRoomsConsumer emits. It then passes the same throwable on
 * to one more handler.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailFragment;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class TopicDetailErrorConsumer<T> implements Consumer<Throwable> {
    public final TopicDetailFragment fragment;

    public TopicDetailErrorConsumer(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        this.fragment.liveEventBus.onNext(new Pair<>(null, throwable));
        w3.a.a.d_5.a(throwable);
    }
}
