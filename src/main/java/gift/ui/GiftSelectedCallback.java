/*
 * Lets the gift grid report a chosen gift and read the current one.
 */
package gift.ui;

import fm.welvilin.live.model.data.gift.GiftInfo;

public interface GiftSelectedCallback {
    GiftInfo getCurrentGift();

    void onGiftSelected(GiftInfo giftInfo);
}
