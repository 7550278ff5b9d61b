/*
 * Passes channel clicks that carry a view and a list position to the held SearchActivity, handing
 * all three arguments unchanged to its onChannelSubscribeClick; the listener keeps no state beyond
 * the activity reference.
 */
package app.search.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import app.tracking.ChannelPositionListener;

public final class SearchChannelItemListener implements ChannelPositionListener {

    private final SearchActivity activity;

    public SearchChannelItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelPositionClick(View view, Channel channel, int position) {
        activity.onChannelSubscribeClick(view, channel, position);
    }
}
