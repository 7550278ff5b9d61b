/*
 * Click listener for one item in the background vertical block. It calls
 * FeaturedBgVBlockAdapter.onItemClick with the item holder and Summary captured at construction,
 * followed by the clicked view. Both captured values are final, so rebinding the holder to another
 * summary needs a new listener.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedBgVBlockAdapter;

public final class FeaturedVBlockClickListener implements View.OnClickListener {

    private final FeaturedBgVBlockAdapter adapter;
    private final FeaturedBgVBlockAdapter.FeaturedVBlockItemHolder holder;
    private final Summary summary;

    public FeaturedVBlockClickListener(FeaturedBgVBlockAdapter adapter,
        FeaturedBgVBlockAdapter.FeaturedVBlockItemHolder holder, Summary summary) {
        this.adapter = adapter;
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick(holder, summary, view);
    }
}
