package app.channel.detail;

import timber.log.Timber;

/**
 * Shared stateless consumer that passes each throwable to Timber.e. Non-Throwable input fails the
 * cast.
 */
public final class ErrorLogConsumer implements io.reactivex.functions.Consumer
{
	 public final static ErrorLogConsumer INSTANCE;

	static  {
		INSTANCE = new ErrorLogConsumer();
	}

	private ErrorLogConsumer() {
		return;
	}

	@Override public final void accept(Object throwable) {
		Timber.e((Throwable)throwable);
	}
}
