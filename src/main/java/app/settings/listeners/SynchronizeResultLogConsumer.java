/*
 * Shared consumer that accepts a SynchronizeResult and takes no action beyond the cast. An item of
 * another type throws ClassCastException.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;

public class SynchronizeResultLogConsumer implements io.reactivex.functions.Consumer {
    public static final SynchronizeResultLogConsumer instance = new SynchronizeResultLogConsumer();

    private SynchronizeResultLogConsumer() {}

    @Override public void accept(Object o) {
        SynchronizeResult synchronizeResult = (SynchronizeResult) o;
    }
}
