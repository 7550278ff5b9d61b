/*
 * Gson-mapped reply holding only the processed flag, which stays false when the JSON lacks that
 * key.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

public class LikeResult {
    @SerializedName("processed")
    public boolean processed;

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
