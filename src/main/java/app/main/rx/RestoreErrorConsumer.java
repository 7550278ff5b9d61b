/*
 * Handles a failed purchase restore on the welcome screen. It dismisses the progress dialog,
 * passes the error to w3.a.a.d_5.a, branches on the error type, and finally clears the activity's
 * isRestoring flag.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class RestoreErrorConsumer<T> implements o3.a.i0.g {
    public final WelcomeActivity activity;

    public RestoreErrorConsumer(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        WelcomeActivity.dismissProgressDialog(this.activity);
        w3.a.a.d_5.a(th);
        // A RestorePurchasesException shows a MaterialDialog built from string resources and logs
        // "restore_ret" with value 0. Any other throwable shows the restore confirm dialog and
        // logs -1.
        if (th instanceof WelcomeActivity.RestorePurchasesException) {
            WelcomeActivity welcomeActivity = this.activity;
            MaterialDialog dialog = new MaterialDialog(welcomeActivity, MaterialDialog.u);
            MaterialDialog.a(dialog, Integer.valueOf(R.string.a_7), (String) null, 2);
            MaterialDialog.a(dialog, Integer.valueOf(R.string.a_6), null, null, 6);
            MaterialDialog.c(dialog, Integer.valueOf(R.string.a0d), null, null, 6);
            dialog.show();
            this.activity.analyticsLogger.analytics.logEventWithValue("restore_ret", null, "tutorial", 0L);
        } else {
            WelcomeActivity.showRestoreConfirmDialog(this.activity);
            this.activity.analyticsLogger.analytics.logEventWithValue("restore_ret", null, "tutorial", -1L);
        }
        // This is reached from both branches. An exception thrown earlier in accept would leave
        // the flag set.
        this.activity.isRestoring = false;
    }
}
