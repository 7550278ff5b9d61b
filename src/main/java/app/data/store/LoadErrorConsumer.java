/*
 * Stateless RxJava error consumer that forwards each Throwable to EpisodePlayer.onDirectPlayError;
 * it is shared through INSTANCE.
 */
package app.data.store;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {

	public static final LoadErrorConsumer INSTANCE = new LoadErrorConsumer();


	private LoadErrorConsumer() {
	}

	@Override
	public final void accept(Object o) throws Exception {
		EpisodePlayer.onDirectPlayError((Throwable) o);
	}
}
