/*
 * Stateless singleton whose accept casts the incoming object to Throwable and passes it to
 * MainActivity.handleError; input that is not a Throwable fails with ClassCastException.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainErrorConsumer3 implements o3.a.i0.g {
    public static final MainErrorConsumer3 INSTANCE = new MainErrorConsumer3();

    private MainErrorConsumer3() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MainActivity.handleError((Throwable) obj);
    }
}
