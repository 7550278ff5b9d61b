/*
 * Receives each batch of loaded episodes from an RxJava stream and hands it to the episode history
 * activity's static onLoadedEpisodes handler.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostEpisodeHisActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodesLoadedConsumer<T> implements Consumer<LoadedEpisodes> {
    public final PostEpisodeHisActivity activity;

    public EpisodesLoadedConsumer(PostEpisodeHisActivity postEpisodeHisActivity) {
        this.activity = postEpisodeHisActivity;
    }

    @Override
    public final void accept(LoadedEpisodes loadedEpisodes) {
        PostEpisodeHisActivity postEpisodeHisActivity = this.activity;
        // A null emission fails this check with an exception before the activity ever sees it.
        Intrinsics.checkExpressionValueIsNotNull(loadedEpisodes, "it");
        PostEpisodeHisActivity.onLoadedEpisodes(postEpisodeHisActivity, loadedEpisodes);
    }
}
