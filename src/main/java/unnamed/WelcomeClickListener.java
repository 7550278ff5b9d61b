/*
 * Click listener whose two kinds both open the about page, with target cast to WelcomeActivity.
 * Target must be that activity, and any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Passed to RouteLauncher as the activity that launches the about page.
     */
    public final Object target;

    public WelcomeClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RouteLauncher.openAboutPage((WelcomeActivity) this.target);
                return;
            case 1:
                RouteLauncher.openAboutPage((WelcomeActivity) this.target);
                return;
            default:
                throw null;
        }
    }
}
