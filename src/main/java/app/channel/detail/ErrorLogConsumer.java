package app.channel.detail;

import w3.a.a;

/**
 * Shared stateless consumer that passes each throwable to a.d_5. Non-Throwable input fails the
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
		a.d_5.a((Throwable)throwable);
	}
}
