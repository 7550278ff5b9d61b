/*
 * Shared consumer for synchronize results. It casts each item and otherwise ignores it, so
 * subscribing with it takes values without acting on them.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;

public class SynchronizeResultConsumer implements io.reactivex.functions.Consumer {
    public static final SynchronizeResultConsumer instance = new SynchronizeResultConsumer();

    private SynchronizeResultConsumer() {}

    @Override public void accept(Object o) {
        SynchronizeResult synchronizeResult = (SynchronizeResult) o;
    }
}
