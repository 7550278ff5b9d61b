/*
 * Click listener for one item in the H5 play list. It calls FeaturedH5PlayListAdapter.onItemClick
 * with the item holder and Summary captured at construction, followed by the clicked view. Holder
 * and summary are both final, so an item rebound to another summary needs a fresh listener.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedH5PlayListAdapter;

public final class FeaturedH5PlayClickListener implements View.OnClickListener {

    private final FeaturedH5PlayListAdapter adapter;
    private final FeaturedH5PlayListAdapter.FeaturedH5PlayListItemHolder holder;
    private final Summary summary;

    public FeaturedH5PlayClickListener(FeaturedH5PlayListAdapter adapter,
        FeaturedH5PlayListAdapter.FeaturedH5PlayListItemHolder holder, Summary summary) {
        this.adapter = adapter;
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick(holder, summary, view);
    }
}
