/*
 * RxJava flatMap function for RTC tokens. A valid token is re-emitted alone through
 * Observable.just. An invalid one is replaced by the API observable given to the constructor, so
 * flatMap subscribes to that observable only on this branch.
 */
package app.live.data;

import fm.welvilin.live.model.data.token.RtcToken;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class RtcTokenFallback<T, R> implements io.reactivex.functions.Function<RtcToken, Observable<RtcToken>> {
    public final Observable $apiObservable;

    public RtcTokenFallback(Observable observable) {
        this.$apiObservable = observable;
    }

    @Override // io.reactivex.functions.Function
    public Observable<RtcToken> apply(RtcToken rtcToken) {
        RtcToken rtcToken2 = rtcToken;
        Intrinsics.checkParameterIsNotNull(rtcToken2, "it");
        return rtcToken2.isValid() ? Observable.just(rtcToken2) : this.$apiObservable;
    }
}
