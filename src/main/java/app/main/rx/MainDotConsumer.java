package app.main.rx;

import app.data.event.RedDotEvent;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

/**
 * Casts each accepted item to RedDotEvent and passes it to the main activity's red-dot update.
 */
public final class MainDotConsumer implements io.reactivex.functions.Consumer {
    private final MainActivity activity;

    public MainDotConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.updateRedDot((RedDotEvent) obj);
    }
}
