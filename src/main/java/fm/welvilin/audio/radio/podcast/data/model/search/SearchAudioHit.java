/*
 * Gson-mapped search hit inside audio, holding a start time, a list of highlight strings and an
 * offset, each read from its annotated JSON key and exposed through getters and setters.
 */
package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAudioHit {
    /**
     * Read from the "start_time_millis" key; the field name drops the unit suffix.
     */
    @SerializedName("start_time_millis")
    public long startTime;
    /**
     * The singular key "highlight" maps to a whole list of strings.
     */
    @SerializedName("highlight")
    public List<String> highlights;
    @SerializedName("offset")
    public long offset;

    public List<String> getHighlights() {
        return highlights;
    }

    public long getOffset() {
        return offset;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
