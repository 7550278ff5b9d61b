/*
 * Gson-mapped splash campaign record: a name, id and version, an active date range, impression and
 * click limits, a device type, a new-user value, a premium flag, a picture, a countdown and an
 * action URI. Every field is public, and each getter or setter reads or writes it directly with no
 * checks, so values stay exactly as parsed or assigned.
 */
package fm.welvilin.audio.radio.podcast.data.model.splash;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Campaign {
    @SerializedName("name")
    public String name;
    @SerializedName("campaign_id")
    public String campaignId;
    /**
     * The JSON key is "ver"; because the annotation fixes the key, renaming this field keeps the
     * mapping.
     */
    @SerializedName("ver")
    public String version;
    /**
     * Parsed into java.util.Date using whatever date handling the Gson instance is configured
     * with; both dates stay null when their keys are absent.
     */
    @SerializedName("start_date")
    public Date startDate;
    @SerializedName("end_date")
    public Date endDate;
    /**
     * The int limits default to 0 when a key is missing, so a missing limit and an explicit zero
     * look the same here.
     */
    @SerializedName("max_imp")
    public int maxImp;
    @SerializedName("imp_interval")
    public int impInterval;
    @SerializedName("max_click")
    public int maxClick;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("new_user_evasion")
    public int newUserEvasion;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("premium")
    public boolean premium;
    @SerializedName("picture")
    public String picture;
    @SerializedName("count_down")
    public int countDown;
    @SerializedName("action_uri")
    public String actionUri;

    public String getActionUri() {
        return actionUri;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getImpInterval() {
        return impInterval;
    }

    public int getMaxClick() {
        return maxClick;
    }

    public int getMaxImp() {
        return maxImp;
    }

    public String getName() {
        return name;
    }

    public int getNewUserEvasion() {
        return newUserEvasion;
    }

    public String getPicture() {
        return picture;
    }

    public boolean getPremium() {
        return premium;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters assign without validation; for example, setEndDate with a date earlier than
     * startDate stores it as given.
     */
    public void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setImpInterval(int impInterval) {
        this.impInterval = impInterval;
    }

    public void setMaxClick(int maxClick) {
        this.maxClick = maxClick;
    }

    public void setMaxImp(int maxImp) {
        this.maxImp = maxImp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUserEvasion(int newUserEvasion) {
        this.newUserEvasion = newUserEvasion;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
