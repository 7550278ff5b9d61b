/*
 * Dagger factory; each get call constructs a new AppInitializer, so its directory setup runs
 * again.
 */
package app.data;

public final class AppInitializerFactory implements dagger.internal.Factory {
    public static final AppInitializerFactory INSTANCE = new AppInitializerFactory();

    @Override
    public Object get() {
        return new AppInitializer();
    }
}
