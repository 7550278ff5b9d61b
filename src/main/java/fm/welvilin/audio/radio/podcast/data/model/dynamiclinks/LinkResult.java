/*
 * Gson- and Parcel-backed result of a short-link request, holding shortLink and previewLink under
 * JSON keys of the same names. It can be written to a Parcel and rebuilt through CREATOR, with
 * both strings kept in a fixed order.
 */
package fm.welvilin.audio.radio.podcast.data.model.dynamiclinks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkResult implements Parcelable {

    @SerializedName("shortLink")
    public String shortLink;

    @SerializedName("previewLink")
    public String previewLink;


    /**
     * The empty constructor lets code build a result and fill it through the setters, separate
     * from the Parcel path.
     */
    public LinkResult() {
    }

    /**
     * Reads shortLink before previewLink because writeToParcel writes them in that order; swapping
     * the order on one side only would swap the two values.
     */
    public LinkResult(Parcel in) {
        shortLink = in.readString();
        previewLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(shortLink);
        out.writeString(previewLink);
    }

    public static final Parcelable.Creator<LinkResult> CREATOR = new Parcelable.Creator<LinkResult>() {
        @Override
        public LinkResult createFromParcel(Parcel in) {
            return new LinkResult(in);
        }

        @Override
        public LinkResult[] newArray(int size) {
            return new LinkResult[size];
        }
    };

    public String getPreviewLink() {
        return previewLink;
    }

    public String getShortLink() {
        return shortLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }
}
