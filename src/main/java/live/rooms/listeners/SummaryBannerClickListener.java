/*
 * Opens a summary banner's link through the adapter's deep-link router, with "/play/service"
 * appended to the summary URI. It does so only when the adapter's click throttle grants the tap.
 */
package live.rooms.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.live.ui.rooms.SummaryRoomsAdapter;

import app.deeplink.DeepLinkRouter;

import app.ui.Throttler;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryBannerClickListener implements View.OnClickListener {
    public final SummaryRoomsAdapter adapter;
    public final Summary summary;

    public SummaryBannerClickListener(SummaryRoomsAdapter summaryRoomsAdapter, Summary summary2) {
        this.adapter = summaryRoomsAdapter;
        this.summary = summary2;
    }

    @Override
    public final void onClick(View view) {
        Throttler clickUtil = this.adapter.mClickUtil;
        // mClickUtil is read as a field here and must be set before any tap, or an
        // uninitialized-property exception is thrown.
        if (clickUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClickUtil");
            throw null;
        }
        if (clickUtil.tryAcquire()) {
            DeepLinkRouter deepLinkRouter = this.adapter.schemePathFilter;
            if (deepLinkRouter != null) {
                // This is plain string concatenation: a URI of a/b reaches the router as
                // a/b/play/service, with two empty strings as the other arguments.
                deepLinkRouter.handleLink(this.summary.getUri() + "/play/service", "", "");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("schemePathFilter");
            throw null;
        }
    }
}
