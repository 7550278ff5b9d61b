/*
 * Gson-mapped holder for a recommendation response: the "recommend_list" array becomes a list of
 * Channel objects and "recommend_type" a plain string, both exposed through plain getters and
 * setters.
 */
package fm.welvilin.audio.radio.podcast.data.model.recommend;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.List;

public class ChannelRecommendBundle {
    /**
     * Stays null when the JSON lacks this key; the getter hands back this same list rather than a
     * copy.
     */
    @SerializedName("recommend_list")
    public List<Channel> recommendList;
    @SerializedName("recommend_type")
    public String recommendType;

    public List<Channel> getRecommendList() {
        return recommendList;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendList(List<Channel> recommendList) {
        this.recommendList = recommendList;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
