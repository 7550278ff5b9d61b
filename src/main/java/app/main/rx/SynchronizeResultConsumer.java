/*
 * Shared stateless handler. Its accept casts each item to SynchronizeResult and passes it to the
 * static MainActivity.onSynchronizeResult, so one instance serves every subscription.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class SynchronizeResultConsumer implements o3.a.i0.g {
    public static final SynchronizeResultConsumer instance = new SynchronizeResultConsumer();

    private SynchronizeResultConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MainActivity.onSynchronizeResult((SynchronizeResult) obj);
    }
}
