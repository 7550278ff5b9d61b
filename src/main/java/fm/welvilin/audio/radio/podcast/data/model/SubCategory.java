package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import app.ui.bubble.BubbleTextProvider;

/**
 * A sub-category, shown as a bubble under its category; the bubble reads its name.
 */
public class SubCategory implements BubbleTextProvider {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getBubbleText() {
        return name;
    }
}
