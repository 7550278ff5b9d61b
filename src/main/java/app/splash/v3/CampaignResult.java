/*
 * Outcome of a promo check: whether the promo may show, its campaign, and whether the config is
 * premium. The one-argument form leaves campaign null and premium false.
 */
package app.splash.v3;

import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign;

public class CampaignResult {
    public Campaign campaign = null;
    public Boolean enabled = null;
    public boolean premium = false;

    public CampaignResult(boolean enabled, Campaign campaign, boolean premium) {
        this.enabled = Boolean.valueOf(enabled);
        this.campaign = campaign;
        this.premium = premium;
    }

    public CampaignResult(boolean enabled) {
        this.enabled = Boolean.valueOf(enabled);
    }
}
