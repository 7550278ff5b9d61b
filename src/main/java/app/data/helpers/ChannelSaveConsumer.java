/*
 * RxJava Consumer bound to one ChannelHelper and one id at construction. Each emitted value is
 * cast to Channel and handed, with that same id, to saveChannelById.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import io.reactivex.functions.Consumer;

public final class ChannelSaveConsumer implements Consumer {
    private final ChannelHelper channelHelper;
    private final String id;

    public ChannelSaveConsumer(ChannelHelper channelHelper, String str) {
        this.channelHelper = channelHelper;
        this.id = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.channelHelper.saveChannelById(this.id, (Channel) obj);
    }
}
