/*
 * Passes episode title taps from the adapter straight to the channel episode fragment's
 * onEpisodeClick, after Kotlin's non-null checks on the view and the list. This lets title taps
 * and the fragment's own click handling share one method.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeClickForwarder implements EpisodeAdapter.OnEpisodeTitleClickListener {
    public final ChannelEpisodeFragment fragment;

    public EpisodeClickForwarder(ChannelEpisodeFragment channelEpisodeFragment) {
        this.fragment = channelEpisodeFragment;
    }

    @Override
    public void onEpisodeTitleClick(View view, List<Episode> list, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(list, "episodeList");
        this.fragment.onEpisodeClick(view, list, i);
    }
}
