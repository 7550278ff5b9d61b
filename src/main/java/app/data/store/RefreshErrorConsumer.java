/*
 * Stateless RxJava error consumer, shared through INSTANCE, that forwards each Throwable to
 * EpisodePlayer.onTogglePlaybackError.
 */
package app.data.store;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer implements Consumer {

	public static final RefreshErrorConsumer INSTANCE = new RefreshErrorConsumer();


	private RefreshErrorConsumer() {
	}

	@Override
	public final void accept(Object o) throws Exception {
		EpisodePlayer.onTogglePlaybackError((Throwable) o);
	}
}
