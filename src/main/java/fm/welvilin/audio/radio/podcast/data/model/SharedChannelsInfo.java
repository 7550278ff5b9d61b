/*
 * Describes a shared channel list: description, title, id, language, country and a list of Channel
 * entries. It is mapped from JSON and passed between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them: five strings,
 * then the typed Channel list. Changing one order without the other misaligns every later read.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedChannelsInfo implements Parcelable {

    @SerializedName("description") public String description;

    @SerializedName("title") public String title;

    @SerializedName("cl_id") public String clid;

    @SerializedName("language") public String language;

    @SerializedName("country") public String country;

    @SerializedName("channels")
    public List<Channel> channels;

    /**
     * Has no JSON annotation and is not written to the parcel. An unparcelled copy therefore
     * starts at 0 and needs setSkip to restore it.
     */
    public int skip;

    public SharedChannelsInfo(Parcel in) {
        this.description = in.readString();
        this.title = in.readString();
        this.clid = in.readString();
        this.language = in.readString();
        this.country = in.readString();
        // Rebuilt through Channel.CREATOR. A null list written by writeTypedList comes back as
        // null rather than empty.
        this.channels = in.createTypedArrayList(Channel.CREATOR);
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getClid() {
        return clid;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.clid);
        dest.writeString(this.language);
        dest.writeString(this.country);
        dest.writeTypedList(this.channels);
    }

    public static final Creator<SharedChannelsInfo> CREATOR = new Creator<SharedChannelsInfo>() {
        @Override public SharedChannelsInfo createFromParcel(Parcel in) {
            return new SharedChannelsInfo(in);
        }

        @Override public SharedChannelsInfo[] newArray(int size) {
            return new SharedChannelsInfo[size];
        }
    };
}
