/*
 * Stateless Kotlin two-argument callback, shared via INSTANCE, that passes a purchase result code
 * and a string to the static BaseActivity.onPurchaseResult.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;

import kotlin.jvm.functions.Function2;

public final class PurchaseResultHandler implements Function2 {
    public static final PurchaseResultHandler INSTANCE = new PurchaseResultHandler();

    private PurchaseResultHandler() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BaseActivity.onPurchaseResult((GooglePaymentHelper.PurchaseResultCode) obj, (String) obj2);
        // Anything the handler produces is dropped, and callers always get null.
        return null;
    }
}
