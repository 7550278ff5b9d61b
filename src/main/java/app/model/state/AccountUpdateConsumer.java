/*
 * Rx consumer that forwards each emitted Account to showAccount on the activity given to the
 * constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class AccountUpdateConsumer implements Consumer {
    private final PersonalEditActivity activity;

    public AccountUpdateConsumer(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    /**
     * This accept declares no checked exception, but a value of the wrong type still fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        this.activity.showAccount((Account) obj);
    }
}
