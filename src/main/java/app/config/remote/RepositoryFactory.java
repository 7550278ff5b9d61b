package app.config.remote;

import l3.scope.b;

public final class RepositoryFactory implements b {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    /**
     * Each call creates a new repository; nothing here caches the instance.
     */
    @Override
    public Object get() {
        return new RemoteConfigRepository();
    }
}
