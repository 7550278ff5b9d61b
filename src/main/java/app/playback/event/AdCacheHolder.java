/*
 * Carries one AdCache reference, rejected with an exception at construction if null.
 */
package app.playback.event;

import ads.event.AdCache;

import kotlin.jvm.internal.Intrinsics;

public final class AdCacheHolder {
    public final AdCache adCache;

    public AdCacheHolder(AdCache adCache) {
        Intrinsics.checkParameterIsNotNull(adCache, "adCache");
        this.adCache = adCache;
    }
}
