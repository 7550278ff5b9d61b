/*
 * Rx function that passes an emitted List to buildSaveRequest on the captured activity and emits
 * that method's result in place of the list.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import java.util.List;

import io.reactivex.functions.Function;

public final class AccountListMapper implements Function {
    private final PersonalEditActivity activity;

    public AccountListMapper(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.activity.buildSaveRequest((List) obj);
    }
}
