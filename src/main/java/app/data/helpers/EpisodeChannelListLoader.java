package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Loads the upstream's eids within the channel held since construction.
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
        return this.helper.loadChannelEpisodes(this.channelId, upstream);
    }
}
