/*
 * RxJava mapping that captures the queue parameters (index, episode list, source and three play
 * flags) once. Then, for each incoming list, it calls EpisodePlayer.buildQueue with those values
 * followed by that list and emits the result.
 */
package app.data.store;

import io.reactivex.functions.Function;

import java.util.List;

public final class LoadEpisodesMapper implements Function {

	private final int index;
	private final List episodes;
	private final String source;
	private final boolean autoPlay;
	private final boolean ignoreNetwork;
	private final boolean keepPosition;


	public LoadEpisodesMapper(int index, List episodes, String source, boolean autoPlay, boolean ignoreNetwork, boolean keepPosition) {
		this.index = index;
		this.episodes = episodes;
		this.source = source;
		this.autoPlay = autoPlay;
		this.ignoreNetwork = ignoreNetwork;
		this.keepPosition = keepPosition;
	}

	@Override
	public final Object apply(Object o) throws Exception {
		return EpisodePlayer.buildQueue(index, episodes, source, autoPlay, ignoreNetwork, keepPosition, (List) o);
	}
}
