/*
 * Holds one podcast episode as Gson fills it from JSON fields, and lets it be passed between
 * Android components as a Parcelable and copied with clone. Playback progress lives in two places:
 * the deprecated episodeStatusInfo, which is filled from JSON and updated by setDuration and
 * setEpisodeStatusInfo, and statusInfo, a PlaybackState2 that the play-time, played-count and
 * episode-status getters read. Local recording drafts and other Episode2 objects are converted
 * through two copying constructors. The lock checks combine the channel's lock state, this
 * episode's payment flags and the purchase list to decide whether the episode counts as locked.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import purchase.PurchaseListState;
import app.sync.state.PlaybackState2;
import app.core.media.file.cache.LocalUrlChecker;
import app.playback.player.Episode2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchAudioHit;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Episode implements Episode2, Parcelable, Cloneable {
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("author")
    public String author;
    @SerializedName("author_picture")
    public String authorCover;
    @SerializedName("cid")
    public String cid;
    @SerializedName("description")
    public String description;
    @SerializedName("duration")
    public long duration;
    @SerializedName("eid")
    public String eid;
    @SerializedName("status_info")
    public EpisodeStatusInfo episodeStatusInfo;
    @SerializedName("itunes_explicit")
    public boolean explicit;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("small_cover_url")
    public String coverUrlSmall;
    @SerializedName("big_cover_url")
    public String coverUrlBig;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("liked")
    public boolean liked;
    @SerializedName("like_count")
    public int likeCount;
    @SerializedName("channel")
    public Channel channel;
    @SerializedName("url")
    public String url;
    @SerializedName("release_date")
    public Date releaseDate;
    @SerializedName("size")
    public long size;
    /**
     * Epoch milliseconds of the last cache save; the default 0 makes checkCacheExpired report
     * expired until refreshSaveCacheTimestamp runs.
     */
    @SerializedName("sct")
    public long saveCacheTimestamp = 0L;
    /**
     * -1 means no position has been assigned; getIndex(int) chooses between this and seasonIndex.
     */
    public int index = -1;
    public int seasonIndex = -1;
    /**
     * Plain int status with its own getter and setter, separate from getEpisodeStatus, which reads
     * statusInfo instead.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("itunes_episode")
    public int itunesEpisode;
    @SerializedName("itunes_season")
    public int itunesSeason;
    @SerializedName("title")
    public String title;
    @SerializedName("updated")
    public boolean updated;
    /**
     * Chooses the rule in isVideo; it is not parcelled, so a copy rebuilt from a Parcel has 0 and
     * is never video.
     */
    @SerializedName("video")
    public int video;
    /**
     * When null, both isEpisodeLock variants return false once they reach the payment checks.
     */
    @SerializedName("payment_info")
    @Nullable
    public EpisodePaymentInfo paymentInfo;
    @SerializedName("website")
    public String website;
    @SerializedName("inner_hits")
    @Nullable
    public List<SearchAudioHit> searchAudioHits;
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("internal_product_id")
    public String internalProductId;
    @SerializedName("ep_desc_url")
    public String descUrl;

    /**
     * Kept as a decimal string of an int, with an empty value standing for the default; go through
     * getCoverExtColor and setCoverExtColor rather than the raw field.
     */
    public String coverExtColor;

    @Deprecated
    public Channel getChannel() {
        // Never returns null: a missing channel yields a new empty Channel on each call, and
        // changes made to it are not stored unless setChannel is used.
        return channel == null ? new Channel() : channel;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSmallCoverUrl() {
        return coverUrlSmall;
    }

    public String getBigCoverUrl() {
        return coverUrlBig;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Reads statusInfo, not the JSON-filled episodeStatusInfo, and gives 0 until a PlaybackState2
     * is attached.
     */
    public long getPlayTime() {
        return statusInfo != null ? statusInfo.getPlayTime() : 0;
    }

    public int getPlayedCount() {
        return statusInfo != null ? statusInfo.getCompleteCount() : 0;
    }

    @Deprecated
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Also pushes the duration into episodeStatusInfo when one exists, but never into statusInfo.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        if (episodeStatusInfo != null) {
            episodeStatusInfo.setDuration(duration);
        }
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSmallCoverUrl(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public void setBigCoverUrl(String coverUrlBig) {
        this.coverUrlBig = coverUrlBig;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Maps a null eid to an empty string; toString still prints the raw field.
     */
    public String getEid() {
        return eid == null ? "" : eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    /**
     * View type 1 selects the season index and any other value the plain index. With index 4 and
     * seasonIndex 2, getIndex(1) returns 2 and getIndex(0) returns 4.
     */
    public int getIndex(int mChannelViewType) {
        return mChannelViewType == 1 ? getSeasonIndex() : getIndex();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSeasonIndex() {
        return seasonIndex;
    }

    public void setSeasonIndex(int seasonIndex) {
        this.seasonIndex = seasonIndex;
    }

    @Deprecated
    public EpisodeStatusInfo getEpisodeStatusInfo() {
        return episodeStatusInfo;
    }

    @Deprecated
    public void setEpisodeStatusInfo(EpisodeStatusInfo episodeStatusInfo) {
        // With no existing object the argument is stored by reference; otherwise the existing
        // object is kept and updated in place, copying play time and status always but duration
        // only when the new one is positive, so a 0 does not wipe a known duration. The argument
        // must be non-null once an object exists.
        if (this.episodeStatusInfo == null) {
            this.episodeStatusInfo = episodeStatusInfo;
        } else {
            this.episodeStatusInfo.setPlayTime(episodeStatusInfo.getPlayTime());
            if (episodeStatusInfo.getDuration() > 0) {
                this.episodeStatusInfo.setDuration(episodeStatusInfo.getDuration());
            }
            this.episodeStatusInfo.setStatus(episodeStatusInfo.getStatus());
        }
    }

    public int getEpisodeStatus() {
        return statusInfo != null ? statusInfo.getStatus() : 0;
    }

    /**
     * Creates the PlaybackState2 on first use, so after this call getEpisodeStatus no longer falls
     * back to 0.
     */
    public void setEpisodeStatus(int status) {

        if (statusInfo == null) {
            statusInfo = new PlaybackState2();
        }
        statusInfo.setStatus(status);
    }

    /**
     * Unlike setEpisodeStatus, does nothing while statusInfo is null, so a play time set before a
     * status object exists is dropped.
     */
    public void setPlayTime(long time) {

        if (statusInfo != null) {
            statusInfo.setPlayTime(time);
        }
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAuthorCover() {
        return authorCover;
    }

    public void setAuthorCover(String authorCover) {
        this.authorCover = authorCover;
    }

    @Override
    public String getChannelTitle() {
        // getChannel substitutes a new Channel when none is set, so the title then comes from that
        // fresh object.
        Channel channel = getChannel();
        return channel != null ? channel.getTitle() : "";
    }

    /**
     * The video field chooses the rule: 0 is never video, 1 is video unless the URL path looks
     * like audio, and 2 or any other value is video only if the path looks like video. If parsing
     * the URL or a check throws, the raw url string is tested for a video path instead.
     */
    @Override
    public boolean isVideo() {
        try {
            switch (video) {
                case 0:
                    return false;

                case 1:
                    return !LocalUrlChecker.isAudioPath(Uri.parse(url).getPath());

                case 2:
                default:
                    return LocalUrlChecker.isVideoPath(Uri.parse(url).getPath());
            }
        } catch (Throwable e) {
            return LocalUrlChecker.isVideoPath(url);
        }
    }

    /**
     * Playback state read by getPlayTime, getPlayedCount and getEpisodeStatus; kept apart from
     * episodeStatusInfo and not written to the parcel.
     */
    public PlaybackState2 statusInfo;

    public String getCid() {
        // Prefers this episode's own cid and falls back to the channel's cid when it is null or
        // empty; the result is still null when neither is set.
        String cid = this.cid;
        if (TextUtils.isEmpty(cid)) {
            Channel channel = this.channel;
            if (channel != null) {
                cid = channel.cid;
            }
        }
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Shallow copy from Object.clone: primitives and String references are copied, but channel,
     * statusInfo, paymentInfo and the lists are shared with the original.
     */
    @Override
    public Episode clone() {
        try {
            Episode clone = (Episode) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {

        }
        return null;
    }

    public boolean isEpisodeLock(Channel channel, PurchaseListState purchaseListState) {
        // A matching, unlocked channel settles the answer early. The comparison uses the raw cid
        // field, so an episode with an empty cid never matches; a null, empty-cid, different or
        // locked channel goes on to the payment checks.
        if (channel != null && !TextUtils.isEmpty(channel.cid)) {
            if (channel.cid.equals(cid)) {

                if (!channel.isChannelLock(purchaseListState)) {
                    return false; //channel没有被锁的话不锁episode
                }

            }
        }

        if (paymentInfo == null) {
            return false; //没有paymentInfo信息不锁episode
        }
        if (!paymentInfo.premium) {
            return false; //如果没有premium标记不锁
        }
        if (!paymentInfo.premiumChannel) {
            return false; //如果没有premium_channel标记不锁
        }

        // Locked when no purchase list is known or it lacks this episode's product id. Example:
        // premium and premiumChannel both true, list holding only another id gives true; once the
        // list holds this id it gives false.
        return purchaseListState == null ||
                !purchaseListState.containsPurchase(getInternalProductId());

    }

    /**
     * Clears only the search hits and fileUrl; every other field keeps its value.
     */
    public void reset() {
        setSearchAudioHits(null);
        setFileUrl(null);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRadio() {
        return false;
    }

    public List<SearchAudioHit> getSearchAudioHits() {
        return searchAudioHits;
    }

    public void setSearchAudioHits(List<SearchAudioHit> searchAudioHits) {
        this.searchAudioHits = searchAudioHits;
    }

    public boolean hasSearchAudioHits() {
        return searchAudioHits != null && !searchAudioHits.isEmpty();
    }

    @Deprecated
    public boolean isEpisodeLock(PurchaseListState purchaseListState) {
        // getChannel never returns null, so a missing channel is judged through a new empty
        // Channel instead of being skipped as in the two-argument version.
        if (!getChannel().isChannelLock(purchaseListState)) {
            return false; //channel没有被锁的话不锁episode
        }

        if (paymentInfo == null) {
            return false; //没有paymentInfo信息不锁episode
        }

        if (!paymentInfo.premium) {
            return false; //如果没有premium标记不锁
        }

        if (!paymentInfo.premiumChannel) {
            return false; //如果没有premium_channel标记不锁
        }

        return purchaseListState == null ||
                !purchaseListState.containsPurchase(getInternalProductId());
    }

    public static class EpisodePaymentInfo implements Serializable {
        @SerializedName("premium")
        public boolean premium; //如果没有premium标记不锁
        @SerializedName("premium_channel")
        public boolean premiumChannel;
        @SerializedName("paid")
        public boolean paid;

    }

    public void setInternalProductId(String internalProductId) {
        this.internalProductId = internalProductId;
    }

    public String getInternalProductId() {
        return internalProductId;
    }

    public int getItunesEpisode() {
        return itunesEpisode;
    }

    public void setItunesEpisode(int itunesEpisode) {
        this.itunesEpisode = itunesEpisode;
    }

    public int getItunesSeason() {
        return itunesSeason;
    }

    public void setItunesSeason(int itunesSeason) {
        this.itunesSeason = itunesSeason;
    }

    /**
     * transient keeps this flag out of Gson and Java serialization; it is not parcelled either, so
     * a copy rebuilt from a Parcel starts at false.
     */
    public transient boolean hasReportedImp;

    public boolean isHasReportedImp() {
        return hasReportedImp;
    }

    public void setHasReportedImp(boolean hasReportedImp) {
        this.hasReportedImp = hasReportedImp;
    }

    public void setStatusInfo(PlaybackState2 statusInfo) {
        this.statusInfo = statusInfo;
    }

    public PlaybackState2 getStatusInfo() {
        return statusInfo;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("eid:").append(eid).append(", cid:").append(cid).append(", title:").append(title).toString();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Call whenever the episode is saved to cache, otherwise checkCacheExpired keeps measuring
     * from the old or zero timestamp.
     */
    public void refreshSaveCacheTimestamp() {
        this.saveCacheTimestamp = System.currentTimeMillis();
    }

    // expires after 28 days
    public boolean checkCacheExpired() {
        // 2419200000 ms is 28 × 24 × 3600 × 1000. Math.abs makes a timestamp more than that far in
        // the future count as expired too, and a timestamp of 0 is always expired.
        return Math.abs(System.currentTimeMillis() - saveCacheTimestamp) > 2419200000L;
    }

    /**
     * Builds an episode from a local recording draft: the audio path becomes both audioFilePath
     * and fileUrl, and the channel id fills both cid and activityId. The description is read
     * through the entity proxy column and cast to String. episodeStatusInfo is still null here, so
     * setDuration only sets the field.
     */
    public Episode(RecordDraftEntity draft) {
        setTitle(draft.getTitle());
        setDescription((String) draft.entityProxy.get(RecordDraftEntity.descriptionColumn));
        setDuration(draft.getDuration());
        setAudioFilePath(draft.getAudioPath());
        setFileUrl(draft.getAudioPath());
        setImageFilePath(draft.getImagePath());
        setSize(draft.getSize());
        setEid(draft.getEpisodeId());
        setCid(draft.getChannelId());
        setActivityId(draft.getChannelId());
        setReleaseDate(draft.getReleaseDate());
    }

    /**
     * Copies only what Episode2 exposes; payment info, status objects, channel and counters stay
     * at their defaults.
     */
    public Episode(Episode2 episode) {
        setEid(episode.getEid());
        setCid(episode.getCid());
        setAuthor(episode.getAuthor());
        setFileUrl(episode.getFileUrl());
        setUrl(episode.getUrl());
        setCoverUrl(episode.getCoverUrl());
        setSmallCoverUrl(episode.getSmallCoverUrl());
        setBigCoverUrl(episode.getBigCoverUrl());
        setTitle(episode.getTitle());
        setDescription(episode.getDescription());
        setDuration(episode.getDuration());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel is read by position, so this write order must match the read order in Episode(Parcel)
     * exactly. Fields not written, such as paymentInfo, statusInfo, episodeStatusInfo, video,
     * index, seasonIndex, internalProductId and the lists, come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.website);
        parcel.writeString(this.description);
        parcel.writeString(this.author);
        parcel.writeString(this.authorCover);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.coverUrlSmall);
        parcel.writeString(this.coverUrlBig);
        parcel.writeString(this.eid);
        parcel.writeSerializable(this.releaseDate);
        parcel.writeParcelable(this.channel, flags);
        parcel.writeInt(this.coverBgImageRes);
        parcel.writeString(this.fileUrl);
        parcel.writeLong(this.size);
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.duration);
        parcel.writeString(this.cid);
        parcel.writeString(this.activityId);
        parcel.writeString(this.imageKey);
        parcel.writeString(this.audioKey);
        parcel.writeString(this.audioFilePath);
        parcel.writeString(this.imageFilePath);
        parcel.writeByte(this.liked ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.likeCount);
        parcel.writeByte(this.updated ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.commentCount);
        parcel.writeInt(this.status);
        parcel.writeInt(this.itunesSeason);
        parcel.writeInt(this.itunesEpisode);
        parcel.writeString(this.descUrl);
        parcel.writeString(this.coverExtColor);
        // Written as an int, unlike liked and updated which use bytes, so the reader must use
        // readInt here to stay in step.
        parcel.writeInt(this.explicit ? 1 : 0);
    }

    public Episode() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a new field needs the same position
     * on both sides.
     */
    public Episode(Parcel in) {
        this.website = in.readString();
        this.description = in.readString();
        this.author = in.readString();
        this.authorCover = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.coverUrlSmall = in.readString();
        this.coverUrlBig = in.readString();
        this.eid = in.readString();
        this.releaseDate = (Date) in.readSerializable();
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.coverBgImageRes = in.readInt();
        this.fileUrl = in.readString();
        this.size = in.readLong();
        this.timestamp = in.readLong();
        this.duration = in.readLong();
        this.cid = in.readString();
        this.activityId = in.readString();
        this.imageKey = in.readString();
        this.audioKey = in.readString();
        this.audioFilePath = in.readString();
        this.imageFilePath = in.readString();
        this.liked = in.readByte() != 0;
        this.likeCount = in.readInt();
        this.updated = in.readByte() != 0;
        this.commentCount = in.readInt();
        this.status = in.readInt();
        this.itunesSeason = in.readInt();
        this.itunesEpisode = in.readInt();
        this.descUrl = in.readString();
        this.coverExtColor = in.readString();
        this.explicit = in.readInt() != 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild Episode objects and arrays from a Parcel.
     */
    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel source) {
            return new Episode(source);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    public String fileUrl;

    public long timestamp;

    public String imageKey;

    public String audioKey;

    public String audioFilePath;

    public String imageFilePath;

    public int coverBgImageRes;

    @Override
    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getAudioKey() {
        return audioKey;
    }

    public void setAudioKey(String audioKey) {
        this.audioKey = audioKey;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public int getCoverBgImageRes() {
        return coverBgImageRes;
    }

    public void setCoverBgImageRes(int coverBgImageRes) {
        this.coverBgImageRes = coverBgImageRes;
    }

    /**
     * An empty string stands for the default 0xffaaaaaa. Integer.parseInt throws
     * NumberFormatException if the stored text is not a decimal int.
     */
    public int getCoverExtColor() {
        return TextUtils.isEmpty(coverExtColor) ? 0xffaaaaaa : Integer.parseInt(coverExtColor);
    }

    public void setCoverExtColor(int coverExtColor) {

        // The default is stored as an empty string, which getCoverExtColor turns back into the
        // same value. Example: 0xff112233 is stored as "-15654349", which parseInt restores to the
        // same int.
        this.coverExtColor = coverExtColor == 0xffaaaaaa ? "" : String.valueOf(coverExtColor);
    }

    public boolean isExplicit() {
        return explicit;
    }

    /**
     * Falls back to coverUrl when the small cover is null or empty; the result is null if coverUrl
     * is null too.
     */
    public String getDefaultSmallCoverUrl() {
        return TextUtils.isEmpty(coverUrlSmall) ? coverUrl : coverUrlSmall;
    }

    public String getDefaultBigCoverUrl() {
        return TextUtils.isEmpty(coverUrlBig) ? coverUrl : coverUrlBig;
    }
}
