/*
 * Event transformer over loaded episodes and channels, offering each both as an observable stream
 * and as a current value through a getter.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import n3.rx.flow.EventTransformer;
import io.reactivex.Observable;

public interface LoadedStateStore extends EventTransformer {

    Observable<LoadedEpisodes> episodesStream();

    Observable<LoadedChannels> channelsStream();

    LoadedEpisodes getLoadedEpisodes();

    LoadedChannels getLoadedChannels();

}
