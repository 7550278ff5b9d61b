/*
 * Holds the ad settings for one placement. Gson fills it from remote-config JSON through the
 * SerializedName keys, and AdCacheManager also builds it directly. Value equality over all five
 * fields is what lets AdCacheManager.getNativeAd detect a changed config and rebuild its cached
 * ad.
 */
package ads.event;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.inject.Inject;

public final class AdConfig {
    @SerializedName("enable")
    public boolean enabled;
    @SerializedName("mopub_id")
    public final String moPubId;
    @SerializedName("amz_slot")
    public final String amzSlotUUID;
    @SerializedName("cache_expire_s")
    public final long expiredSecondTime;
    @SerializedName("free_h")
    public final int freeHours;
    
    @Inject
    public AdConfig(boolean enabled, String moPubId, String amzSlotUUID, long expiredSecondTime, int freeHours) {
        this.enabled = enabled;
        this.moPubId = moPubId;
        this.amzSlotUUID = amzSlotUUID;
        this.expiredSecondTime = expiredSecondTime;
        this.freeHours = freeHours;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; anything that is not an AdConfig, null included, returns
        // false.
        if (this != o) {
            if (o instanceof AdConfig) {
                AdConfig other = (AdConfig) o;
                if (enabled == other.enabled && Objects.equals(moPubId, other.moPubId)
                        && Objects.equals(amzSlotUUID, other.amzSlotUUID) && expiredSecondTime == other.expiredSecondTime
                        && freeHours == other.freeHours) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field with a factor of 31, over the same fields as equals. For example,
        // enabled true with nulls and zeros gives 31, 961, 29791, 923521, and then 923521.
        int result = (enabled ? 1 : 0) * 31;
        result = (result + (moPubId != null ? moPubId.hashCode() : 0)) * 31;
        result = (result + (amzSlotUUID != null ? amzSlotUUID.hashCode() : 0)) * 31;
        result = (result + Long.hashCode(expiredSecondTime)) * 31;
        return result + freeHours;
    }

    @Override
    public String toString() {
        return new StringBuilder("AdConfig(enable=").append(enabled).append(", moPubId=").append(moPubId)
                .append(", amzSlotUUID=").append(amzSlotUUID).append(", expiredSecondTime=").append(expiredSecondTime)
                .append(", freeHours=").append(freeHours).append(")").toString();
    }
}
