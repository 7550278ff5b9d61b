/*
 * Consumer that casts each emission to LoadedEpisodes and passes it, with the activity, to the
 * static PostSelectChannelActivity.onEpisodesLoaded. A null emission fails the Kotlin not-null
 * check before that call.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodesLoadedConsumer2<T> implements Consumer {
    public final PostSelectChannelActivity activity;

    public EpisodesLoadedConsumer2(PostSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        LoadedEpisodes it = (LoadedEpisodes) o;
        PostSelectChannelActivity activity1 = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        PostSelectChannelActivity.onEpisodesLoaded(activity1, it);
    }
}
