/*
 * Emits each loaded LiveRoomList on TopicDetailFragment's liveEventBus as a pair with a null
 * error. Subscribers tell success from failure by which side of the pair is set.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailFragment;
import fm.welvilin.live.data.model.LiveRoomList;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class TopicDetailLiveRoomsConsumer<T> implements Consumer<LiveRoomList> {
    public final TopicDetailFragment fragment;

    public TopicDetailLiveRoomsConsumer(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(LiveRoomList it) {
        this.fragment.liveEventBus.onNext(new Pair<>(it, null));
    }
}
