/*
 * Reacts to each loaded channel set by handing the fragment's channel map to its list. In non-grid
 * styles the adapter just receives the map, while the grid style rebuilds the channel list from a
 * copy of all episodes. Both paths read the map through NewReleaseTagFragment.getChannelMap rather
 * than from the emitted LoadedChannels.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

import java.util.ArrayList;
import java.util.Map;

public final class ChannelsLoadConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseTagFragment fragment;

    public ChannelsLoadConsumer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(Object obj) {
        LoadedChannels loadedChannels = (LoadedChannels) obj;
        Map channelMap = NewReleaseTagFragment.getChannelMap(this.fragment);
        NewReleaseTagFragment fragment = ChannelsLoadConsumer.this.fragment;
        if (fragment.uiStyle != EpisodesListUIStyle.GRID) {
            EpisodeAdapter listAdapter = fragment.listAdapter;
            // If the adapter is unset, Kotlin's UninitializedPropertyAccessException is raised,
            // naming the property, rather than a NullPointerException.
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mListAdapter");
                throw null;
            }
            listAdapter.setChannelMap(channelMap);
            return;
        }
        // A fresh ArrayList is passed so the update works on a copy instead of the fragment's own
        // episode list.
        fragment.updateChannelList(new ArrayList(fragment.allEpisodes), channelMap);
    }
    
}
