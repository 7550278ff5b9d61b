/*
 * ObservableOnSubscribe that emits the IMToken cached under the key from buildImTokenKey and then
 * completes. On a miss it emits a new IMToken built from an empty string, so subscribers get one
 * item either way.
 */
package app.live.data;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.token.IMToken;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TokenLoader<T> implements ObservableOnSubscribe<IMToken> {
    public final LiveDataManager this$0;

    public TokenLoader(LiveDataManager liveDataManager) {
        this.this$0 = liveDataManager;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<IMToken> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // The lookup happens at subscribe time, each time, on the subscribing thread.
        IMToken iMToken = this.this$0.cache.get(LiveDataManager.Companion.buildImTokenKey(), IMToken.class);
        if (iMToken == null) {
            iMToken = new IMToken("");
        }
        emitter.onNext(iMToken);
        emitter.onComplete();
    }
}
