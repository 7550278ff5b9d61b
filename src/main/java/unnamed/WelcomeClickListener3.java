/*
 * Click listener for WelcomeActivity with two login paths. Type 0 logs a tutorial login_more
 * event, sets loginRequested and opens the login half page with the source welcome. Type 1 clears
 * loginRequested and starts login through the activity's login helper.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

public final class WelcomeClickListener3 implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public WelcomeClickListener3(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity;
        switch (this.type) {
            case 0:
                welcomeActivity = (WelcomeActivity) this.target;
                welcomeActivity.analyticsLogger.tracker.logEvent("user_action", "tutorial", "login_more");
                welcomeActivity.loginRequested = true;
                RouteLauncher.openLoginHalfPage("welcome");
                return;
            case 1:
                welcomeActivity = (WelcomeActivity) this.target;
                // Type 1 clears the flag that type 0 sets, so the two paths leave loginRequested
                // with opposite values.
                welcomeActivity.loginRequested = false;
                welcomeActivity.getLoginHelper().startLogin(welcomeActivity);
                return;
            default:
                throw null;
        }
    }
}
