/*
 * Supplies the fixed shared-preferences file name for dependency injection; get() returns the same
 * string literal each time and ignores the held module.
 */
package app.cache.di;

public final class PrefFileNameProvider implements dagger.internal.Factory {
    public final PrefModule module;

    public PrefFileNameProvider(PrefModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        dagger.internal.Preconditions.checkNotNull("android_welvilin_pref_file", "Cannot return null from a non-@Nullable @Provides method");
        return "android_welvilin_pref_file";
    }
}
