/*
 * Stateless RxJava error callback that casts each received value to Throwable and hands it to the
 * static PersonalEditActivity.ignoreUploadError; one shared INSTANCE serves every subscription.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class PersonalEditErrorConsumer implements io.reactivex.functions.Consumer {
    public static final PersonalEditErrorConsumer INSTANCE = new PersonalEditErrorConsumer();

    private PersonalEditErrorConsumer() { }

    @Override
    public final void accept(Object obj) throws Exception {
        PersonalEditActivity.ignoreUploadError((Throwable) obj);
    }
}
