/*
 * Stateless RxJava error consumer that hands each Throwable to EpisodePlayer.onOpenPlayerError;
 * the single INSTANCE is shared.
 */
package app.data.store;

import io.reactivex.functions.Consumer;

public final class ReloadErrorConsumer implements Consumer {

	public static final ReloadErrorConsumer INSTANCE = new ReloadErrorConsumer();


	private ReloadErrorConsumer() {
	}

	@Override
	public final void accept(Object o) throws Exception {
		EpisodePlayer.onOpenPlayerError((Throwable) o);
	}
}
