/*
 * Gson-mapped holder for an episode recommendation response: "recommend_list" becomes a list of
 * Episode objects and "recommend_type" a plain string, each reachable through a getter and setter.
 */
package fm.welvilin.audio.radio.podcast.data.model.recommend;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

public class EpisodeRecommendBundle {
    /**
     * Stays null when the key is absent, and getRecommendList returns this same list, so changes
     * made through it show up here.
     */
    @SerializedName("recommend_list")
    public List<Episode> recommendList;
    @SerializedName("recommend_type")
    public String recommendType;

    public List<Episode> getRecommendList() {
        return recommendList;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendList(List<Episode> recommendList) {
        this.recommendList = recommendList;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
