/*
 * RxJava consumer that casts each emitted item to ArrayList and passes it to stopPlaybackIfCurrent
 * on the AppLifecycle captured at construction.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ArrayListConsumer implements Consumer {
    private final AppLifecycle app;

    public ArrayListConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.stopPlaybackIfCurrent((ArrayList) o);
    }
}
