/*
 * Keeps a MyChannels list in step with channel-list events while holding the object's lock, and
 * builds a new list each time. An empty result yields a cleared copy of the current list. A list
 * result replaces the state with the channels it carries. A single channel result inserts that
 * channel at the front, unless a channel with the same cid is already in the list.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;

import app.channel.episodes.ChannelListFactory;

import java.util.ArrayList;

public final class MyChannelsReducer extends n3.rx.flow.Subject<MyChannels, ChannelListFactory> {

    public MyChannelsReducer(MyChannels initialState, ChannelListFactory reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            MyChannels result = null;

            if (ChannelListFactory.EmptyChannelResult.class.isAssignableFrom(action.getClass())) {
                MyChannels state = this.value;
                // clear runs on the new MyChannels, not on the state read from value.
                result = new MyChannels(state);
                result.clear();
            }
            if (ChannelListFactory.ChannelListResult.class.isAssignableFrom(action.getClass())) {
                ChannelListFactory.ChannelListResult realAction = (ChannelListFactory.ChannelListResult) action;
                // A null channel list becomes an empty ArrayList, so the new state is never built
                // from null.
                result = new MyChannels(((realAction.channels != null) ? realAction.channels : new ArrayList<Channel>()));
            }
            if (ChannelListFactory.ChannelResult.class.isAssignableFrom(action.getClass())) {
                MyChannels state = this.value;
                ChannelListFactory.ChannelResult realAction = (ChannelListFactory.ChannelResult) action;

                result = new MyChannels(state);
                // Example: with cids [a, b] and an event for c, the result is [c, a, b]; an event
                // for b leaves [a, b] unchanged.
                boolean merge = true;
                for (Channel channel : result) {
                    // The loop does not stop at the first match; it checks every channel in the
                    // copy.
                    if (channel.getCid().equals(realAction.channel.getCid())) {
                        merge = false;
                    }
                }
                if (merge) {
                    result.add(0, realAction.channel);
                }
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
