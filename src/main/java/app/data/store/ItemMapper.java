/*
 * Stateless RxJava mapping that converts each PlayerEpisode with EpisodePlayer.asEpisode; the
 * private constructor leaves the single INSTANCE as the only one.
 */
package app.data.store;

import app.media.player.model.PlayerEpisode;

import io.reactivex.functions.Function;

public final class ItemMapper implements Function {

	public static final ItemMapper INSTANCE = new ItemMapper();


	private ItemMapper() {
	}

	@Override
	public final Object apply(Object o) throws Exception {
		return EpisodePlayer.asEpisode((PlayerEpisode) o);
	}
}
