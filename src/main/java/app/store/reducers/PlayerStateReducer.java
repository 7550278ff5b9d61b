package app.store.reducers;

import java.util.Objects;

import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;

import n3.rx.flow.a;
import n3.rx.flow.i;

public final class PlayerStateReducer extends i<ChannelActions2, ChannelReducer> {
    public PlayerStateReducer(ChannelActions2 channelActions2, ChannelReducer channelReducer) {
        super(channelActions2, channelReducer);
    }

    @Override // n3.a.a.a.i
    public void a(a event) {
        ChannelActions2 channelActions2;
        synchronized (this) {
            if (ChannelReducer.UpdateAction.class.isAssignableFrom(event.getClass())) {
                channelActions2 = ((ChannelReducer) this.c).update((ChannelActions2) this.b_3, (ChannelReducer.UpdateAction) event);
            } else {
                // Null marks an unmatched event. a can run only for Update, Reset and
                // UpdateCommentCount.
                channelActions2 = null;
            }
            if (ChannelReducer.ResetAction.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((ChannelReducer) this.c);
                // Reset discards b_3 for a new ChannelActions2(). c is only checked for null.
                channelActions2 = new ChannelActions2();
            }
            if (ChannelReducer.ErrorAction.class.isAssignableFrom(event.getClass())) {
                ((ChannelReducer) this.c).error((ChannelActions2) this.b_3, (ChannelReducer.ErrorAction) event);
                // The error action always ends in a NullPointerException
                throw null;
            }
            if (ChannelReducer.UpdateCommentCountAction.class.isAssignableFrom(event.getClass())) {
                channelActions2 = ((ChannelReducer) this.c).updateCommentCount((ChannelActions2) this.b_3, (ChannelReducer.UpdateCommentCountAction) event);
            }
            if (channelActions2 != null) {
                a(channelActions2);
            }
        }
    }
}
