package app.ads;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

/**
 * Passes the MoPub keywords of a bid response, or null on failure, to the callback.
 */
public final class AdCallbackAdapter implements DTBAdCallback {
    public final KeywordCallback callback;

    public AdCallbackAdapter(KeywordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull AdError adError) {
        // null tells the callback the bid failed; each outcome calls onKeywords once.
        this.callback.onKeywords(null);
    }

    @Override
    public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
        // On success the response's MoPub keywords are passed on unchanged.
        String keywords = dtbAdResponse.getMoPubKeywords();
        this.callback.onKeywords(keywords);
    }
}
