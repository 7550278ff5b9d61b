/*
 * Implements SummaryListAdapter's UriHandler for FeaturedAdapter. The view and two strings from
 * each open call are forwarded to onChannelItemClick with the captured SummaryBundle added first,
 * which ties links from the nested summary list back to their bundle.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class SummaryListItemCallback implements SummaryListAdapter.UriHandler {
    private final FeaturedAdapter adapter;
    private final SummaryBundle bundle;

    public SummaryListItemCallback(FeaturedAdapter featuredAdapter, SummaryBundle summaryBundle) {
        this.adapter = featuredAdapter;
        this.bundle = summaryBundle;
    }

    @Override
    public final void open(View view, String str, String str2) {
        this.adapter.onChannelItemClick(this.bundle, view, str, str2);
    }
}
