/*
 * Factory whose get() builds a new ImageCache on every call.
 */
package app.data;

public final class ImageCacheFactory implements dagger.internal.Factory {
    public static final ImageCacheFactory INSTANCE = new ImageCacheFactory();

    @Override
    public Object get() {
        return new ImageCache();
    }
}
