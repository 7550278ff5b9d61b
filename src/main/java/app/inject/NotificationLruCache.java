/*
 * Singleton LRU cache from string keys to integer ids, holding at most 128 entries.
 */
package app.inject;

import android.util.LruCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NotificationLruCache extends LruCache<String, Integer> {
    @Inject
    public NotificationLruCache() {
        super(128);
    }

    @Override
    public int sizeOf(String key, Integer value) {
        // Counting every entry as one makes the 128 passed to super an entry count.
        return 1;
    }
}
