/*
 * Holds a list of episodes with a channel id and an episode count, either filled by Gson or built
 * from a list in code.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpisodeBundle {

    @SerializedName("episode_list")
    public List<Episode> episodeList;

    @SerializedName("cid")
    public String cid;

    @SerializedName("episode_count")
    public int episodeCount;

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public EpisodeBundle() {
    }

    /**
     * The count is taken from the list size at construction and is not kept in step if the list
     * changes later; cid stays null.
     */
    public EpisodeBundle(@NonNull List<Episode> episodes) {
        this.episodeCount = episodes.size();
        this.episodeList = episodes;
    }
}
