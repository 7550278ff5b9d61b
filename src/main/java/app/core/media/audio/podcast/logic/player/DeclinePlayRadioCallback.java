package app.core.media.audio.podcast.logic.player;

/** The user declined to stream the radio over mobile data: nothing plays. */
public final class DeclinePlayRadioCallback implements Runnable {

    public static final DeclinePlayRadioCallback INSTANCE = new DeclinePlayRadioCallback();

    private DeclinePlayRadioCallback() {
    }

    @Override
    public void run() {
    }
}
