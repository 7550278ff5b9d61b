/*
 * Row click handler that passes the captured user to the adapter's followCallback, if one is set.
 */
package app.live.subscribe;

import android.view.View;

import fm.welvilin.live.model.data.info.SocialUser;
import fm.welvilin.live.ui.personal.FollowUserAdapter;

import kotlin.jvm.functions.Function1;

public final class FollowUserClickListener implements View.OnClickListener {
    public final FollowUserAdapter $adapter;
    public final SocialUser $user;

    public FollowUserClickListener(FollowUserAdapter followUserAdapter, SocialUser socialUser) {
        this.$adapter = followUserAdapter;
        this.$user = socialUser;
    }

    public final void onClick(View view) {
        // The callback is read when the click happens, so one set after binding still applies;
        // with none set the click does nothing.
        Function1 followCallback = this.$adapter.followCallback;
        if (followCallback != null) {
            // The callback's Boolean result is cast but never used.
            Boolean invoke = (Boolean) followCallback.invoke(this.$user);
        }
    }
}
