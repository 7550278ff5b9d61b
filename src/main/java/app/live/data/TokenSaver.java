/*
 * RxJava Consumer that writes each IMToken it receives to cache.defaultDisk through writeAsync. It
 * uses buildImTokenKey, the same key builder TokenLoader reads with.
 */
package app.live.data;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.token.IMToken;

public final class TokenSaver<T> implements io.reactivex.functions.Consumer<IMToken> {
    public final LiveDataManager this$0;

    public TokenSaver(LiveDataManager liveDataManager) {
        this.this$0 = liveDataManager;
    }

    @Override
    public void accept(IMToken iMToken) {
        this.this$0.cache.writeAsync(this.this$0.cache.defaultDisk, LiveDataManager.Companion.buildImTokenKey(), iMToken);
    }
}
