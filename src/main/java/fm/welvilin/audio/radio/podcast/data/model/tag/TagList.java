package fm.welvilin.audio.radio.podcast.data.model.tag;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tags a user can put on a channel: the category tags and the editors' (cms) tags.
 */
public class TagList {

    @SerializedName("category")
    public List<String> category;

    @SerializedName("cms")
    public List<String> cms;

    public List<String> getCategory() {
        return category;
    }

    public List<String> getCms() {
        return cms;
    }
}
