/*
 * RxJava mapping that treats each element as a string key and emits the matching value from the
 * captured LoadedEpisodes, looked up with get.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.functions.Function;

public final class EpisodeLookupFunction implements Function {

	private final LoadedEpisodes episodes;


	public EpisodeLookupFunction(LoadedEpisodes episodes) {
		this.episodes = episodes;
	}

	@Override
	public final Object apply(Object o) {
		return episodes.get((String) o);
	}
}
