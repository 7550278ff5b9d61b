package app.download;

import p3.u.a.l;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer {

		public final l function;

	public ConsumerAdapter(l function) {
		this.function = function;
	}

	@Override
	public final void accept(Object o) {
		// The result of invoke is thrown away, and each item is only forwarded.
		this.function.invoke(o);
	}
}
