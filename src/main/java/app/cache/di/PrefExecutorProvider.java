/*
 * Supplies the shared PreferenceHolder.EXECUTOR for dependency injection; the held module is never
 * read.
 */
package app.cache.di;

import fm.welvilin.local.data.PreferenceHolder;

import java.util.concurrent.ThreadPoolExecutor;

public final class PrefExecutorProvider implements dagger.internal.Factory {
    public final PrefModule module;

    public PrefExecutorProvider(PrefModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ThreadPoolExecutor executor = PreferenceHolder.EXECUTOR;
        // A null static executor fails here with this message rather than reaching the code that
        // asked for it.
        dagger.internal.Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }
}
