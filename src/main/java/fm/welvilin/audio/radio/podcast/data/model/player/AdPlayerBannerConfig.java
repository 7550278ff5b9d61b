package fm.welvilin.audio.radio.podcast.data.model.player;

import javax.inject.Inject;

/**
 * The banner ad of the player: whether it shows, its ad unit, how long a loaded ad stays good
 * and how many ad-free hours a new user gets. The remote config provides the values.
 */
public class AdPlayerBannerConfig {
    public final boolean enable;
    public final String mopubId;
    public final long expiredSecondTime;
    public final int freeHours;

    @Inject
    public AdPlayerBannerConfig(boolean enable, String mopubId, long expiredSecondTime, int freeHours) {
        this.enable = enable;
        this.mopubId = mopubId;
        this.expiredSecondTime = expiredSecondTime;
        this.freeHours = freeHours;
    }
}
