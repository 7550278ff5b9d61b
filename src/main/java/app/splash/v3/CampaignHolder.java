/*
 * Mutable pair of an optional enabled flag and campaign, both of which may be null. The mask
 * constructor drops chosen arguments, and the no-argument constructor passes mask 3, so both
 * fields start null.
 */
package app.splash.v3;

import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign;

public class CampaignHolder {
    public Campaign campaign;
    public Boolean enabled;

    public CampaignHolder() {
        this(null, null, 3);
    }

    public CampaignHolder(Boolean enabled, Campaign campaign) {
        this.enabled = enabled;
        this.campaign = campaign;
    }

    // Each set bit of mask replaces the matching argument with null.
    public CampaignHolder(Boolean bool, Campaign campaign, int mask) {
        // Bit 1 clears enabled and bit 2 clears campaign; e.g. mask 2 keeps bool and stores a null
        // campaign.
        Boolean enabled2 = (mask & 1) != 0 ? null : bool;
        Campaign campaign2 = (mask & 2) != 0 ? null : campaign;
        this.enabled = enabled2;
        this.campaign = campaign2;
    }
}
