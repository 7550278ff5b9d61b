/*
 * Observable source that fails each subscriber at once with a "delete splash path error" error and
 * emits no items. INSTANCE is one shared, stateless instance used for any item type.
 */
package app.splash.v3;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DeletePathErrorEmitter<T> implements ObservableOnSubscribe<T> {
    public static final DeletePathErrorEmitter INSTANCE = new DeletePathErrorEmitter<>();
    public final void a(ObservableEmitter<T> emitter) {
        emitter.onError(new Throwable("delete splash path error"));
    }

    /** ObservableOnSubscribe's method: runs a. */
    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(emitter);
    }
}
