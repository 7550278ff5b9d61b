/*
 * Gson model for one sleep timer choice: an id, a display label, a wait time, a selected flag and
 * an event string, each read from the JSON key named in its @SerializedName.
 */
package fm.welvilin.audio.radio.podcast.data.model.player;

import com.google.gson.annotations.SerializedName;

public class SleepTime {
    @SerializedName("id")
    public int id;
    @SerializedName("label")
    public String label;
    @SerializedName("sleepWaitTime")
    public Long sleepWaitTime;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("event")
    public String event;

    public SleepTime(int id, String label, Long sleepTime, boolean selected, String event) {
        this.id = id;
        this.label = label;
        this.sleepWaitTime = sleepTime;
        this.selected = selected;
        this.event = event;

    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Long getSleepWaitTime() {
        return sleepWaitTime;
    }

    /**
     * isChecked and setChecked read and write the selected field; event has no accessor and is
     * reached only through the public field.
     */
    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean c) {
        selected = c;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSleepWaitTime(Long sleepWaitTime) {
        this.sleepWaitTime = sleepWaitTime;
    }
}
