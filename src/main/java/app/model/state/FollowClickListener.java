package app.model.state;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;

public final class FollowClickListener implements View.OnClickListener {
    public final Account $account;
    public final boolean $following;

    public FollowClickListener(boolean z, Account account) {
        this.$following = z;
        this.$account = account;
    }

    /**
     * When not following, this opens the account's personal page (by suid); when following, it
     * opens the login page instead. Both values are fixed at construction.
     */
    @Override
    public final void onClick(View view) {
        if (!this.$following) {
            RouteLauncher.openLivePersonalInfo(this.$account.getSuid());
        } else {
            RouteLauncher.openLoginPage();
        }
    }
}
