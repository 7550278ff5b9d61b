/*
 * Reacts to dispatched events: for each channel in a channel-list event it follows that channel's
 * first topic tag through FollowTopicUtil. It gives no state stream of its own, so stateStream
 * returns the constant AppSchedulers.DISPOSED instead of a live subscription.
 */
package app.data.store.post;

import app.playback.event.BaseEvent;
import app.playback.event.ChannelListEvent;
import app.store.reducers.StateSource;
import app.util2.AppSchedulers;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ChannelTopicSubscriber implements StateSource {

    public final FollowTopicUtil followTopicUtil;

    @Inject
    public ChannelTopicSubscriber(FollowTopicUtil followTopicUtil) {
        Intrinsics.checkParameterIsNotNull(followTopicUtil, "followTopicUtil");

        this.followTopicUtil = followTopicUtil;
    }

    @Override
    public io.reactivex.disposables.Disposable stateStream() {
        return AppSchedulers.DISPOSED;
    }

    @Override
    public void dispatch(BaseEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Any other event type is ignored.
        if (event instanceof ChannelListEvent) {
            for (Channel channel : ((ChannelListEvent) event).channels) {
                // Channels with a null or empty tag list are skipped, and only the first tag is
                // followed; for example, tags [a, b] follow only a.
                if (channel.getTopicTags() != null && channel.getTopicTags().size() > 0) {
                    // The literal "sub" and false go to followTopic unchanged for every channel.
                    followTopicUtil.followTopic(channel.getTopicTags().get(0), "sub", false);
                }
            }
        }
    }
}
