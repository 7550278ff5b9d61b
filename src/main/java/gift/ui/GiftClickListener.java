/*
 * Handles taps on a gift grid item: the adapter's throttler filters out repeated clicks, and each
 * tap it allows reports this item's gift to the adapter's selection callback.
 */
package gift.ui;

import android.view.View;

import app.ui.Throttler;
import fm.welvilin.live.model.data.gift.GiftInfo;
import fm.welvilin.live.ui.gift.GiftGridAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GiftClickListener implements View.OnClickListener {
    public final GiftGridAdapter adapter;
    public final GiftInfo giftInfo;

    public GiftClickListener(GiftGridAdapter giftGridAdapter, GiftInfo giftInfo) {
        this.adapter = giftGridAdapter;
        this.giftInfo = giftInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Throttler throttler = this.adapter.clickUtil;
        // Both adapter fields must be set before any click; if either is still null, the click
        // throws UninitializedPropertyAccessException.
        if (throttler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClickUtil");
            throw null;
        } else if (throttler.tryAcquire()) {
            GiftSelectedCallback giftSelectedCallback = this.adapter.selectedCallback;
            if (giftSelectedCallback != null) {
                giftSelectedCallback.onGiftSelected(this.giftInfo);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectedCallback");
                throw null;
            }
        }
    }
}
