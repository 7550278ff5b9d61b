/*
 * Rx consumer that passes each emitted Throwable to onSaveError on the PersonalEditActivity given
 * to the constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {
    private final PersonalEditActivity activity;

    public ErrorHandler(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.onSaveError((Throwable) obj);
    }
}
