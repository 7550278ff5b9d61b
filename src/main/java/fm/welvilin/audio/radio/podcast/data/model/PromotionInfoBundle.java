package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The promotion for a channel or episode; promotionInfo is null when there is none.
 */
public class PromotionInfoBundle {

    @SerializedName("promotion_info")
    public PromotionInfo promotionInfo;

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }
}
