/*
 * Routes a tap on a banner to the adapter's deep-link router, passing the banner's URI and two
 * empty strings, but only when the adapter's click throttle grants the tap.
 */
package live.rooms.listeners;

import android.view.View;

import fm.welvilin.live.data.model.BannerType;
import fm.welvilin.live.ui.rooms.LiveRoomsAdapter;

import app.deeplink.DeepLinkRouter;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final LiveRoomsAdapter adapter;
    public final BannerType banner;

    public BannerClickListener(LiveRoomsAdapter liveRoomsAdapter, BannerType bannerType) {
        this.adapter = liveRoomsAdapter;
        this.banner = bannerType;
    }

    @Override
    public final void onClick(View view) {
        // A tap refused by tryAcquire does nothing at all.
        if (this.adapter.getMClickUtil().tryAcquire()) {
            DeepLinkRouter schemePathFilter = this.adapter.schemePathFilter;
            if (schemePathFilter != null) {
                schemePathFilter.handleLink(this.banner.getUri(), "", "");
            } else {
                // If the router was never set, this raises Kotlin's uninitialized-property
                // exception, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("schemePathFilter");
                throw null;
            }
        }
    }
}
