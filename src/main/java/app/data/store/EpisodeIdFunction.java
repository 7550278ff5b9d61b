/*
 * Stateless RxJava mapping that casts each element to Episode and emits its getEid value; it is
 * shared through the single INSTANCE.
 */
package app.data.store;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Function;

public final class EpisodeIdFunction implements Function {

	public static final EpisodeIdFunction INSTANCE = new EpisodeIdFunction();


	private EpisodeIdFunction() {
	}

	@Override
	public final Object apply(Object o) {
		return ((Episode) o).getEid();
	}
}
