package app.splash.v3;

import o3.a.t;
import o3.a.u;

/**
 * Shared singleton that always fails with a fixed delete-path error message.
 */
public final class DeletePathErrorEmitter<T> implements u<T> {
    public static final DeletePathErrorEmitter INSTANCE = new DeletePathErrorEmitter<>();

    @Override
    public final void a(t<T> emitter) {
        emitter.onError(new Throwable("delete splash path error"));
    }
}
