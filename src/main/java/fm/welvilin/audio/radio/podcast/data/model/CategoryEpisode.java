package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The category a list of episodes belongs to.
 */
public class CategoryEpisode {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /** The list's header (FeaturedEpisodeListActivity): its title, description and cover image. */
    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
