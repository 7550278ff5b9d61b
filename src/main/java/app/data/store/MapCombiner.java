/*
 * RxJava mapping bound to one player and one episode list; each emitted Map is passed with that
 * list to the player's applyDownloadEntities, and its result is emitted.
 */
package app.data.store;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public final class MapCombiner implements Function {

	private final EpisodePlayer player;
	private final List episodes;


	public MapCombiner(EpisodePlayer player, List episodes) {
		this.player = player;
		this.episodes = episodes;
	}

	@Override
	public final Object apply(Object o) throws Exception {
		return player.applyDownloadEntities(episodes, (Map) o);
	}
}
