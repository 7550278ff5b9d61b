package app.main.rx;

import app.playback.event.FlagState;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

/**
 * Casts each accepted item to FlagState and passes it to the main activity's red-dot update.
 */
public final class MainDotConsumer implements io.reactivex.functions.Consumer {
    private final MainActivity activity;

    public MainDotConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.onShareDotChanged((FlagState) obj);
    }
}
