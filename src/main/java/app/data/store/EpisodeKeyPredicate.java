/*
 * RxJava filter that keeps a string key only when the captured LoadedEpisodes containsKey it; an
 * element that is not a String fails the cast.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.functions.Predicate;

public final class EpisodeKeyPredicate implements Predicate {

	private final LoadedEpisodes episodes;


	public EpisodeKeyPredicate(LoadedEpisodes episodes) {
		this.episodes = episodes;
	}

	@Override
	public final boolean test(Object o) {
		return episodes.containsKey((String) o);
	}
}
