/*
 * Adapts MediaBrowseHelper.onEpisodesLoaded to an RxJava Consumer: the id list, parent id and
 * callback are captured, and each emitted LoadedEpisodes store is used to resolve those ids.
 */
package k.a.a.a.a.browse;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.List;

public final class EpisodesListConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final List list;
    private final String channelId;
    private final MediaBrowseHelper.ResultCallback callback;

    public EpisodesListConsumer(MediaBrowseHelper mediaBrowseHelper, List list, String str, MediaBrowseHelper.ResultCallback resultCallback) {
        this.helper = mediaBrowseHelper;
        this.list = list;
        this.channelId = str;
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The captured list is reused for every emission, so each new store resolves the same ids
        // again.
        this.helper.onEpisodesLoaded(this.list, this.channelId, this.callback, (LoadedEpisodes) obj);
    }
}
