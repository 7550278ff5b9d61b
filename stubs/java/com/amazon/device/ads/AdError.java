// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk, served by no registry): ad bidding is not
// rebuilt; a bid request reaches no bidder and reports a failure, so the ads load without Amazon keywords.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_FILL, NETWORK_ERROR, NETWORK_TIMEOUT, INTERNAL_ERROR, REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
