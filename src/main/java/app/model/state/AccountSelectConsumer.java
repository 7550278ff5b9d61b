/*
 * Rx consumer that forwards each emitted Account to onSaveSuccess on the activity given to the
 * constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class AccountSelectConsumer implements Consumer {
    private final PersonalEditActivity activity;

    public AccountSelectConsumer(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value that is not an Account fails the cast before the activity is called.
        this.activity.onSaveSuccess((Account) obj);
    }
}
