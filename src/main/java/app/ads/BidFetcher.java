package app.ads;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;

/**
 * R8 merged this into a collection helper (CollectionUtils.fetchBids): one Amazon bid request for the slot's size; the
 * callback gets the bid's MoPub keywords, or null when it fails.
 */
public final class BidFetcher {
    private BidFetcher() {
    }

    public static void fetchBids(DTBAdSize size, String slotUUID, KeywordCallback callback) {
        DTBAdRequest request = new DTBAdRequest();
        request.setSizes(size);
        request.loadAd(new AdCallbackAdapter(callback));
    }
}
