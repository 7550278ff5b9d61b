package app.store.reducers;

import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class EpisodeListReducer extends i<ChannelActions2, ChannelReducer> {

    public EpisodeListReducer(ChannelActions2 state, ChannelReducer key) {
        super(state, key);
    }

    @Override
    public void a(a message) {
        synchronized (this) {
            ChannelActions2 result = null;
            Class<?> clazz = message.getClass();
            if (ChannelReducer.UpdateAction.class.isAssignableFrom(clazz)) {
                result = c.update(b_3, (ChannelReducer.UpdateAction) message);
            }

            if (ChannelReducer.ResetAction.class.isAssignableFrom(clazz)) {
                result = new ChannelActions2();
            }

            // This branch never assigns result, so an ErrorAction passes nothing on unless a later
            // branch also matches.
            if (ChannelReducer.ErrorAction.class.isAssignableFrom(clazz)) {
                // error() never returns normally
                c.error(b_3, (ChannelReducer.ErrorAction) message);
            }

            if (ChannelReducer.UpdateCommentCountAction.class.isAssignableFrom(clazz)) {
                // Checked last, so this branch overrides any earlier match for the same message.
                result = c.updateCommentCount(b_3, (ChannelReducer.UpdateCommentCountAction) message);
            }

            if (result != null) {
                a(result);
            }
        }
    }
}
