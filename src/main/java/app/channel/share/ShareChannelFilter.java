/*
 * RxJava filter that lets a LoadedChannels update through only when
 * ChannelsShareActivity.isChannelsReady accepts it; the predicate holds no state, so one shared
 * instance serves every stream.
 */
package app.channel.share;

import io.reactivex.functions.Predicate;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

public final class ShareChannelFilter implements Predicate<LoadedChannels> {

    public static final ShareChannelFilter INSTANCE = new ShareChannelFilter();

    private ShareChannelFilter() {
    }

    @Override
    public final boolean test(LoadedChannels loadedChannels) throws Exception {
        return ChannelsShareActivity.isChannelsReady(loadedChannels);
    }
}
