/*
 * Stateless RxJava filter, shared through INSTANCE, that casts each element to Episode and keeps
 * it when the static EpisodePlayer.matches returns true.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Predicate;

public final class EpisodeValidPredicate implements Predicate {

	public static final EpisodeValidPredicate INSTANCE = new EpisodeValidPredicate();


	private EpisodeValidPredicate() {
	}

	@Override
	public final boolean test(Object o) throws Exception {
		return EpisodePlayer.matches((Episode) o);
	}
}
