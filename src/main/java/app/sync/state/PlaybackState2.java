/*
 * Mutable per-episode playback record holding a status code, a completion count, a play position
 * and an update timestamp. It can be built from a synced record, a sync entity or another state.
 * The static helpers translate status codes to and from their string names.
 */
package app.sync.state;

import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeInfoRecord;

import java.util.HashMap;
import java.util.Map;

import app.sync.entity.EpisodeInfo;

public class PlaybackState2 {

    /**
     * Status codes used by the converters below: 0 unset, 1 new, 2 played incomplete, 3 played
     * complete.
     */
    public int status;

    /**
     * Completion count. Only the copy constructor, the setter and the copy methods carry it over;
     * the record and entity constructors reset it to 0.
     */
    public int played;

    public long pt;

    public long at;

    public PlaybackState2() {
        status = 0;
        played = 0;
        pt = 0L;
        // A fresh blank state is stamped with its creation time in milliseconds.
        at = System.currentTimeMillis();
    }

    public PlaybackState2(EpisodeInfoRecord eir) {
        pt = eir.getPosition();
        at = eir.getUpdateAt();
        status = eir.getStatus();
        played = 0;
    }

    public PlaybackState2(EpisodeInfo st) {
        pt = st.getPosition();
        at = st.getUpdateAt();
        status = st.getStatus();
        played = 0;
    }

    public PlaybackState2(PlaybackState2 s) {
        pt = s.getPlayTime();
        at = s.getTimestamp();
        status = s.getStatus();
        played = s.getCompleteCount();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCompleteCount() {
        return played;
    }

    public void setCompleteCount(int played) {
        this.played = played;
    }

    public long getPlayTime() {
        return pt;
    }

    public void setPlayTime(long pt) {
        this.pt = pt;
    }

    public long getTimestamp() {
        return at;
    }

    /**
     * Only status 3 counts as complete; the completion count is not consulted.
     */
    public boolean isComplete() {
        return status == 3;
    }

    /**
     * Copies all four fields, the same as update below.
     */
    public void setStatusInfo(PlaybackState2 stateInfo) {
        pt = stateInfo.getPlayTime();
        at = stateInfo.getTimestamp();
        status = stateInfo.getStatus();
        played = stateInfo.getCompleteCount();
    }

    @Override
    public String toString() {
        // The completion count is left out. For example, status 2, position 5000 and time 1000
        // print "[2 5000 1000]".
        return String.format("[%s %d %d]", status, pt, at);
    }

    public boolean checkValid() {
        // A state is valid once anything other than the timestamp is set, so a blank new state is
        // invalid.
        return status != 0 || pt != 0L || played > 0;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();

        return result;
    }

    /**
     * Unknown names, including "unplayed", map to 0. A null name throws NullPointerException from
     * the string switch.
     */
    public static int convertStringStatus(String status) {
        switch (status) {
            case "new":
                return 1;
            case "played_complete":
                return 3;
            case "played_incomplete":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Any code other than 1 to 3 gives "unplayed", so 0 round-trips through the two converters: 0
     * to "unplayed" and back to 0.
     */
    public static String convertValueStatus(int status) {
        switch (status) {
            case 1:
                return "new";
            case 3:
                return "played_complete";
            case 2:
                return "played_incomplete";
            default:
                return "unplayed";
        }
    }

    public void update(PlaybackState2 state) {
        pt = state.getPlayTime();
        at = state.getTimestamp();
        status = state.getStatus();
        played = state.getCompleteCount();
    }
}
