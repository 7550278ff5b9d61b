/*
 * Older holder for an episode's play status, play time, duration and update time as Gson parses
 * them, with the status strings and timing thresholds shared as constants.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class EpisodeStatusInfo {

    /**
     * Stored as text, unlike the int status that Episode passes to PlaybackState2.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("play_time")
    public long playTime;

    @SerializedName("duration")
    public long duration;

    @SerializedName("update_time")
    public String updateTime;

    public static final String STATUS_NEW = "new";
    public static final String STATUS_PLAYED_COMPLETE = "played_complete";
    public static final String STATUS_PLAYED_INCOMPLETE = "played_incomplete";
    public static final String STATUS_UNPLAYED = "unplayed";

    /**
     * The periods are in milliseconds: 15000, 2000 and 10000. UPDATE_MIN_PROGRESS is a fraction,
     * 0.95 meaning 95 percent.
     */
    public static final long UPDATE_PERIOD = 1000 * 15;                     // 15 sec
    public static final long UPDATE_CACHE_PERIOD = 1000 * 2;                    // 2 sec
    public static final long UPDATE_MIN_REMAIN_TIME = 1000 * 10;                // 10 sec
    public static final float UPDATE_MIN_PROGRESS = 0.95f;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
