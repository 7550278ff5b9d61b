/*
 * RxJava mapping that passes the captured episode list and each incoming LoadedEpisodes to
 * EpisodePlayer.loadEpisodesForToggle, then emits whatever that static method returns.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.functions.Function;

import java.util.List;

public final class EpisodeStateMapper implements Function {

	private final List episodes;


	public EpisodeStateMapper(List episodes) {
		this.episodes = episodes;
	}

	@Override
	public final Object apply(Object o) throws Exception {
		return EpisodePlayer.loadEpisodesForToggle(episodes, (LoadedEpisodes) o);
	}
}
