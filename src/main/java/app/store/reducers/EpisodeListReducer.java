/*
 * Maintains the channel episode list state under synchronized(this), handing most event types to
 * the key reducer. Updates and comment-count changes are computed by key from the current value. A
 * reset replaces the state with a new empty ChannelActions2. Errors go to key.error without
 * assigning a result, so setValue is skipped for them.
 */
package app.store.reducers;

import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class EpisodeListReducer extends Subject<ChannelActions2, ChannelReducer> {

    public EpisodeListReducer(ChannelActions2 state, ChannelReducer key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            ChannelActions2 result = null;
            Class<?> clazz = message.getClass();
            if (ChannelReducer.UpdateAction.class.isAssignableFrom(clazz)) {
                result = key.update(value, (ChannelReducer.UpdateAction) message);
            }

            if (ChannelReducer.ResetAction.class.isAssignableFrom(clazz)) {
                result = new ChannelActions2();
            }

            if (ChannelReducer.ErrorAction.class.isAssignableFrom(clazz)) {
                // error() never returns normally
                key.error(value, (ChannelReducer.ErrorAction) message);
            }

            if (ChannelReducer.UpdateCommentCountAction.class.isAssignableFrom(clazz)) {
                result = key.updateCommentCount(value, (ChannelReducer.UpdateCommentCountAction) message);
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
