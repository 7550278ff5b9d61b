// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk, served by no registry): ad bidding is not
// rebuilt; a bid request reaches no bidder and reports a failure, so the ads load without Amazon keywords.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    /** No bidder is reachable: the callback hears a failure (a request error when no size or registration is set). */
    public void loadAd(DTBAdCallback callback) {
        if (sizes.isEmpty() || !AdRegistration.isInitialized()) {
            callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "no ad size or no registration"));
        } else {
            callback.onFailure(new AdError(AdError.ErrorCode.NETWORK_ERROR, "no bidder reachable"));
        }
    }
}
