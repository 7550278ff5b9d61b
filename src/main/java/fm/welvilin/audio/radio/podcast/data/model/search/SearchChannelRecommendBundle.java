package fm.welvilin.audio.radio.podcast.data.model.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

import java.util.ArrayList;

/**
 * Channels recommended with the channel cid (the recommendation response, ChannelRecommendBundle, as
 * the store keeps it). A fabricated bundle is a placeholder made on the client, to be replaced by the
 * real one when it loads.
 */
public class SearchChannelRecommendBundle extends ChannelRecommendBundle implements MultiItemEntity {

    @SerializedName("cid")
    public String cid;

    public transient boolean fabricated;

    public boolean isFabricated() {
        return fabricated;
    }

    public void setFabricated(boolean fabricated) {
        this.fabricated = fabricated;
    }

    // A placeholder starts with an empty list, so the row can expand before anything loads.
    public void initData() {
        recommendList = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        return SearchExpandableItemType.RECOMMEND;
    }
}
