/*
 * Wraps a Kotlin Function1 as an RxJava Consumer, invoking it with each value and dropping its
 * return value.
 */
package app.download;

import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer {

		public final Function1 function;

	public ConsumerAdapter(Function1 function) {
		this.function = function;
	}

	@Override
	public final void accept(Object o) {
		this.function.invoke(o);
	}
}
