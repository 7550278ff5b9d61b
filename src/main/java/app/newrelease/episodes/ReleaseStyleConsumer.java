/*
 * Applies each options change to the fragment: the new options' filter, order and UI style are
 * copied into it, the style is pushed to the list adapter, and the episode view is rebuilt when
 * there are episodes to show. A ValueChange whose newValue is null is ignored.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

import java.util.ArrayList;

import app.model.state.EpisodeListOptions;
import app.util2.ValueChange;

public final class ReleaseStyleConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseTagFragment fragment;

    public ReleaseStyleConsumer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(Object obj) {
        EpisodeListOptions episodeListOptions = (EpisodeListOptions) ((ValueChange) obj).newValue;
        if (episodeListOptions != null) {
            NewReleaseTagFragment fragment = this.fragment;
            // These fields are set before the rebuild so updateEpisodeView uses the new filter,
            // order and style.
            fragment.filter = episodeListOptions.filter;
            fragment.order = episodeListOptions.order;
            fragment.uiStyle = episodeListOptions.uiStyle;
            NewReleaseAdapter listAdapter = fragment.getListAdapter();
            EpisodesListUIStyle episodesListUIStyle = this.fragment.uiStyle;
            if (listAdapter != null) {
                Intrinsics.checkParameterIsNotNull((Object) episodesListUIStyle, "style");
                listAdapter.uiStyle = episodesListUIStyle;
                // With no episodes yet there is nothing to rebuild, but the adapter keeps the new
                // style for the next update.
                if (!this.fragment.allEpisodes.isEmpty()) {
                    NewReleaseTagFragment newReleaseTagFragment = this.fragment;
                    newReleaseTagFragment.updateEpisodeView(new ArrayList(newReleaseTagFragment.allEpisodes), this.fragment.channelMap);
                    return;
                }
                return;
            }
            throw null;
        }
    }
}
