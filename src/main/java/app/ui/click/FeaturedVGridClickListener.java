/*
 * Click listener for items of FeaturedVGridListAdapter that calls the adapter's handleItemClick
 * with the view holder and summary captured at construction plus the clicked view. Since holder
 * and summary are fixed, it keeps reporting the summary it was built with.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedVGridListAdapter;

public final class FeaturedVGridClickListener implements View.OnClickListener {
    private final FeaturedVGridListAdapter adapter;
    private final FeaturedVGridListAdapter.VGridViewHolder holder;
    private final Summary summary;

    public FeaturedVGridClickListener(FeaturedVGridListAdapter adapter, FeaturedVGridListAdapter.VGridViewHolder holder, Summary summary) {
        this.adapter = adapter;
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.handleItemClick(holder, summary, view);
    }
}
