/*
 * Describes a user-upload activity, with its text, cover, upload switch, linked episode and time
 * window, filled from JSON through Gson names. It is passed between Android components as a
 * Parcelable, and the rest of the class is plain getters and setters over public fields. Its only
 * constructor takes a Parcel, so code that builds one by hand fills it through the setters or the
 * public fields.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ActivityChannel implements Parcelable{

    @SerializedName("activity_id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String desc;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("upload_enable")
    public boolean uploadEnable;

    @SerializedName("episode")
    public Episode episode;

    @SerializedName("upload_begin_time")
    public Date uploadBeginTime;
    @SerializedName("upload_end_time")
    public Date uploadEndTime;
    @SerializedName("update_time")
    public Date updateTime;

    /**
     * Reads in the same order writeToParcel writes: four strings, the upload flag as a byte, the
     * nested Episode, then three Dates as Serializables. The Episode is loaded with its own class
     * loader so the nested Parcelable can be found when the Parcel is read back.
     */
    public ActivityChannel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.coverUrl = in.readString();
        this.uploadEnable = in.readByte() != 0;
        this.episode = in.readParcelable(Episode.class.getClassLoader());
        this.uploadBeginTime = (Date) in.readSerializable();
        this.uploadEndTime = (Date) in.readSerializable();
        this.updateTime = (Date) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are passed on to the nested episode. Each Date goes through writeSerializable,
     * which also accepts null, and the reader then gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.coverUrl);
        dest.writeByte(this.uploadEnable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.episode, flags);
        dest.writeSerializable(this.uploadBeginTime);
        dest.writeSerializable(this.uploadEndTime);
        dest.writeSerializable(this.updateTime);
    }

    /**
     * Lets Android rebuild a single channel or a typed array from a Parcel.
     */
    public static final Creator<ActivityChannel> CREATOR = new Creator<ActivityChannel>() {
        @Override
        public ActivityChannel createFromParcel(Parcel source) {
            return new ActivityChannel(source);
        }

        @Override
        public ActivityChannel[] newArray(int size) {
            return new ActivityChannel[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public Episode getEpisode() {
        return episode;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Date getUploadBeginTime() {
        return uploadBeginTime;
    }

    public Date getUploadEndTime() {
        return uploadEndTime;
    }

    /**
     * Returns the stored flag only. It is not compared with uploadBeginTime or uploadEndTime here.
     */
    public boolean isUploadEnable() {
        return uploadEnable;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Setters store values as given. Nothing checks that the begin time comes before the end time.
     */
    public void setUploadBeginTime(Date uploadBeginTime) {
        this.uploadBeginTime = uploadBeginTime;
    }

    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
    }

    public void setUploadEndTime(Date uploadEndTime) {
        this.uploadEndTime = uploadEndTime;
    }
}
