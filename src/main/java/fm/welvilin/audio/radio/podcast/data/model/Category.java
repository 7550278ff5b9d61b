/*
 * Holds a category as Gson reads it from JSON, each field bound to the key in its @SerializedName;
 * a key absent from the JSON leaves its field, and so its getter, null.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel category, with its artwork for the light and the dark theme and its
 * sub-categories.
 */
public class Category {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("image_url_night")
    public String imageUrlNight;

    @SerializedName("sub_categories")
    public List<SubCategory> subCategories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrlNight() {
        return imageUrlNight;
    }

    /**
     * Returns the field's own list rather than a copy, so changes made through it change this
     * category.
     */
    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
