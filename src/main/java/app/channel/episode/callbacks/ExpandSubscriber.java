/*
 * Expands the episode detail fragment whenever a string arrives. The string's value is ignored,
 * and the expanded flag passed is always true.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

public final class ExpandSubscriber<T> implements io.reactivex.functions.Consumer<String> {

    public final EpisodeDetailBottomFragment fragment;

    public ExpandSubscriber(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String it) {
        EpisodeDetailBottomFragment.setExpanded(fragment, true);
    }
}
