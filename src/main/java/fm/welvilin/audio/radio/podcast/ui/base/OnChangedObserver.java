/*
 * Adapts a Kotlin function to a LiveData Observer: each value passed to onChanged goes straight to
 * the stored function, and its Unit result is dropped.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnChangedObserver<T> implements Observer<T> {
	public final Function1<? super T, Unit> onChanged;

	public OnChangedObserver(Function1<? super T, Unit> onChanged) {
		this.onChanged = onChanged;
	}

	@Override
	public final void onChanged(T value) {
		this.onChanged.invoke(value);
	}
}
