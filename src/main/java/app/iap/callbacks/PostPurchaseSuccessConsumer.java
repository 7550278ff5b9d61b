/*
 * Handles the server reply to a posted purchase, given as a Pair whose second is the Result and
 * whose first is logged as a String. Code 0 sets the premium view to SUCCESS and reloads user
 * properties into the root store after a two-second delay on the io scheduler. Any other code sets
 * ERROR_CHECKING and records an "iap_ret" event.
 */
package app.iap.callbacks;

import android.util.Pair;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.iap.BasePaymentFragment;

import java.util.concurrent.TimeUnit;

import app.store.reducers.account.UserPropertiesStateReducer;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;
import purchase.PurchaseReducer;

public final class PostPurchaseSuccessConsumer<T> implements Consumer {
    public final BasePaymentFragment fragment;
    public final String purchaseType;

    public PostPurchaseSuccessConsumer(BasePaymentFragment fragment, String purchaseType) {
        this.fragment = fragment;
        this.purchaseType = purchaseType;
    }

    @Override
    public void accept(Object o) {
        Pair pair = (Pair) o;
        Result pairResult = (Result) pair.second;

        // Only code 0 counts as success; every other code, negative ones included, takes the
        // failure path below.
        if (pairResult.code == 0) {
            BasePaymentFragment.updatePremiumStateOf(this.fragment, BasePaymentFragment.PremiumViewStatus.SUCCESS, null);
            // The result of the product check is not used; the first branch is always taken.
            StringsKt.startsWith(this.fragment.getProductId(), "welvilin.premium", false);
            if (true) {
                // The reload starts two seconds after subscription and runs on the io scheduler.
                // subscribe() is called with no handlers, so nothing here reads the reload's
                // result.
                fragment.getRootStore()
                        .transform(new UserPropertiesStateReducer.LoadUserPropertiesAction(fragment.getDataManager(), fragment.mPreference))
                        .delay(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
            } else {
                fragment.getRootStore()
                        .transform(new PurchaseReducer.PurchaseLoader(fragment.getDataManager(), fragment.mPreference))
                        .delay(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
            }
            return;
        }

        Object[] objArr = new Object[0];
        timber.log.Timber.e("Post purchase failed.", objArr);
        BasePaymentFragment.updatePremiumStateOf(this.fragment, BasePaymentFragment.PremiumViewStatus.ERROR_CHECKING, null);
        // The value logged is the code minus 10, so code 3 logs -7. pair.first must be a String,
        // or the cast throws.
        fragment.pageTracker.analytics.logTimedEvent("iap_ret", purchaseType, (String) pair.first, pairResult.code - 10);
    }
}
