/*
 * Handles an error from posting a purchase on the welcome screen. It hands the Throwable and a
 * message to w3.a.a.d_5.b, records failure analytics for the sku, and then dismisses the progress
 * dialog.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

import app.data.EventLogger;

public final class PurchaseFailureConsumer<T> implements o3.a.i0.g {
    public final String sku;
    public final WelcomeActivity activity;

    public PurchaseFailureConsumer(WelcomeActivity welcomeActivity, String str) {
        this.activity = welcomeActivity;
        this.sku = str;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Object[] objArr = new Object[0];
        w3.a.a.d_5.b(th, "Post purchase failure.", objArr);
        EventLogger eventLogger = this.activity.analyticsLogger;
        String str = this.sku;
        // The value -100 sets a thrown error apart from a failed result, which
        // PurchaseResultConsumer logs as its code minus 10. first_open_iap_ret is logged with -1
        // in both cases.
        eventLogger.analytics.logEventWithValue("iap_ret", str, "", -100L);
        EventLogger eventLogger2 = this.activity.analyticsLogger;
        String str2 = this.sku;
        eventLogger2.analytics.logEventWithValue("first_open_iap_ret", str2, null, -1L);
        EventLogger eventLogger3 = this.activity.analyticsLogger;
        String str3 = this.sku;
        eventLogger3.trackDailyUsageLimit("tutorial_iap_ret_false");
        eventLogger3.analytics.logEvent("tutorial_iap_ret_false", null, str3);
        WelcomeActivity.dismissProgressDialog(this.activity);
    }
}
