/*
 * RxJava Predicate bound to one activity and one LoadedChannelEids. For each item, cast to Long,
 * it returns the activity's isLoadComplete answer for that object and value, and the boolean
 * decides whether the item passes.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import io.reactivex.functions.Predicate;

public final class ChannelDetailEpisodeFilter implements Predicate {
    private final ChannelDetailActivity activity;
    /**
     * Set once at construction, so every test call hands the activity this same object rather than
     * a fresh one.
     */
    private final LoadedChannelEids loadedChannelEids;

    public ChannelDetailEpisodeFilter(ChannelDetailActivity channelDetailActivity, LoadedChannelEids loadedChannelEids) {
        this.activity = channelDetailActivity;
        this.loadedChannelEids = loadedChannelEids;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return this.activity.isLoadComplete(this.loadedChannelEids, (Long) obj);
    }
}
