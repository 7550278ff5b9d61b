/*
 * Adapts Kotlin function types to RxJava's Consumer and Action, then subscribes all three to the
 * observable and returns the Disposable.
 */
package audio.lib.base.common.rx.extensions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Subscribes Kotlin callbacks to an Observable. A null onError logs the error; a null onComplete does nothing.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> Disposable subscribeWith(Observable<T> observable, Function1<? super T, Unit> onNext,
                                               Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        // onNext must not be null: the bound reference onNext::invoke throws a
        // NullPointerException right here, before anything subscribes.
        Consumer<T> next = onNext::invoke;
        // Resolves to Timber.e(Throwable), which logs the error with its stack trace.
        Consumer<Throwable> error = onError != null ? onError::invoke : Timber::e;
        Action complete = onComplete != null ? onComplete::invoke : Functions.EMPTY_ACTION;
        return observable.subscribe(next, error, complete);
    }
}
