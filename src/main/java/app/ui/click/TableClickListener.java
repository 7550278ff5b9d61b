/*
 * Click listener for one TableAdapter grid cell. The adapter, GridViewHolder and Summary captured
 * at construction are passed, with the clicked view, to onItemClick. TableDetailClickListener
 * holds the same data but calls onItemAction instead.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.TableAdapter;

public final class TableClickListener implements View.OnClickListener {
    private final TableAdapter adapter;
    private final TableAdapter.GridViewHolder holder;
    private final Summary summary;

    public TableClickListener(TableAdapter tableAdapter, TableAdapter.GridViewHolder gridViewHolder, Summary summary) {
        this.adapter = tableAdapter;
        this.holder = gridViewHolder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick(this.holder, this.summary, view);
    }
}
