/*
 * Routes a click on a featured block to FeaturedAdapter.onBlockClick. The BlockViewHolder captured
 * at construction is passed first and the clicked view second, so each listener instance is tied
 * to the one holder it was built with.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class FeaturedBlockClickListener implements View.OnClickListener {

    private final FeaturedAdapter adapter;
    private final FeaturedAdapter.BlockViewHolder holder;

    public FeaturedBlockClickListener(FeaturedAdapter adapter,
        FeaturedAdapter.BlockViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBlockClick(holder, view);
    }
}
