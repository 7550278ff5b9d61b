/*
 * Shared, stateless click listener that ignores the clicked view and opens the followed-topics
 * screen via the raw route "/app/topic/followed".
 */
package app.community.callback;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class FollowedTopicsClickListener implements View.OnClickListener {
    public static final FollowedTopicsClickListener INSTANCE = new FollowedTopicsClickListener();

    @Override
    public final void onClick(View view) {
        RouteLauncher.openRawPath("/app/topic/followed");
    }
}
