/*
 * Adapts MediaBrowseHelper.loadDownloads to an RxJava Consumer, capturing the parent id and
 * callback and forwarding each emitted DownloadEpisodes store.
 */
package k.a.a.a.a.browse;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

public final class DownloadEpisodesConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final String channelId;
    private final MediaBrowseHelper.ResultCallback callback;

    public DownloadEpisodesConsumer(MediaBrowseHelper mediaBrowseHelper, String str, MediaBrowseHelper.ResultCallback resultCallback) {
        this.helper = mediaBrowseHelper;
        this.channelId = str;
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The helper takes the parent id first, then the callback, then the store, unlike the
        // field order.
        this.helper.loadDownloads(this.channelId, this.callback, (DownloadEpisodes) obj);
    }
}
