package fm.welvilin.audio.radio.podcast.data.store.media;

/**
 * Which player holds the media focus (the podcast player, a live room or meditation), and which
 * held it before.
 */
public final class MediaFocus {

    public enum Mode {
        Default, Live, Meditation
    }

    public final Mode mode;
    public final Mode previousMode;

    public MediaFocus(Mode mode, Mode previousMode) {
        this.mode = mode;
        this.previousMode = previousMode;
    }
}
