/*
 * Dagger factory whose get builds a new single-thread ExecutorService on every call, so each
 * caller gets its own worker thread and queue. The stored module is never read.
 */
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements dagger.internal.Factory {
    public final ExecutorModule module;

    public SingleThreadExecutorProvider(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
