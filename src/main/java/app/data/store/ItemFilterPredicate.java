/*
 * Stateless RxJava filter that casts each element to PlayerEpisode and keeps it when
 * EpisodePlayer.isEpisode accepts it; it is reused through INSTANCE.
 */
package app.data.store;

import app.media.player.model.PlayerEpisode;

import io.reactivex.functions.Predicate;

public final class ItemFilterPredicate implements Predicate {

	public static final ItemFilterPredicate INSTANCE = new ItemFilterPredicate();


	private ItemFilterPredicate() {
	}

	@Override
	public final boolean test(Object o) throws Exception {
		return EpisodePlayer.isEpisode((PlayerEpisode) o);
	}
}
