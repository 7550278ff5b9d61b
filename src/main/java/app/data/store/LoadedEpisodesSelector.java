/*
 * RxJava mapping that combines the captured episode list with each emitted LoadedEpisodes through
 * EpisodePlayer.loadEpisodesForOpen, then emits that method's result.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.functions.Function;

import java.util.List;

public final class LoadedEpisodesSelector implements Function {

	private final List episodes;


	public LoadedEpisodesSelector(List episodes) {
		this.episodes = episodes;
	}

	@Override
	public final Object apply(Object o) throws Exception {
		return EpisodePlayer.loadEpisodesForOpen(episodes, (LoadedEpisodes) o);
	}
}
