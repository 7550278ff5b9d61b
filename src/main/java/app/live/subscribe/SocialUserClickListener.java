/*
 * Click handler that opens the live personal info page for the suid of the user captured at
 * construction; the clicked view is not used.
 */
package app.live.subscribe;

import android.view.View;

import fm.welvilin.live.model.data.info.SocialUser;

import app.deeplink.RouteLauncher;

public final class SocialUserClickListener implements View.OnClickListener {
    public final SocialUser $user;

    public SocialUserClickListener(SocialUser socialUser) {
        this.$user = socialUser;
    }

    public final void onClick(View view) {
        RouteLauncher.openLivePersonalInfo(this.$user.getSuid());
    }
}
