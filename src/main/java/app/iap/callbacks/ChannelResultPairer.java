/*
 * Maps each incoming Result to a Pair of that result and the data of the Result captured at
 * construction.
 */
package app.iap.callbacks;

import android.util.Pair;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.functions.Function;

public final class ChannelResultPairer<T, R> implements Function<T, R> {
    public final Result result;

    public ChannelResultPairer(Result result) {
        this.result = result;
    }

    @Override
    public Object apply(Object o) {
        // The incoming value must be a Result, or the cast throws ClassCastException.
        Result channelResult = (Result) o;
        return new Pair<>(channelResult, this.result.data);
    }
}
