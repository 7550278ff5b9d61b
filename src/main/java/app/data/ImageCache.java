/*
 * Single injected holder of an LruCache mapping strings to strings, capped at 32 entries.
 */
package app.data;

import android.util.LruCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ImageCache {
    public final LruCache<String, String> cache = new LruCache<>(32);

    @Inject
    public ImageCache() {
    }
}
