/*
 * Rx function that passes each emitted CoverItem to uploadCover on the captured activity and emits
 * whatever that call returns. Any exception it throws reaches the stream as an error.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import app.wallet.dialog.CoverItem;
import io.reactivex.functions.Function;

public final class PersonalEditItemMapper implements Function {
    private final PersonalEditActivity activity;

    public PersonalEditItemMapper(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.activity.uploadCover((CoverItem) obj);
    }
}
