/*
 * Gson- and Parcel-backed page of notifications: nft_count fills nftCount and nft_list fills
 * notificationInfoList. The pair can be written into a Parcel and read back, with each list
 * element going through NotificationInfo's own parcel code.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationInfoBundle implements Parcelable {
    @SerializedName("nft_count")
    public int nftCount;
    @SerializedName("nft_list")
    public List<NotificationInfo> notificationInfoList;

    public static final Parcelable.Creator<NotificationInfoBundle> CREATOR = new Parcelable.Creator<NotificationInfoBundle>() {
        @Override
        public NotificationInfoBundle createFromParcel(Parcel in) {
            return new NotificationInfoBundle(in);
        }

        @Override
        public NotificationInfoBundle[] newArray(int size) {
            return new NotificationInfoBundle[size];
        }
    };

    /**
     * Reads the count first and then the list, matching writeToParcel. createTypedArrayList uses
     * NotificationInfo.CREATOR for each element, and a null list written out comes back null.
     */
    public NotificationInfoBundle(Parcel in) {
        nftCount = in.readInt();
        notificationInfoList = in.createTypedArrayList(NotificationInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(nftCount);
        out.writeTypedList(notificationInfoList);
    }

    /**
     * nftCount is stored apart from the list and is never checked against its size.
     */
    public int getNftCount() {
        return nftCount;
    }

    public List<NotificationInfo> getNotificationInfoList() {
        return notificationInfoList;
    }

    public void setNftCount(int nftCount) {
        this.nftCount = nftCount;
    }

    public void setNotificationInfoList(List<NotificationInfo> notificationInfoList) {
        this.notificationInfoList = notificationInfoList;
    }
}
