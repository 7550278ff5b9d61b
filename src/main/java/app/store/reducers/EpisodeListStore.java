package app.store.reducers;

import app.channel.reducer.ChannelActions2;
import app.radio.episode.load.EpisodeResult;
import n3.rx.flow.EventTransformer;
import o3.a.s;

/**
 * Streams of feed results and episode state for the episode list.
 */
public interface EpisodeListStore extends EventTransformer {

    s<EpisodeResult> feedStream();

    s<ChannelActions2> episodeStream();

}
