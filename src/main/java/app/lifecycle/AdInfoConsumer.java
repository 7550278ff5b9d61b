/*
 * RxJava consumer that casts each item to the advertising ID client's Info and passes it to
 * saveAdsId on the AppLifecycle held since construction.
 */
package app.lifecycle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.functions.Consumer;

public final class AdInfoConsumer implements Consumer {
    private final AppLifecycle app;

    public AdInfoConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.saveAdsId((AdvertisingIdClient.Info) o);
    }
}
