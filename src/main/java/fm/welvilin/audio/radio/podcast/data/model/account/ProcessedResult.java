/*
 * Gson-mapped reply holding only the processed flag, the same shape as LikeResult; a missing key
 * leaves it false.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

public class ProcessedResult {
    @SerializedName("processed")
    public boolean processed;

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
