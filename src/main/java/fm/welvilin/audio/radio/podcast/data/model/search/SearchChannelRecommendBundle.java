package fm.welvilin.audio.radio.podcast.data.model.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels recommended with the channel cid. A fabricated bundle is a placeholder made on the
 * client, to be replaced by the real one when it loads.
 */
public class SearchChannelRecommendBundle implements MultiItemEntity {

    @SerializedName("cid")
    public String cid;

    @SerializedName("recommend_list")
    public List<Channel> recommendList;

    public transient boolean fabricated;

    public List<Channel> getRecommendList() {
        return recommendList;
    }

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
