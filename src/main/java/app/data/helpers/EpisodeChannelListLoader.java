package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Loads the upstream's eids by pages: within the channel held since construction, or across all
 * channels when it holds none (the new releases load their eids that way).
 */
public final class EpisodeChannelListLoader implements ObservableTransformer {
    private final EpisodeHelper helper;
    private final String channelId;

    public EpisodeChannelListLoader(EpisodeHelper helper, String channelId) {
        this.helper = helper;
        this.channelId = channelId;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        return this.helper.fetchEpisodesByPage(this.channelId, upstream);
    }
}
