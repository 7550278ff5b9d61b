/*
 * Click handler that opens the live personal-info route for the LiveUser it was built with,
 * passing that user's suid to RouteLauncher.
 */
package app.live.topfans;

import android.view.View;

import app.deeplink.RouteLauncher;

import fm.welvilin.live.model.data.topfans.LiveUser;

public final class TopFanClickListener implements View.OnClickListener {
    public final LiveUser user;

    public TopFanClickListener(LiveUser liveUser) {
        this.user = liveUser;
    }

    @Override
    public final void onClick(View view) {
        RouteLauncher.openLivePersonalInfo(this.user.getSuid());
    }
}
