/*
 * Adapts MediaBrowseHelper.sendSubscribedChannels to an RxJava Consumer, capturing the callback,
 * parent id and resources and forwarding each emitted LoadedChannels map.
 */
package k.a.a.a.a.browse;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

public final class LoadedChannelsConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final MediaBrowseHelper.ResultCallback callback;
    private final String channelId;
    private final Resources resources;

    public LoadedChannelsConsumer(MediaBrowseHelper mediaBrowseHelper, MediaBrowseHelper.ResultCallback resultCallback, String str, Resources resources) {
        this.helper = mediaBrowseHelper;
        this.callback = resultCallback;
        this.channelId = str;
        this.resources = resources;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Every emission sorts and sends the whole subscribed list again, and the sorting happens
        // even when the callback is null.
        this.helper.sendSubscribedChannels(this.callback, this.channelId, this.resources, (LoadedChannels) obj);
    }
}
