/*
 * Stateless Rx consumer, shared through INSTANCE, that passes each emitted Throwable to the static
 * PersonalEditActivity.ignoreSaveError.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PersonalEditActivity.ignoreSaveError((Throwable) obj);
    }
}
