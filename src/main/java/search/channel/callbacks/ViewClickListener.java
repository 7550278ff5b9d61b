/*
 * A view click listener that forwards every click, with the clicked view, to the channel search
 * fragment's onRefreshClick.
 */
package search.channel.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class ViewClickListener implements View.OnClickListener {
    private final SearchChannelsFragment fragment;

    public ViewClickListener(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onRefreshClick(view);
    }
}
