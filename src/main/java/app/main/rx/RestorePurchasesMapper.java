/*
 * Stateless RxJava function that turns a list of restored purchases into an Observable: an empty
 * list becomes a failure, anything else is emitted element by element.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RestorePurchasesMapper<T, R> implements Function<List, io.reactivex.Observable> {
  public static final RestorePurchasesMapper INSTANCE = new RestorePurchasesMapper();

  @Override
  public io.reactivex.Observable apply(final List it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // For [a, b] the result emits a, then b, then completes; for [] it emits only the
    // RestorePurchasesException error.
    return (it.isEmpty()) ? io.reactivex.Observable.error(new WelcomeActivity.RestorePurchasesException(1)) : io.reactivex.Observable.fromIterable(it);
  }
}
