package fm.welvilin.audio.radio.podcast.data.model.splash;

import com.google.gson.annotations.SerializedName;

import javax.inject.Inject;

/**
 * The splash ad settings, from the remote config (as JSON or one value a key): whether the ad
 * shows, the ad-free time of a new install, how often and how long it shows, and the mediation
 * ads for new and old users.
 */
public class SplashAdConfig {
    @SerializedName("ad_enable")
    public String adEnable;
    @SerializedName("ad_free_time")
    public long adFreeTime;
    @SerializedName("ad_cta_click_only")
    public boolean adCtaClickOnly;
    @SerializedName("display_interval")
    public long displayInterval;
    @SerializedName("display_timeout")
    public long displayTimeout;
    @SerializedName("loading_timeout")
    public long loadingTimeout;
    @SerializedName("new_user_days")
    public long newUserDays;
    @SerializedName("skiped_ad")
    public boolean skipedAd;
    @SerializedName("push_inside_interval")
    public long pushInsideInterval;
    @SerializedName("new_user_mediation_ads")
    public String newUserMediationAds;
    @SerializedName("old_user_mediation_ads")
    public String oldUserMediationAds;

    @Inject
    public SplashAdConfig(String adEnable, long adFreeTime, boolean adCtaClickOnly, long displayInterval,
                          long displayTimeout, long loadingTimeout, long newUserDays, boolean skipedAd,
                          long pushInsideInterval, String newUserMediationAds, String oldUserMediationAds) {
        this.adEnable = adEnable;
        this.adFreeTime = adFreeTime;
        this.adCtaClickOnly = adCtaClickOnly;
        this.displayInterval = displayInterval;
        this.displayTimeout = displayTimeout;
        this.loadingTimeout = loadingTimeout;
        this.newUserDays = newUserDays;
        this.skipedAd = skipedAd;
        this.pushInsideInterval = pushInsideInterval;
        this.newUserMediationAds = newUserMediationAds;
        this.oldUserMediationAds = oldUserMediationAds;
    }
}
