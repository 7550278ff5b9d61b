/*
 * Folds account events into the held Account while holding this object's lock. A logout result
 * installs its account, or a new empty Account when it carries none. An account action is passed
 * with the current value to key.reduce. Any other event leaves account null, so value stays as it
 * was.
 */
package app.store.reducers;

import app.store.account.AccountMerger;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;

public final class AccountReducer extends n3.rx.flow.Subject<Account, AccountMerger> {
    public AccountReducer(Account initial, AccountMerger key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            Account account = null;
            if (AccountMerger.LogoutResult.class.isAssignableFrom(event.getClass())) {
                Account received = ((AccountMerger.LogoutResult) event).account;
                if (received != null) {
                    received.toString();
                }
                // A logout without an account resets the state to an empty Account rather than
                // leaving it unchanged.
                account = received == null ? new Account() : received;
                // User info goes to LiveConfig only for a nonzero suid, and it keeps the feature
                // of any user info already set there.
                if (account.getSuid() != 0) {
                    LiveUserInfo info = account.toLiveUserInfo();
                    LiveUserInfo current = LiveConfig.INSTANCE.getUserInfo();
                    if (current != null) {
                        info.setFeature(current.getFeature());
                    }
                    LiveConfig.INSTANCE.setUserInfo(info);
                }
            }
            if (AccountMerger.AccountAction.class.isAssignableFrom(event.getClass())) {
                account = key.reduce(value, (AccountMerger.AccountAction) event);
            }
            if (account != null) {
                setValue(account);
            }
        }
    }
}
