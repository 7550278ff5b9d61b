/*
 * Click listener for WelcomeActivity with four actions. Type 0 records two close events and calls
 * finishToMain. Type 1 builds and shows a dialog unless isRestoring is set. Types 2 and 3 call
 * purchaseProduct, each with its own fixed product id string. The dialog's callbacks are the
 * showRestoreConfirmDialog classes, and each one holds the activity.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity$showRestoreConfirmDialog$1;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity$showRestoreConfirmDialog$2;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity$showRestoreConfirmDialog$3;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class WelcomeActionListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public WelcomeActionListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity;
        AnalyticsLogger analyticsLogger;
        String str;
        switch (this.type) {
            case 0:
                welcomeActivity = (WelcomeActivity) this.target;
                // Each event goes to both recordEvent and tracker.logEvent under the same name,
                // and first_open_iap_close is sent before tutorial_iap_close.
                analyticsLogger = welcomeActivity.analyticsLogger;
                str = "first_open_iap_close";
                analyticsLogger.recordEvent(str);
                analyticsLogger.tracker.logEvent(str, null, null);
                analyticsLogger = welcomeActivity.analyticsLogger;
                String str2 = "tutorial_iap_close";
                analyticsLogger.recordEvent(str2);
                analyticsLogger.tracker.logEvent(str2, null, null);
                WelcomeActivity.finishToMain(welcomeActivity);
                return;
            case 1:
                welcomeActivity = (WelcomeActivity) this.target;
                // While isRestoring is true, a click does nothing, so no second dialog is built
                // during a restore.
                if (!welcomeActivity.isRestoring) {
                    MaterialDialog materialDialog = new MaterialDialog(welcomeActivity, MaterialDialog.u);
                    // Two string resources are set on the dialog. Two buttons follow, each with a
                    // callback holding the activity, and then a further callback is registered
                    // through k3.a.a.b.a.a.
                    MaterialDialog.a(materialDialog, Integer.valueOf(R.string.a_5), (String) null, 2);
                    MaterialDialog.a(materialDialog, Integer.valueOf(R.string.a_4), null, null, 6);
                    MaterialDialog.b(materialDialog, Integer.valueOf(R.string.cx), null, new WelcomeActivity$showRestoreConfirmDialog$1(welcomeActivity), 2);
                    MaterialDialog.c(materialDialog, Integer.valueOf(R.string.a0d), null, new WelcomeActivity$showRestoreConfirmDialog$2(welcomeActivity), 2);
                    k3.a.a.b.a.a(materialDialog, new WelcomeActivity$showRestoreConfirmDialog$3(welcomeActivity));
                    // Shown only after every callback is attached.
                    materialDialog.show();
                    return;
                }
                return;
            case 2:
                welcomeActivity = (WelcomeActivity) this.target;
                str = "welvilin.premium.p1m.0420";
                // The product id is passed as a plain string; type 3 differs only in the id.
                WelcomeActivity.purchaseProduct(welcomeActivity, str);
                return;
            case 3:
                welcomeActivity = (WelcomeActivity) this.target;
                str = "welvilin.premium.p3m.0420";
                WelcomeActivity.purchaseProduct(welcomeActivity, str);
                return;
            default:
                throw null;
        }
    }
}
