/*
 * Click listener for one TableAdapter grid cell. It sends the captured GridViewHolder and Summary,
 * plus the clicked view, to the adapter's onItemAction rather than onItemClick, so any view given
 * this listener triggers the action path.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.TableAdapter;

public final class TableDetailClickListener implements View.OnClickListener {
    private final TableAdapter adapter;
    private final TableAdapter.GridViewHolder holder;
    private final Summary summary;

    public TableDetailClickListener(TableAdapter tableAdapter, TableAdapter.GridViewHolder gridViewHolder, Summary summary) {
        this.adapter = tableAdapter;
        this.holder = gridViewHolder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemAction(this.holder, this.summary, view);
    }
}
