/*
 * List of Channel objects with lookup by cid.
 */
package fm.welvilin.audio.radio.podcast.data.store.mychannel;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class MyChannels extends ArrayList<Channel> {

    public MyChannels() {
    }

    public MyChannels(@NonNull List<Channel> subscriptions) {
        super();
        addAll(subscriptions);
    }

    /**
     * Scans the whole list without stopping, so with duplicate cids the last match wins; with no
     * match it returns a new empty Channel, not null.
     */
    public Channel getChannel(@NonNull String cId) {
        Channel channel = new Channel();

        for (Channel item : this) {
            if (item.getCid().equals(cId)) {
                channel = item;
            }
        }

        return channel;
    }
}
