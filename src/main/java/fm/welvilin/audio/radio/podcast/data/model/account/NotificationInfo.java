/*
 * Gson- and Parcel-backed record of one notification: its ids, type, text, time strings, the two
 * accounts involved and the related channel and episode. Gson fills the fields by their serialized
 * names, while writeToParcel and the Parcel constructor carry every field but cmtTime in one fixed
 * order, so the object can pass between Android components. getCommentDateString turns nftTime
 * into a short display date.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.util2.DateTimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationInfo implements Parcelable {

    @SerializedName("nft_id")
    public String nftId;

    @SerializedName("type")
    public String type;

    @SerializedName("cmt_id")
    public String cmtId;

    @SerializedName("reply_root_cmt_id")
    public String replyRootCmtId;

    /**
     * cmtTime is neither written in writeToParcel nor read in the Parcel constructor, so a copy
     * rebuilt from a Parcel has it null.
     */
    @SerializedName("cmt_time")
    public Date cmtTime;

    @SerializedName("content")
    public String content;

    @SerializedName("nft_time")
    public String nftTime;

    @SerializedName("user")
    public Account user;

    @SerializedName("reply_user")
    public Account replyUser;

    @SerializedName("channel")
    public Channel channel;

    @SerializedName("episode")
    public Episode episode;

    /**
     * Android uses CREATOR to rebuild single instances, through the Parcel constructor, and to
     * size arrays of them.
     */
    public static final Parcelable.Creator<NotificationInfo> CREATOR = new Parcelable.Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };

    /**
     * Reads must follow the exact order writeToParcel writes: six strings, then user, replyUser,
     * channel and episode; changing the order on one side only would shift every later field. The
     * class loaders let readParcelable find the Account, Channel and Episode types.
     */
    public NotificationInfo(Parcel in) {
        nftId = in.readString();
        type = in.readString();
        cmtId = in.readString();
        replyRootCmtId = in.readString();
        content = in.readString();
        nftTime = in.readString();
        user = in.readParcelable(Account.class.getClassLoader());
        replyUser = in.readParcelable(Account.class.getClassLoader());
        channel = in.readParcelable(Channel.class.getClassLoader());
        episode = in.readParcelable(Episode.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to each nested Parcelable. Any field added here needs a matching read at
     * the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(nftId);
        out.writeString(type);
        out.writeString(cmtId);
        out.writeString(replyRootCmtId);
        out.writeString(content);
        out.writeString(nftTime);
        out.writeParcelable(user, flags);
        out.writeParcelable(replyUser, flags);
        out.writeParcelable(channel, flags);
        out.writeParcelable(episode, flags);
    }

    public Channel getChannel() {
        return channel;
    }

    public String getCmtId() {
        return cmtId;
    }

    public Date getCmtTime() {
        return cmtTime;
    }

    /**
     * Parses nftTime, not cmtTime, as yyyy-MM-dd and reformats it with a short month name in the
     * default locale and a two-digit day, so March 5 prints as Mar 05. The year is appended only
     * when isSameYear returns false.
     */
    public String getCommentDateString() {
        try {
            String cmtTimeString = "";
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(nftTime);
            if (date == null) {
                return cmtTimeString;
            }
            DateFormat dateFormat;
            if (DateTimeUtils.isSameYear(date)) {
                dateFormat = new SimpleDateFormat("MMM dd");
            } else {
                dateFormat = new SimpleDateFormat("MMM dd yyyy");
            }
            return dateFormat.format(date);
        } catch (Exception e) {
            e.toString();
        }
        return "";
    }

    public String getContent() {
        return content;
    }

    public Episode getEpisode() {
        return episode;
    }

    public String getNftId() {
        return nftId;
    }

    public String getNftTime() {
        return nftTime;
    }

    public String getReplyRootCmtId() {
        return replyRootCmtId;
    }

    public Account getReplyUser() {
        return replyUser;
    }

    public String getType() {
        return type;
    }

    public Account getUser() {
        return user;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public void setCmtTime(Date cmtTime) {
        this.cmtTime = cmtTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public void setNftId(String nftId) {
        this.nftId = nftId;
    }

    public void setNftTime(String nftTime) {
        this.nftTime = nftTime;
    }

    public void setReplyRootCmtId(String replyRootCmtId) {
        this.replyRootCmtId = replyRootCmtId;
    }

    public void setReplyUser(Account replyUser) {
        this.replyUser = replyUser;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(Account user) {
        this.user = user;
    }
}
