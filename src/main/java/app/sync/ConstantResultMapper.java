/*
 * RxJava Function that discards whatever item it receives and always emits the single SyncProvider
 * given to its constructor.
 */
package app.sync;

import app.sync.push.model.SyncProvider;

public final class ConstantResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public final SyncProvider $value;

    public ConstantResultMapper(SyncProvider syncProvider) {
        this.$value = syncProvider;
    }

    @Override
    public Object apply(Object o) {
        return this.$value;
    }
}
