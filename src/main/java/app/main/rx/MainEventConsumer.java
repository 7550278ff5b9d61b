/*
 * Casts each accepted item to TextMessage and passes it to the main activity's showText. An item
 * of any other type raises ClassCastException.
 */
package app.main.rx;

import app.data.store.message.TextMessage;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainEventConsumer implements o3.a.i0.g {
    private final MainActivity activity;

    public MainEventConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.showText((TextMessage) obj);
    }
}
