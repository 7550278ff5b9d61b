package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * A hot keyword of a search category; change is how far it moved in the ranking (null when
 * new).
 */
public class SearchCategoryKeyword {

    @SerializedName("name")
    public String name;

    @SerializedName("change")
    public Integer change;

    public String getName() {
        return name;
    }

    public Integer getChange() {
        return change;
    }
}
