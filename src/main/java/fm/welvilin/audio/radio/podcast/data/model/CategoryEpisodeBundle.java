/*
 * Groups a category with its episode list and a count, all parsed from JSON through Gson names.
 * The count is a separate field set from the data or through setCount, not taken from the list's
 * size, so the two can differ.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryEpisodeBundle {

    @SerializedName("category")
    public CategoryEpisode category;
    @SerializedName("count")
    public int count;
    @SerializedName("list")
    public List<Episode> episodeList;

    public CategoryEpisode getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setCategory(CategoryEpisode category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }
}
