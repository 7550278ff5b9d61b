package app.playback.event;

import ads.event.AdCache;

import p3.u.b.p;

/**
 * The AdCache reference is stored as given and cannot be replaced later.
 */
public final class AdCacheHolder {
    public final AdCache adCache;

    public AdCacheHolder(AdCache adCache) {
        p.d(adCache, "adCache");
        this.adCache = adCache;
    }
}
