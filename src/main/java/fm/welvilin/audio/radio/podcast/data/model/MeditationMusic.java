/*
 * Holds one meditation sound. The fields marked with SerializedName take their values from the
 * server's JSON keys, while updateDate, alive and stop carry the sound's state in the mix.
 * deepCopy gives a new object with the same values, so changing alive or stop on the copy leaves
 * the original as it was.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One meditation sound. alive means it plays in the mix now; stop means it was stopped rather
 * than paused. updateDate is when it joined the mix.
 */
public class MeditationMusic {

    @SerializedName("premium")
    public boolean premium;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

    @SerializedName("id")
    public int id;

    @SerializedName("category")
    public String category;

    public long updateDate;

    public boolean alive;

    /**
     * Starts true and the constructor never sets it, so a newly built sound counts as stopped
     * until something sets stop to false.
     */
    public boolean stop = true;

    public MeditationMusic(boolean premium, String title, String icon, String url, int id, String category,
                           long updateDate, boolean alive) {
        this.premium = premium;
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.id = id;
        this.category = category;
        this.updateDate = updateDate;
        this.alive = alive;
    }

    public MeditationMusic deepCopy() {
        MeditationMusic music = new MeditationMusic(premium, title, icon, url, id, category, updateDate, alive);
        // stop is not a constructor argument, so it is copied here; without this line every copy
        // would start with stop set to true.
        music.stop = stop;
        return music;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean getAlive() {
        return alive;
    }

    public boolean isStop() {
        return stop;
    }
}
