/*
 * On long press of a channel row, this calls the static
 * FeaturedChannelVListAdapter.showSubscribeTip with the captured holder and the pressed view.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;

public final class FeaturedChannelLongClickListener implements View.OnLongClickListener {

    private final FeaturedChannelVListAdapter.ChannelViewHolder holder;

    public FeaturedChannelLongClickListener(FeaturedChannelVListAdapter.ChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FeaturedChannelVListAdapter.showSubscribeTip(holder, view);
        // Returning true marks the long click as consumed, so the view does not also fire its
        // regular click.
        return true;
    }
}
