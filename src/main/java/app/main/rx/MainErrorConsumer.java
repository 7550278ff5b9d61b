/*
 * Shared stateless handler. Its accept casts each item to Throwable and passes it to the static
 * MainActivity.handleError.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainErrorConsumer implements o3.a.i0.g {
    public static final MainErrorConsumer instance = new MainErrorConsumer();

    private MainErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MainActivity.handleError((Throwable) obj);
    }
}
