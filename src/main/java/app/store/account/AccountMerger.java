package app.store.account;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import n3.rx.flow.Action;
import n3.rx.flow.annotations.Monitored;

/**
 * The account slice's reducer: a signed-in account replaces the held one, a fetched profile updates
 * it, and a logout puts the given (signed-out) account in its place.
 */
@Monitored
public class AccountMerger {

    public static class AccountAction implements Action {
        public final Account account;

        public AccountAction(Account account) {
            this.account = account;
        }
    }

    public static class LogoutResult implements Action {
        public final Account account;

        public LogoutResult(Account account) {
            this.account = account;
        }
    }

    /** Fetches the signed-in account again (account/profile), e.g. with the accounts linked to it, into the store. */
    public static class FetchSubscriptionsAction implements n3.rx.flow.operators.AsyncAction {
        public final fm.welvilin.audio.radio.podcast.data.DataManager dataManager;

        public FetchSubscriptionsAction(fm.welvilin.audio.radio.podcast.data.DataManager dataManager) {
            this.dataManager = dataManager;
        }

        @Override
        public io.reactivex.Observable<Action> call(n3.rx.flow.Dispatcher dispatcher) {
            return dataManager.api.getAccountProfile()
                    .map(fm.welvilin.audio.radio.podcast.data.DataManager::accountData)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(account -> (Action) new ProfileAction(account));
        }
    }

    /** A fetched profile (account/profile): it updates the held account, whose session it does not carry. */
    public static class ProfileAction extends AccountAction {
        public ProfileAction(Account account) {
            super(account);
        }
    }

    public Account reduce(Account state, AccountAction action) {
        Account account = action.account;
        if (action instanceof ProfileAction && state != null && account != null) {
            // the profile answer carries no tokens: the held session stays
            if (account.accessToken == null) account.accessToken = state.accessToken;
            if (account.accessSecret == null) account.accessSecret = state.accessSecret;
            if (account.boxAccessToken == null) account.boxAccessToken = state.boxAccessToken;
            if (account.firebaseCustomToken == null) account.firebaseCustomToken = state.firebaseCustomToken;
            if (account.firebaseConfig == null) account.firebaseConfig = state.firebaseConfig;
        }
        return account;
    }
}
