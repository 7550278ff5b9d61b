/*
 * Stateless Rx consumer, shared through INSTANCE, that passes each emitted Throwable to the static
 * PersonalEditActivity.ignoreProfileError.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PersonalEditActivity.ignoreProfileError((Throwable) obj);
    }
}
