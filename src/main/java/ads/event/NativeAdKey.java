/*
 * Value object wrapping a single key string. Equality and hash code depend only on the key, and a
 * null key is allowed and hashes to zero.
 */
package ads.event;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying the key of a native ad load.
 */
public final class NativeAdKey {
    public final String key;

    public NativeAdKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NativeAdKey)) {
            return false;
        }

        return Intrinsics.areEqual((Object) key, (Object) ((NativeAdKey) obj).key);
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The printed name is NativeAdLoadEvent rather than the class name, so logs show that
        // text.
        return "NativeAdLoadEvent(key=" + key + ")";
    }
}
