/*
 * Handles an error thrown in the post-purchase chain. It logs the throwable, sets the fragment's
 * premium view to ERROR_CHECKING, and records an "iap_ret" timed event for the purchase type.
 */
package app.iap.callbacks;

import fm.welvilin.audio.radio.podcast.ui.iap.BasePaymentFragment;

import io.reactivex.functions.Consumer;

public final class PostPurchaseErrorConsumer<T> implements Consumer {
    public final BasePaymentFragment fragment;
    public final String purchaseType;

    public PostPurchaseErrorConsumer(BasePaymentFragment fragment, String purchaseType) {
        this.fragment = fragment;
        this.purchaseType = purchaseType;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        Object[] objArr = new Object[0];
        timber.log.Timber.e(th, "Post purchase failure.", objArr);
        BasePaymentFragment.updatePremiumStateOf(this.fragment, BasePaymentFragment.PremiumViewStatus.ERROR_CHECKING, null);
        // The fixed -100 recorded for a thrown error differs from the code-derived values the
        // success path logs; for example, code 3 there logs -7.
        fragment.pageTracker.analytics.logTimedEvent("iap_ret", purchaseType, "", (long) -100);
    }
}
