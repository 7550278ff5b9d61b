/*
 * Holds channel recommendation state. When a recommendation result arrives, the action it carries
 * becomes the new state as is, with no merging, and every other event is ignored. Handling is
 * serialized by synchronized(this).
 */
package app.store.reducers;

import app.data.recommend.channel.ChannelRecommendAction;
import app.data.recommend.channel.ChannelRecommendRequests;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class PlaybackReducer extends Subject<ChannelRecommendAction, ChannelRecommendRequests> {
    public PlaybackReducer(ChannelRecommendAction state, ChannelRecommendRequests key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            ChannelRecommendAction result = null;
            Class<?> clazz = message.getClass();
            if (ChannelRecommendRequests.ChannelRecommendResult.class.isAssignableFrom(clazz)) {
                result = ((ChannelRecommendRequests.ChannelRecommendResult) message).action;
            }
            // A result whose action is null is not published.
            if (result != null) {
                setValue(result);
            }
        }
    }
}
