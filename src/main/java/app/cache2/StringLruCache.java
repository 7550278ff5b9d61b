package app.cache2;

import android.util.LruCache;

public final class StringLruCache extends LruCache<String, Object> {
    /**
     * Shared instance; constructing another gives a separate cache with its own 32-entry limit.
     */
    public static final StringLruCache instance = new StringLruCache();

    public StringLruCache() {
        super(32);
    }

    // Every entry counts as one, so the cache holds at most 32 entries.
    @Override
    public int sizeOf(final String s, final Object value) {
        return 1;
    }
}
