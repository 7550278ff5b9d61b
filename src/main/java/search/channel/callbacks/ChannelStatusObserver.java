/*
 * Observes a lifecycle-aware stream for the channel search screen; each new value is cast to
 * KeywordClickEvent and handed to the fragment's onSearchEvent.
 */
package search.channel.callbacks;

import androidx.lifecycle.Observer;

import app.playback.event.KeywordClickEvent;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class ChannelStatusObserver implements Observer {
    private final SearchChannelsFragment fragment;

    public ChannelStatusObserver(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.fragment.onSearchEvent((KeywordClickEvent) obj);
    }
}
