/*
 * Gson-mapped reply with a single flag. The field name differs from the synchronized JSON key, so
 * only the annotation binds the two.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

public class SynchronizeResult {
    @SerializedName("synchronized")
    public boolean mIsSynchronized;

    public boolean isSynchronized() {
        return mIsSynchronized;
    }

    public void setSynchronized(boolean isSynchronized) {
        mIsSynchronized = isSynchronized;
    }
}
