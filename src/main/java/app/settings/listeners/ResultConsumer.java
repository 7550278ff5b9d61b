/*
 * RxJava consumer that casts each emitted item to the app's Result model and hands it to the
 * owning SettingsFragment's handleResult.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {

    private final SettingsFragment owner;

    public ResultConsumer(SettingsFragment owner) {

        super();
        this.owner = owner;

    }

    @Override
    public final void accept(Object it) throws Exception {
        owner.handleResult((Result) it);
    }
}
