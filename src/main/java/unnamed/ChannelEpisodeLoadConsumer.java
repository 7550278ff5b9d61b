/*
 * Reacts to each loaded episode id emission for a channel episode fragment. Mode 0 pairs the ids
 * with the episode list the fragment's data store holds at that moment and passes both to the
 * fragment's list update. Mode 1 resets the list to empty and shows the empty view while the ids
 * are not yet initialized.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ChannelEpisodeLoadConsumer<T> implements Consumer<LoadedChannelEids> {
    public final int mode;
    public final Object target;

    public ChannelEpisodeLoadConsumer(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(LoadedChannelEids it) {
        switch (mode) {
            case 0: {
                ChannelEpisodeFragment fragment = (ChannelEpisodeFragment) target;
                // The list is read from the store on each emission, so it is the state current
                // when these ids arrive.
                LoadedEpisodes episodeList = fragment.getDataStore().loadedEpisodesState.getState();
                ChannelEpisodeFragment.updateRepeatedList(fragment, episodeList, it);
                return;
            }
            case 1: {
                // This runs only before the ids are initialized: rows from an earlier load are
                // replaced with an empty list and the fragment's empty view is attached; once
                // initialized, nothing happens here.
                if (!it.isInitialized()) {
                    ChannelEpisodeFragment.getEpisodeAdapter((ChannelEpisodeFragment) target).setNewData(new ArrayList<>());
                    BaseQuickAdapter adapter = (ChannelEpisodeAdapter) ((ChannelEpisodeFragment) target).episodeAdapter;
                    adapter.setEmptyView(((ChannelEpisodeFragment) target).emptyView);
                }

                return;
            }
            default: {
                throw null;
            }
        }
    }
}
