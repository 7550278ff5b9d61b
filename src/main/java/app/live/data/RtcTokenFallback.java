package app.live.data;

import fm.welvilin.live.model.data.token.RtcToken;

import o3.a.Observable;

import p3.u.b.Intrinsics;

/**
 * Uses the cached RTC token when it is valid, otherwise switches to the API stream given at
 * construction.
 */
public final class RtcTokenFallback<T, R> implements o3.a.i0.Function<RtcToken, Observable<RtcToken>> {
    public final Observable $apiObservable;

    public RtcTokenFallback(Observable observable) {
        this.$apiObservable = observable;
    }

    @Override // o3.a.i0.Function
    public Observable<RtcToken> apply(RtcToken rtcToken) {
        RtcToken rtcToken2 = rtcToken;
        Intrinsics.d(rtcToken2, "it");
        return rtcToken2.isValid() ? Observable.d(rtcToken2) : this.$apiObservable;
    }
}
