/*
 * Handles the outcome of posting a purchase on the welcome screen, received as a Pair of a label
 * string and a Result. A code of 0 dispatches a reload action, logs success events with the sku
 * and calls finishToMain. Any other code logs failure events with a value derived from the code.
 * The progress dialog is dismissed after either branch.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import java.util.concurrent.TimeUnit;

import app.data.EventLogger;
import app.core.ui.AppPreferences;
import app.store.account.UserPropertiesReducer;
import purchase.PurchaseReducer;
import kotlin.Pair;

public final class PurchaseResultConsumer<T> implements o3.a.i0.g {
    public final WelcomeActivity activity;
    public final String sku;

    public PurchaseResultConsumer(WelcomeActivity welcomeActivity, String str) {
        this.activity = welcomeActivity;
        this.sku = str;
    }

    @Override
    public final void accept(Object obj) {
        Pair pair = (Pair) obj;
        Result result = (Result) pair.getSecond();
        result.toString();
        Object[] objArr = new Object[0];
        if (result.code == 0) {
            // When there is a sku, a LoadUserPropertiesAction is passed to the activity's root
            // store. When there is none, a PurchaseLoader is passed instead. Both are built from
            // the activity's data manager and preference store.
            String str2 = this.sku;
            if (str2 != null) {
                p3.z.k_2.c(str2, "welvilin.premium", false, 2);
                n3.a.a.a.b rootStore2 = WelcomeActivity.getRootStore(this.activity);
                DataManager dataManager2 = this.activity.getDataManager();
                AppPreferences appPreferences2 = this.activity.preferenceStore;
                p3.u.b.p.a(appPreferences2, "mPreferencesHelper");
                rootStore2.a(new UserPropertiesReducer.LoadUserPropertiesAction(dataManager2, appPreferences2)).a(2L, TimeUnit.SECONDS).b(o3.a.o0.a.c).d();
            } else {
                n3.a.a.a.b rootStore = WelcomeActivity.getRootStore(this.activity);
                DataManager dataManager = this.activity.getDataManager();
                AppPreferences appPreferences = this.activity.preferenceStore;
                rootStore.a(new PurchaseReducer.PurchaseLoader(dataManager, appPreferences)).a(2L, TimeUnit.SECONDS).b(o3.a.o0.a.c).d();
            }
            EventLogger eventLogger = this.activity.analyticsLogger;
            String str3 = this.sku;
            // On success, first_open_iap_ret is logged with value 0, followed by the two success
            // events; each success event is also passed to trackDailyUsageLimit.
            eventLogger.analytics.logEventWithValue("first_open_iap_ret", str3, null, 0L);
            EventLogger eventLogger2 = this.activity.analyticsLogger;
            String str4 = this.sku;
            eventLogger2.trackDailyUsageLimit("first_open_iap_ret_succ");
            eventLogger2.analytics.logEvent("first_open_iap_ret_succ", str4, null);
            EventLogger eventLogger3 = this.activity.analyticsLogger;
            String str5 = this.sku;
            eventLogger3.trackDailyUsageLimit("tutorial_iap_ret_true");
            eventLogger3.analytics.logEvent("tutorial_iap_ret_true", null, str5);
            // finishToMain runs before the shared dismissProgressDialog call below.
            WelcomeActivity.finishToMain(this.activity);
        } else {
            w3.a.a.d_5.b("Post purchase failed.", objArr);
            // The failure value is the result code minus 10; for example, code 3 logs -7. It is
            // sent with the pair's first element as the label. On this branch first_open_iap_ret
            // is logged with -1.
            int code = ((Result) pair.getSecond()).code - 10;
            EventLogger eventLogger4 = this.activity.analyticsLogger;
            String str6 = this.sku;
            String str7 = (String) pair.getFirst();
            eventLogger4.analytics.logEventWithValue("iap_ret", str6, str7, (long) code);
            EventLogger eventLogger5 = this.activity.analyticsLogger;
            String str8 = this.sku;
            eventLogger5.analytics.logEventWithValue("first_open_iap_ret", str8, null, -1L);
            EventLogger eventLogger6 = this.activity.analyticsLogger;
            String str9 = this.sku;
            eventLogger6.trackDailyUsageLimit("tutorial_iap_ret_false");
            eventLogger6.analytics.logEvent("tutorial_iap_ret_false", null, str9);
        }
        // Runs after either branch, once success or failure has been logged.
        WelcomeActivity.dismissProgressDialog(this.activity);
    }
}
