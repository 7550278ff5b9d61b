/*
 * Wraps one GooglePaymentHelper.PurchaseInfo, which must be non-null and cannot be replaced after
 * construction.
 */
package app.playback.event;

import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHolder {
    public final GooglePaymentHelper.PurchaseInfo purchaseInfo;

    public PurchaseHolder(GooglePaymentHelper.PurchaseInfo purchaseInfo) {
        Intrinsics.checkParameterIsNotNull(purchaseInfo, "purchaseInfo");
        this.purchaseInfo = purchaseInfo;
    }
}
