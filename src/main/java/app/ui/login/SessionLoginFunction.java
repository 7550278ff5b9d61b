/*
 * Four-argument Kotlin callback bound to a login screen and one PurchaseInfo; each call passes the
 * stored PurchaseInfo plus its four arguments to onPurchaseResult and returns that result.
 */
package app.ui.login;

import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;

import kotlin.jvm.functions.Function4;

public final class SessionLoginFunction implements Function4 {
    private final FullscreenLoginActivity activity;
    private final GooglePaymentHelper.PurchaseInfo purchaseInfo;

    public SessionLoginFunction(FullscreenLoginActivity fullscreenLoginActivity, GooglePaymentHelper.PurchaseInfo purchaseInfo) {
        this.activity = fullscreenLoginActivity;
        this.purchaseInfo = purchaseInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments are cast in order to Integer, String, String, Integer; a wrong type throws
        // ClassCastException, while a null passes the cast unchanged.
        return this.activity.onPurchaseResult(this.purchaseInfo, (Integer) obj, (String) obj2, (String) obj3, (Integer) obj4);
    }
}
