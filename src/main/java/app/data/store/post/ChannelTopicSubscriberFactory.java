/*
 * Dagger factory that builds a new ChannelTopicSubscriber on each get call, using the
 * FollowTopicUtil its provider supplies.
 */
package app.data.store.post;

import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelTopicSubscriberFactory implements Factory {

    public final Provider<FollowTopicUtil> followTopicUtilProvider;

    public ChannelTopicSubscriberFactory(Provider<FollowTopicUtil> followTopicUtilProvider) {
        this.followTopicUtilProvider = followTopicUtilProvider;
    }

    @Override
    public Object get() {
        // Provider.get runs on every construction, so whether instances share one util depends on
        // that provider's scope.
        return new ChannelTopicSubscriber(followTopicUtilProvider.get());
    }
}
