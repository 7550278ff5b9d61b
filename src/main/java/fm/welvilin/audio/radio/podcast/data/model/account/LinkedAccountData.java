/*
 * Gson-mapped holder for the is_bound flag; it has a setter but no getter, so readers use the
 * public field.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

public class LinkedAccountData {
    @SerializedName("is_bound")
    public boolean bound;

    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
