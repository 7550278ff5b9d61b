package fm.welvilin.live.model.data.info;

import com.google.gson.annotations.SerializedName;

/** One voice tag of social/voice_tags that a user can pick for the profile. */
public final class VoiceTag {
    @SerializedName("id")
    public final int id;
    @SerializedName("tag_name")
    public final String tagName;

    public VoiceTag(int id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTagName() {
        return this.tagName;
    }

    /** The tag's text, as the profile card calls it. */
    public final String getTitle() {
        return this.tagName;
    }
}
