/*
 * Model for a publisher record that Gson fills from the JSON keys named in each @SerializedName
 * and that Android passes between components as a Parcelable. writeToParcel writes the eight
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two must be changed together. The nested SocialMedia object travels
 * as a single Java Serializable value rather than field by field.
 */
package fm.welvilin.audio.radio.podcast.data.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Publisher implements Parcelable {

    @SerializedName("count")
    public int count;
    @SerializedName("cover")
    public String cover;
    /**
     * The JSON key "_id" fills id, so the field name and the wire name differ.
     */
    @SerializedName("_id")
    public String id;
    @SerializedName("homepage")
    public String homepage;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("social_media")
    public SocialMedia socialMedia;
    @SerializedName("artist_id")
    public String artistId;

    /**
     * Reads in exactly the order writeToParcel writes: the int count, five strings, the serialized
     * SocialMedia, then artistId. Adding, removing or reordering a field on only one side shifts
     * every later read.
     */
    public Publisher(Parcel in) {
        this.count = in.readInt();
        this.cover = in.readString();
        this.id = in.readString();
        this.homepage = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.socialMedia = (SocialMedia) in.readSerializable();
        this.artistId = in.readString();
    }

    /**
     * Lets Android rebuild a Publisher, or an array of them, from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<Publisher> CREATOR = new Creator<Publisher>() {
        @Override
        public Publisher createFromParcel(Parcel in) {
            return new Publisher(in);
        }

        @Override
        public Publisher[] newArray(int size) {
            return new Publisher[size];
        }
    };

    public String getArtistId() {
        return artistId;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getId() {
        return id;
    }

    public SocialMedia getSocialMedia() {
        return socialMedia;
    }

    public String getTitle() {
        return title;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSocialMedia(SocialMedia socialMedia) {
        this.socialMedia = socialMedia;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Serializable so writeSerializable can store it as one value; its three strings come from the
     * matching keys inside the social_media JSON object.
     */
    public static class SocialMedia implements Serializable {
        @SerializedName("facebook")
        public String facebook;
        @SerializedName("twitter")
        public String twitter;
        @SerializedName("medium")
        public String medium;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.cover);
        dest.writeString(this.id);
        dest.writeString(this.homepage);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeSerializable(this.socialMedia);
        dest.writeString(this.artistId);
    }
}
