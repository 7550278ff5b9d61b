/*
 * Carries one "processed" flag, read from JSON and passed across Parcels. It is parcelled as a
 * single byte, 1 for true and 0 for false.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeleteAccount implements Parcelable {

    @SerializedName("processed")
    public boolean processed;

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.processed ? (byte) 1 : (byte) 0);
    }

    public DeleteAccount(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel. This
        // Parcel constructor is the only constructor and is reached through CREATOR.
        this.processed = in.readByte() != 0;
    }

    public static final Creator<DeleteAccount> CREATOR = new Creator<DeleteAccount>() {
        @Override
        public DeleteAccount createFromParcel(Parcel source) {
            return new DeleteAccount(source);
        }

        @Override
        public DeleteAccount[] newArray(int size) {
            return new DeleteAccount[size];
        }
    };
}
