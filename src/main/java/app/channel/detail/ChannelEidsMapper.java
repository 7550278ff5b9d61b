/*
 * RxJava Function that casts each item to LoadedChannelEids and returns the result of the
 * activity's buildLoadObservable for it; an item of another type fails the cast.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import io.reactivex.functions.Function;

public final class ChannelEidsMapper implements Function {
    private final ChannelDetailActivity activity;

    public ChannelEidsMapper(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return activity.buildLoadObservable((LoadedChannelEids) obj);
    }
}
