/*
 * Dagger factory whose get builds a new RemoteConfigRepository on every call, with no config
 * assigned.
 */
package app.config.remote;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    public Object get() {
        return new RemoteConfigRepository();
    }
}
