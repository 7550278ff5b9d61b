/*
 * RxJava filter that casts each element to Episode and keeps it only when the captured
 * EpisodePlayer.EpisodeFilter's matches returns true for it.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Predicate;

public final class EpisodeMatchPredicate implements Predicate {

	private final EpisodePlayer.EpisodeFilter filter;


	public EpisodeMatchPredicate(EpisodePlayer.EpisodeFilter filter) {
		this.filter = filter;
	}

	@Override
	public final boolean test(Object o) {
		return filter.matches((Episode) o);
	}
}
