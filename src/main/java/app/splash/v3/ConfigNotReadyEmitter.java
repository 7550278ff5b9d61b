/*
 * Observable source that fails each subscriber at once with a "splash config file is not ready"
 * error and emits no items. INSTANCE is one shared, stateless instance used for any item type.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ConfigNotReadyEmitter<T> implements ObservableOnSubscribe<T> {
    public static final ConfigNotReadyEmitter INSTANCE = new ConfigNotReadyEmitter<>();
    public final void a(ObservableEmitter<T> emitter) {
        emitter.onError(new Throwable("splash config file is not ready"));
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(emitter);
    }
}
