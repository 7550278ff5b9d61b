/*
 * Holds MoPub ad unit ids as named constants. AdCacheManager reads INTERSTITIAL_SLOT and
 * NATIVE_SLOT for its debug configs.
 */
package ads.event;

public final class AdUnitId {
    public static final AdUnitId DEFAULT_SLOT = new AdUnitId("YOUR_MOPUB_AD_UNIT_ID_1");
    public static final AdUnitId INTERSTITIAL_SLOT;
    public static final AdUnitId NATIVE_SLOT;
    public final String slotId;
    
    public AdUnitId(String slotId) {
        this.slotId = slotId;
    }
    
    static {
        // Only DEFAULT_SLOT, INTERSTITIAL_SLOT and NATIVE_SLOT keep their instances; the others
        // are built and dropped.
        new AdUnitId("YOUR_MOPUB_AD_UNIT_ID_2");
        new AdUnitId("YOUR_MOPUB_AD_UNIT_ID_3");
        INTERSTITIAL_SLOT = new AdUnitId("YOUR_MOPUB_AD_UNIT_ID_4");
        NATIVE_SLOT = new AdUnitId("YOUR_MOPUB_AD_UNIT_ID_5");
        new AdUnitId("YOUR_MOPUB_AD_UNIT_ID_6");
    }
}
