/*
 * Holds a single "short_id" string from JSON, with a plain getter and setter.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

public class ShortId {

    @SerializedName("short_id")
    public String shortId;

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

}
