package app.live.data;

import fm.welvilin.live.model.data.token.IMToken;

import o3.a.Observable;

import p3.u.b.Intrinsics;

/**
 * Keeps a valid cached IM token as a one-item stream; an invalid one is replaced by the API
 * stream.
 */
public final class TokenFallback<T, R> implements o3.a.i0.Function<IMToken, Observable<IMToken>> {
    public final Observable $apiObservable;

    public TokenFallback(Observable observable) {
        this.$apiObservable = observable;
    }

    @Override // o3.a.i0.Function
    public Observable<IMToken> apply(IMToken iMToken) {
        IMToken iMToken2 = iMToken;
        Intrinsics.d(iMToken2, "it");
        return iMToken2.isValid() ? Observable.d(iMToken2) : this.$apiObservable;
    }
}
