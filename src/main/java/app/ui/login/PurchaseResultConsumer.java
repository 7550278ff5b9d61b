/*
 * Stateless two-argument Kotlin callback that passes a purchase result code and a string to
 * FullscreenLoginActivity.emptyPurchaseResult.
 */
package app.ui.login;

import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;

import kotlin.jvm.functions.Function2;

public final class PurchaseResultConsumer implements Function2 {
    public static final PurchaseResultConsumer INSTANCE = new PurchaseResultConsumer();

    private PurchaseResultConsumer() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FullscreenLoginActivity.emptyPurchaseResult((GooglePaymentHelper.PurchaseResultCode) obj, (String) obj2);
        // Function2 must return an Object, and this callback has no value of its own, so it
        // returns null.
        return null;
    }
}
