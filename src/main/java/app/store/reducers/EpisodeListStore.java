/*
 * Event transformer exposing two observable streams: one of episode load results and one of
 * channel episode list states.
 */
package app.store.reducers;

import app.channel.reducer.ChannelActions2;
import app.radio.episode.load.EpisodeResult;
import n3.rx.flow.EventTransformer;
import io.reactivex.Observable;

public interface EpisodeListStore extends EventTransformer {

    Observable<EpisodeResult> feedStream();

    Observable<ChannelActions2> episodeStream();

}
