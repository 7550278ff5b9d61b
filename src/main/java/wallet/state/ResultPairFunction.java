/*
 * RxJava mapping function that pairs an address Result, captured when it is built, with each
 * balances Result it receives, emitting an android Pair of (address, balances).
 */
package wallet.state;

import android.util.Pair;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.functions.Function;

public final class ResultPairFunction<T, R> implements Function<T, R> {
    public final Result $address;

    public ResultPairFunction(Result result) {
        this.$address = result;
    }

    @Override
    public Object apply(Object t) {
        Result balances = (Result) t;
        return new Pair<>(this.$address, balances);
    }
}
