/*
 * RxJava flatMap function for IM tokens. A valid IMToken is re-emitted alone through
 * Observable.just. An invalid one is replaced by the API observable given to the constructor,
 * which flatMap subscribes to only on that branch.
 */
package app.live.data;

import fm.welvilin.live.model.data.token.IMToken;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class TokenFallback<T, R> implements io.reactivex.functions.Function<IMToken, Observable<IMToken>> {
    public final Observable $apiObservable;

    public TokenFallback(Observable observable) {
        this.$apiObservable = observable;
    }

    @Override // io.reactivex.functions.Function
    public Observable<IMToken> apply(IMToken iMToken) {
        IMToken iMToken2 = iMToken;
        Intrinsics.checkParameterIsNotNull(iMToken2, "it");
        return iMToken2.isValid() ? Observable.just(iMToken2) : this.$apiObservable;
    }
}
