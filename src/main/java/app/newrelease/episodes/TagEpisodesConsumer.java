/*
 * Receives pairs of a channel record and its loaded episodes and hands both to the tag fragment's
 * static updateEpisodeList method.
 */
package app.newrelease.episodes;

import app.tags.store.ChannelRecord;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

import kotlin.Pair;

public final class TagEpisodesConsumer implements io.reactivex.functions.Consumer<Pair<? extends ChannelRecord, ? extends LoadedEpisodes>> {
    public final  NewReleaseTagFragment    fragment;

    public TagEpisodesConsumer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void accept(Pair<? extends ChannelRecord, ? extends LoadedEpisodes> pair)
        {
            // The pair is unpacked in order: first is the channel record, second is the loaded
            // episodes.
            NewReleaseTagFragment.updateEpisodeList(fragment ,  pair.getFirst(), pair.getSecond());
        }
}
