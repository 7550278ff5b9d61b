/*
 * Handles the Result of a purchase restore on the welcome screen. After it dismisses the progress
 * dialog, it branches on result.code. A code of 0 reloads user properties and purchases, shows a
 * success MaterialDialog and logs "restore_ret" with 1. Any other code logs -1 and shows the
 * restore confirm dialog. Both branches end by clearing isRestoring.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import app.core.ui.AppPreferences;
import app.store.account.UserPropertiesReducer;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity$showRestorePurchaseSuccessDialog$1;
import fm.welvilin.audiobook.radio.podcastz.R;
import purchase.PurchaseReducer;

public final class RestoreResultConsumer<T> implements o3.a.i0.g {
    public final WelcomeActivity activity;

    public RestoreResultConsumer(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void accept(Object obj) {
        Result result = (Result) obj;
        WelcomeActivity.dismissProgressDialog(this.activity);
        if (result.code == 0) {
            n3.a.a.a.b eventTransformer = this.activity.dbHelper;
            DataManager dataManager = this.activity.getDataManager();
            AppPreferences appPreferences = this.activity.preferenceStore;
            p3.u.b.p.a((Object) appPreferences, "mPreferencesHelper");
            // Each action is passed to the activity's dbHelper, and d() is called on the returned
            // object right away. User properties are handed over before purchases.
            eventTransformer.a(new UserPropertiesReducer.LoadUserPropertiesAction(dataManager, appPreferences)).d();
            n3.a.a.a.b eventTransformer2 = this.activity.dbHelper;
            DataManager dataManager2 = this.activity.getDataManager();
            AppPreferences appPreferences2 = this.activity.preferenceStore;
            eventTransformer2.a(new PurchaseReducer.PurchaseLoader(dataManager2, appPreferences2)).d();
            WelcomeActivity welcomeActivity = this.activity;
            MaterialDialog dialog = new MaterialDialog(welcomeActivity, MaterialDialog.u);
            MaterialDialog.a(dialog, Integer.valueOf(R.string.a_3), (String) null, 2);
            MaterialDialog.a(dialog, Integer.valueOf(R.string.a_2), null, null, 6);
            // The button call here receives a WelcomeActivity$showRestorePurchaseSuccessDialog$1
            // built with this activity, whereas the error consumer's matching call passes null.
            MaterialDialog.c(dialog, Integer.valueOf(R.string.a0d), null,
                    new WelcomeActivity$showRestorePurchaseSuccessDialog$1(welcomeActivity), 2);
            dialog.show();
            this.activity.analyticsLogger.analytics.logEventWithValue("restore_ret", null, "tutorial", 1L);
        } else {
            // The failure path logs before showing its dialog, the reverse of the success path,
            // which shows the dialog and then logs.
            this.activity.analyticsLogger.analytics.logEventWithValue("restore_ret", null, "tutorial", -1L);
            WelcomeActivity.showRestoreConfirmDialog(this.activity);
        }
        // This is cleared on both branches, but only if nothing above has thrown.
        this.activity.isRestoring = false;
    }
}
