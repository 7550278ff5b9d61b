/*
 * Holds one channel's playback, listing and download preferences, keyed by cid, as mutable public
 * fields that also have getters and setters. Values come from a ChannelSettings2 sync entity, from
 * a Parcel, or from constructor defaults, and leave again through writeToParcel. The Parcel
 * constructor and writeToParcel are a pair and must stay in step. Nothing is validated: each field
 * takes whatever value it is given.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.entity.ChannelSettings2;

public class ChannelSetting implements Parcelable {

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel defers to the
     * Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ChannelSetting> CREATOR = new Creator<ChannelSetting>() {
        @Override
        public ChannelSetting createFromParcel(Parcel in) {
            return new ChannelSetting(in);
        }

        @Override
        public ChannelSetting[] newArray(int size) {
            return new ChannelSetting[size];
        }
    };

    public String cid;

    /**
     * Integer preferences start at -1 or 0 here. The constructors that take only a cid, or
     * nothing, leave these defaults untouched, so a fresh instance carries them into any Parcel it
     * is written to.
     */
    public int sort = -1;

    public String lastEid = "";
    public int playOrder = 0;
    public int filter = 0;

    public int pageType = -1;
    public int skipPlayed = -1;
    public int autoDelete = -1;

    public int autoDownloadLimit = -1;
    public int pushCount = -1;
    public float speed = 1f;

    public boolean isTrimSilence = false;
    public float volumeBoost = 0f;
    public long skipFirst = 0;

    public boolean customForThisShow = false;

    /**
     * Works like the cid-only constructor plus an explicit sort; setting playOrder to 0 repeats
     * its field default.
     */
    public ChannelSetting(final String cid, int sort) {
        this.cid = cid;
        this.sort = sort;
        this.playOrder = 0;
    }

    public ChannelSetting(final String cid) {
        this.cid = cid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including skipFirst before
     * volumeBoost, which differs from the declaration order. Adding, removing or reordering a
     * field on one side only would shift every later read. Booleans travel as bytes, and any
     * positive byte reads back as true.
     */
    public ChannelSetting(Parcel in) {
        cid = in.readString();
        sort = in.readInt();
        lastEid = in.readString();
        playOrder = in.readInt();
        filter = in.readInt();
        pageType = in.readInt();
        skipPlayed = in.readInt();
        autoDelete = in.readInt();
        autoDownloadLimit = in.readInt();
        pushCount = in.readInt();
        speed = in.readFloat();
        isTrimSilence = in.readByte() > 0;
        skipFirst = in.readLong();
        volumeBoost = in.readFloat();
        customForThisShow = in.readByte() > 0;
    }

    /**
     * cid stays null and every other field keeps its declared default; a null cid still parcels
     * because Parcel.writeString accepts null.
     */
    public ChannelSetting() {

    }

    /**
     * Copies each value from the sync entity one to one, except that autoDownloadLimit is taken
     * from the entity's auto-download save limit getter.
     */
    public ChannelSetting(ChannelSettings2 channelSettings) {
        cid = channelSettings.getCid();
        sort = channelSettings.getSort();
        lastEid = channelSettings.getLastEid();
        playOrder = channelSettings.getPlayOrder();
        filter = channelSettings.getFilter();
        pageType = channelSettings.getPageType();
        skipPlayed = channelSettings.getSkipPlayed();
        autoDelete = channelSettings.getAutoDelete();
        autoDownloadLimit = channelSettings.getAutoDownloadSaveLimit();
        pushCount = channelSettings.getPushCount();
        speed = channelSettings.getSpeed();
        isTrimSilence = channelSettings.getTrimSilence();
        skipFirst = channelSettings.getSkipFirst();
        volumeBoost = channelSettings.getVolumeBoost();

        // customForThisShow has no typed getter, so it is read through the entity proxy. If the
        // stored value is null, unboxing the Boolean throws NullPointerException.
        customForThisShow = (Boolean) channelSettings.entityProxy.get(ChannelSettings2.CUSTOM_FOR_THIS_SHOW);
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeInt(sort);
        dest.writeString(lastEid);
        dest.writeInt(playOrder);
        dest.writeInt(filter);
        dest.writeInt(pageType);
        dest.writeInt(skipPlayed);
        dest.writeInt(autoDelete);
        dest.writeInt(autoDownloadLimit);
        dest.writeInt(pushCount);
        dest.writeFloat(speed);
        // Writes 1 or 0, which the Parcel constructor maps back with a greater-than-zero test.
        dest.writeByte((byte) (isTrimSilence ? 1 : 0));
        dest.writeLong(skipFirst);
        dest.writeFloat(volumeBoost);
        dest.writeByte((byte) (customForThisShow ? 1 : 0));
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLastEid() {
        return lastEid;
    }

    public void setLastEid(String lastEid) {
        this.lastEid = lastEid;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public void setPlayOrder(int playOrder) {
        this.playOrder = playOrder;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getSkipPlayed() {
        return skipPlayed;
    }

    public void setSkipPlayed(int skipPlayed) {
        this.skipPlayed = skipPlayed;
    }

    public int getAutoDelete() {
        return autoDelete;
    }

    public void setAutoDelete(int autoDelete) {
        this.autoDelete = autoDelete;
    }

    public int getAutoDownloadLimit() {
        return autoDownloadLimit;
    }

    public void setAutoDownloadLimit(int autoDownloadLimit) {
        this.autoDownloadLimit = autoDownloadLimit;
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isTrimSilence() {
        return isTrimSilence;
    }

    public void setTrimSilence(boolean trimSilence) {
        isTrimSilence = trimSilence;
    }

    /**
     * The int argument widens to float, so a gain of 3 is stored as 3.0f.
     */
    public void setVolumeBoost(int boostGain) {
        this.volumeBoost = boostGain;
    }

    public float getVolumeBoost() {
        return volumeBoost;
    }

    public long getSkipFirst() {
        return skipFirst;
    }

    /**
     * The int argument widens to long; for example, 30000 is stored as 30000L.
     */
    public void setSkipFirst(int skipFirst) {
        this.skipFirst = skipFirst;
    }

    public boolean isCustomForThisShow() {
        return customForThisShow;
    }

    public void setCustomForThisShow(boolean customForThisShow) {
        this.customForThisShow = customForThisShow;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field for logging, with cid and lastEid in quotes; a
        // null cid prints as the text null.
        return "ChannelSetting{" +
                "cid='" + cid + '\'' +
                ", sort=" + sort +
                ", lastEid='" + lastEid + '\'' +
                ", playOrder=" + playOrder +
                ", filter=" + filter +
                ", pageType=" + pageType +
                ", skipPlayed=" + skipPlayed +
                ", autoDelete=" + autoDelete +
                ", autoDownloadLimit=" + autoDownloadLimit +
                ", pushCount=" + pushCount +
                ", speed=" + speed +
                ", isTrimSilence=" + isTrimSilence +
                ", volumeBoost=" + volumeBoost +
                ", skipFirst=" + skipFirst +
                ", customForThisShow=" + customForThisShow +
                '}';
    }
}
