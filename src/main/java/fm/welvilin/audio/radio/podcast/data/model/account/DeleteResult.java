/*
 * Maps the JSON "deleted" flag to a boolean that stays false when the key is missing.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

public class DeleteResult {

    @SerializedName("deleted")
    public boolean mIsDeleted;

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.mIsDeleted = deleted;
    }

}
