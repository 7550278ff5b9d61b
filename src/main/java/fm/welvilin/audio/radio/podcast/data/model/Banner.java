/*
 * Holds one banner entry parsed by Gson: link, image, command, ids, title and a system marker. It
 * also keeps two client-only fields, the display position and whether an impression was reported,
 * which are transient and so left out of Gson serialization.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("url")
    public String url;
    @SerializedName("alert")
    public String alert;
    @SerializedName("image")
    public String image;
    @SerializedName("cmd")
    public String cmd;
    @SerializedName("id")
    public String id;
    @SerializedName("short_id")
    public String shortId;

    @SerializedName("title")
    public String title;

    @SerializedName("system")
    public int system;

    /**
     * Set by the caller when the banner is placed. It is not part of the JSON.
     */
    transient public int position;
    /**
     * Starts false on every new instance. It is not restored from JSON, so a freshly parsed banner
     * always counts as not yet reported.
     */
    transient public boolean hasReportedImp = false;

    public String getAlert() {
        return alert;
    }

    public boolean isHasReportedImp() {
        return hasReportedImp;
    }

    public void setHasReportedImp(boolean hasReportedImp) {
        this.hasReportedImp = hasReportedImp;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    /**
     * Lowercases the stored cmd and keeps the result, so after the first call the field itself is
     * lowercase, for example "Open" becomes "open". Null or empty values are returned unchanged.
     */
    public String getCmd() {

        if (!TextUtils.isEmpty(cmd))
            cmd = cmd.toLowerCase();

        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImageUrl(String image) {
        this.image = image;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    /**
     * True only when system is exactly 1. Values such as 0 or 2 return false.
     */
    public boolean isSystemRecommend() {
        return 1 == system;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
