/*
 * Gson-mapped page of liked episodes: like_count fills likeTotal and list fills episodeList, which
 * stays null when the JSON has no list key.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

public class LikeEpisodeBundle {
    /**
     * likeTotal is kept apart from episodeList, and nothing here keeps it equal to the list's
     * size.
     */
    @SerializedName("like_count")
    public int likeTotal;
    @SerializedName("list")
    public List<Episode> episodeList;

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }
}
