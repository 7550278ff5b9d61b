/*
 * Rx consumer that hands each emitted value to saveAccount on the PersonalEditActivity given to
 * the constructor.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Consumer;

public final class AccountConsumer implements Consumer {
    private final PersonalEditActivity activity;

    public AccountConsumer(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The cast runs first, so a value that is not an Account throws ClassCastException and
        // saveAccount is never called.
        this.activity.saveAccount((Account) obj);
    }
}
