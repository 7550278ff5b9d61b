/*
 * Stateless Rx function, shared through INSTANCE, that maps each emitted String to the result of
 * the static PersonalEditActivity.newPendingUpload.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Function;

public final class StringToEditMapper implements Function {
    public static final StringToEditMapper INSTANCE = new StringToEditMapper();

    private StringToEditMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return PersonalEditActivity.newPendingUpload((String) obj);
    }
}
