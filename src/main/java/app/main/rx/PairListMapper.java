/*
 * RxJava mapping function that builds a new Pair from the first element of the captured Pair and
 * each incoming List.
 */
package app.main.rx;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PairListMapper<T, R> implements Function<List, Pair> {
  public final Pair pair;

  public PairListMapper(final Pair pair) {
    this.pair = pair;
  }

  @Override
  public Pair apply(final List it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The captured second element is discarded: Pair("subs", old) with list [a, b] yields
    // Pair("subs", [a, b]).
    return new Pair<>(pair.component1(), it);
  }
}
