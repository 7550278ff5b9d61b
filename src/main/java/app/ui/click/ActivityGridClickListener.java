/*
 * Click handler bound to one ActivityAdapter grid cell. It keeps the adapter, the cell's
 * GridViewHolder and its Summary from construction. On each click it passes all three, plus the
 * clicked view, to the adapter's onItemClick.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.ActivityAdapter;

public final class ActivityGridClickListener implements View.OnClickListener {
    private final ActivityAdapter adapter;
    private final ActivityAdapter.GridViewHolder holder;
    private final Summary summary;

    public ActivityGridClickListener(ActivityAdapter activityAdapter, ActivityAdapter.GridViewHolder gridViewHolder, Summary summary) {
        this.adapter = activityAdapter;
        this.holder = gridViewHolder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick(this.holder, this.summary, view);
    }
}
