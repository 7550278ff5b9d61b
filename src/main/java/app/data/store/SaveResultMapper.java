/*
 * RxJava mapping that, for each emitted list, calls EpisodePlayer.updateQueueIndex with the
 * captured index, episodes, key and queue plus that list.
 */
package app.data.store;

import io.reactivex.functions.Function;

import java.util.List;

public final class SaveResultMapper implements Function {

	private final int index;
	private final List episodes;
	private final String key;
	private final EpisodeQueue queue;


	public SaveResultMapper(int index, List episodes, String key, EpisodeQueue queue) {
		this.index = index;
		this.episodes = episodes;
		this.key = key;
		this.queue = queue;
	}

	@Override
	public final Object apply(Object o) throws Exception {
		int index = this.index;
		List episodes = this.episodes;
		String key = this.key;
		EpisodeQueue queue = this.queue;
		EpisodePlayer.updateQueueIndex(index, episodes, key, queue, (List) o);
		// The captured queue object itself is emitted, so downstream sees any change
		// updateQueueIndex made to it.
		return queue;
	}
}
