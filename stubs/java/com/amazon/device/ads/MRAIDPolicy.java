// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk, served by no registry): ad bidding is not
// rebuilt; a bid request reaches no bidder and reports a failure, so the ads load without Amazon keywords.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    AUTO_DETECT, MOPUB, DFP, CUSTOM, NONE
}
