/*
 * Observable source that fails each subscriber at once with a "parse splash config file is null"
 * error and emits no items. INSTANCE is one shared, stateless instance used for any item type.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class NullConfigParseEmitter<T> implements ObservableOnSubscribe<T> {
    public static final NullConfigParseEmitter INSTANCE = new NullConfigParseEmitter<>();
    public final void a(ObservableEmitter<T> emitter) {
        emitter.onError(new Throwable("parse splash config file is null"));
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(emitter);
    }
}
