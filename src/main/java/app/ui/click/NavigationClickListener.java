/*
 * Click listener for NavigationAdapter items that forwards the captured view holder and summary,
 * plus the clicked view, to the adapter's handleItemClick. Both captured values are final, so
 * every tap reports the same pair.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.NavigationAdapter;

public final class NavigationClickListener implements View.OnClickListener {
    private final NavigationAdapter adapter;
    private final NavigationAdapter.NavigationViewHolder holder;
    private final Summary summary;

    public NavigationClickListener(NavigationAdapter adapter, NavigationAdapter.NavigationViewHolder holder, Summary summary) {
        this.adapter = adapter;
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.handleItemClick(holder, summary, view);
    }
}
