package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of the hot-search page; the primary one opens first, and styleType picks its layout.
 */
public class SearchHotCategory {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("style_type")
    public String styleType;

    @SerializedName("primary")
    public boolean primary;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyleType() {
        return styleType;
    }

    public boolean getPrimary() {
        return primary;
    }
}
