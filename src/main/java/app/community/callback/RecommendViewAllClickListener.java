/*
 * Stateless click handler, shared through INSTANCE, that opens the room setup route through
 * RouteLauncher and ignores the clicked view.
 */
package app.community.callback;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class RecommendViewAllClickListener implements View.OnClickListener {

    public static final RecommendViewAllClickListener INSTANCE = new RecommendViewAllClickListener();

    @Override
    public final void onClick(View it) {
        RouteLauncher.openRoomSetup();
    }
}
