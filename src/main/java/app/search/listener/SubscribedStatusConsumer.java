package app.search.listener;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import o3.a.i0.g;

public final class SubscribedStatusConsumer implements g {

    private final SearchActivity activity;

    public SubscribedStatusConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) throws Exception {
        activity.updateSubscribedCids((SubscribedChannelStatus) object);
    }
}
