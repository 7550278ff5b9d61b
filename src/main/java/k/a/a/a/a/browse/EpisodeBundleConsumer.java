/*
 * Adapts MediaBrowseHelper.sendEpisodes to an RxJava Consumer; loadChannels uses it as the success
 * handler for the episode request.
 */
package k.a.a.a.a.browse;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

public final class EpisodeBundleConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final MediaBrowseHelper.ResultCallback callback;
    private final String channelId;

    public EpisodeBundleConsumer(MediaBrowseHelper mediaBrowseHelper, MediaBrowseHelper.ResultCallback resultCallback, String str) {
        this.helper = mediaBrowseHelper;
        this.callback = resultCallback;
        this.channelId = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // There it runs on the main thread, and sendEpisodes holds that thread until the episode
        // refresh completes.
        this.helper.sendEpisodes(this.callback, this.channelId, (EpisodeBundle) obj);
    }
}
