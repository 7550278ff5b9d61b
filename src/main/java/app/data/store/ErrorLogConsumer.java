/*
 * Stateless RxJava error consumer that casts each error to Throwable and hands it to
 * EpisodePlayer.ignoreError.
 */
package app.data.store;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

	public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();


	private ErrorLogConsumer() {
	}

	@Override
	public final void accept(Object o) throws Exception {
		EpisodePlayer.ignoreError((Throwable) o);
	}
}
