/*
 * Kotlin four-argument callback that combines call-time values with a PurchaseHolder fixed at
 * construction. It returns the activity's onDownloadResult for them.
 */
package base.activity.callbacks;

import app.playback.event.PurchaseHolder;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import kotlin.jvm.functions.Function4;

public final class QuadFunction implements Function4 {
    private final BaseActivity activity;
    private final PurchaseHolder purchaseHolder;

    public QuadFunction(BaseActivity baseActivity, PurchaseHolder purchaseHolder) {
        this.activity = baseActivity;
        this.purchaseHolder = purchaseHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments are cast to Integer, String, String and Integer, in that order. A
        // mismatched type throws ClassCastException before the activity is called.
        return this.activity.onDownloadResult(this.purchaseHolder, (Integer) obj, (String) obj2, (String) obj3, (Integer) obj4);
    }
}
