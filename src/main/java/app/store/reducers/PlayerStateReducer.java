/*
 * Applies player channel events to a held ChannelActions2 state under a lock. Updates, errors and
 * comment-count changes are passed with the current value to the ChannelReducer helper, and a
 * reset builds a fresh ChannelActions2.
 */
package app.store.reducers;

import java.util.Objects;

import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class PlayerStateReducer extends Subject<ChannelActions2, ChannelReducer> {
    public PlayerStateReducer(ChannelActions2 channelActions2, ChannelReducer channelReducer) {
        super(channelActions2, channelReducer);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        ChannelActions2 channelActions2;
        synchronized (this) {
            // A null here means no update. Later checks may overwrite it, and an event matching
            // several classes keeps the last result.
            if (ChannelReducer.UpdateAction.class.isAssignableFrom(event.getClass())) {
                channelActions2 = ((ChannelReducer) this.key).update((ChannelActions2) this.value, (ChannelReducer.UpdateAction) event);
            } else {
                channelActions2 = null;
            }
            if (ChannelReducer.ResetAction.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((ChannelReducer) this.key);
                // Reset discards value for a new ChannelActions2(). c is only checked for null.
                channelActions2 = new ChannelActions2();
            }
            if (ChannelReducer.ErrorAction.class.isAssignableFrom(event.getClass())) {
                ((ChannelReducer) this.key).error((ChannelActions2) this.value, (ChannelReducer.ErrorAction) event);
                // The error action always ends in a NullPointerException
                throw null;
            }
            // Only reached when the event is not an ErrorAction, since that branch leaves handle
            // by throwing.
            if (ChannelReducer.UpdateCommentCountAction.class.isAssignableFrom(event.getClass())) {
                channelActions2 = ((ChannelReducer) this.key).updateCommentCount((ChannelActions2) this.value, (ChannelReducer.UpdateCommentCountAction) event);
            }
            // A null result from update or updateCommentCount leaves value as it was.
            if (channelActions2 != null) {
                setValue(channelActions2);
            }
        }
    }
}
