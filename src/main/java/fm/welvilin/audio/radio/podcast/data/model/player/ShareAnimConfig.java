package fm.welvilin.audio.radio.podcast.data.model.player;

import javax.inject.Inject;

/**
 * When the share button of the player animates: whether it does at all, after how long, how
 * many times and how far apart. The remote config provides the values.
 */
public class ShareAnimConfig {
    public final boolean enable;
    public final int animInterval;
    public final int count;
    public final int interval;

    @Inject
    public ShareAnimConfig(boolean enable, int animInterval, int count, int interval) {
        this.enable = enable;
        this.animInterval = animInterval;
        this.count = count;
        this.interval = interval;
    }
}
