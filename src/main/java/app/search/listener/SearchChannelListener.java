/*
 * Turns a plain channel click into a call to the held SearchActivity's logSubscription with the
 * clicked channel, keeping no logic of its own.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import app.tracking.ChannelCallback;

public final class SearchChannelListener implements ChannelCallback {

    private final SearchActivity activity;

    public SearchChannelListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelClicked(Channel channel) {
        activity.logSubscription(channel);
    }
}
