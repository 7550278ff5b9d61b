/*
 * RxJava consumer that pairs each emitted SharedChannels result with the key fixed at construction
 * and passes both to ChannelsShareActivity.onShareCreated, so the key chosen when subscribing
 * reaches the callback along with the result.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.data.model.SharedChannels;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

import io.reactivex.functions.Consumer;

public final class SharedChannelsHandler implements Consumer {
    private final ChannelsShareActivity activity;
    private final String key;

    public SharedChannelsHandler(ChannelsShareActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.onShareCreated(key, (SharedChannels) obj);
    }
}
