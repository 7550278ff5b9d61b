/*
 * Describes one locker theme parsed from JSON through the serialized names, plus two local flags,
 * and passes it between components as a Parcelable. The constructor and writeToParcel must keep
 * the same field sequence: category, thumbnail, premium, title, author, like count, id,
 * screenshots, size, applied, creation time, new flag. Reordering or adding a field on only one
 * side shifts every later read.
 */
package fm.welvilin.locker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Theme implements Parcelable {

    @SerializedName("category")
    public String category;
    @SerializedName("title")
    public String title;
    @SerializedName("theme_id")
    public String themeId;
    @SerializedName("thumb_url")
    public String thumbUrl;
    @SerializedName("premium")
    public boolean premium;
    @SerializedName("size")
    public long size;
    @SerializedName("author")
    public String author;
    @SerializedName("screenshot_urls")
    public List<String> screenshotUrls;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("create_time")
    public long createTime;

    // Local state, not part of the JSON payload
    public boolean applied = false;
    /**
     * Like applied, this flag has no serialized name, but it survives parceling because both the
     * constructor and writeToParcel include it.
     */
    public boolean isNew = false;

    public Theme(Parcel in) {
        category = in.readString();
        thumbUrl = in.readString();
        // Booleans travel as ints: writeToParcel stores 1 or 0, and any non-zero value reads back
        // as true.
        premium = in.readInt() != 0;
        title = in.readString();
        author = in.readString();
        likeCount = in.readInt();
        themeId = in.readString();
        screenshotUrls = in.createStringArrayList();
        size = in.readLong();
        applied = in.readInt() != 0;
        createTime  = in.readLong();
        isNew = in.readInt() != 0;
    }

    public Theme() {

    }

    public static final Creator<Theme> CREATOR = new Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Only the first screenshot is printed, and a null or empty list prints null.
        return new StringBuilder("category=")
                .append(category)
                .append(", title=")
                .append(title)
                .append(", thumb_url=")
                .append(thumbUrl)
                .append(", theme_id=")
                .append(themeId)
                .append(", author=")
                .append(author)
                .append(", screenshot=")
                .append(screenshotUrls == null || screenshotUrls.isEmpty() ? null : screenshotUrls.get(0))
                .toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(category);
        parcel.writeString(thumbUrl);
        parcel.writeInt(premium ? 1 : 0);
        parcel.writeString(title);
        parcel.writeString(author);
        parcel.writeInt(likeCount);
        parcel.writeString(themeId);

        // Writing has a side effect: a null screenshot list is replaced by an empty one on this
        // object, so the copy read back gets an empty list rather than null.
        if (screenshotUrls == null) {
            screenshotUrls = new ArrayList<>();
        }

        parcel.writeStringList(screenshotUrls);
        parcel.writeLong(size);
        parcel.writeInt(applied ? 1 : 0);
        parcel.writeLong(createTime);
        parcel.writeInt(isNew ? 1 : 0);
    }
}
