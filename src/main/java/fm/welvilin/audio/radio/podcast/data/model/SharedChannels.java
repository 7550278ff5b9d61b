/*
 * Parcelable wrapper around a single "created_id" string. writeToParcel and the Parcel constructor
 * move exactly that one string, so the two must stay in step.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SharedChannels implements Parcelable {

    @SerializedName("created_id") public String createId;

    /**
     * The only constructor takes a Parcel and reads back the string that writeToParcel wrote.
     * CREATOR calls it when unparcelling.
     */
    public SharedChannels(Parcel in) {
        this.createId = in.readString();
    }

    public String getCreateId() {
        return createId;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createId);
    }

    public static final Creator<SharedChannels> CREATOR = new Creator<SharedChannels>() {
        @Override public SharedChannels createFromParcel(Parcel in) {
            return new SharedChannels(in);
        }

        @Override public SharedChannels[] newArray(int size) {
            return new SharedChannels[size];
        }
    };
}
