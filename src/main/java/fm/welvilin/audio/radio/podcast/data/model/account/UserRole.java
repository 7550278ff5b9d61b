/*
 * Gson- and Parcel-backed wrapper for a role name, which is parcelled as a single string.
 * UserRoleType lists the name values it knows about as string constants.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserRole implements Parcelable {

    /**
     * SOURCE retention drops the annotation at compile time, and its constant strings are inlined
     * wherever they are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserRoleType {
        String CONTRIBUTOR = "contributor";
        String PODCASRER = "quaberia";
    }

    @SerializedName("name")
    public String name;

    public static final Parcelable.Creator<UserRole> CREATOR = new Parcelable.Creator<UserRole>() {
        @Override
        public UserRole createFromParcel(Parcel in) {
            return new UserRole(in);
        }

        @Override
        public UserRole[] newArray(int size) {
            return new UserRole[size];
        }
    };

    /**
     * Reads back the one string that writeToParcel writes, so any new field must be added on both
     * sides in the same order.
     */
    public UserRole(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
