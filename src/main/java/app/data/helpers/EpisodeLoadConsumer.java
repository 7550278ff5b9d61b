/*
 * Consumer that fixes a Channel and an id at construction and, for each emitted LoadedEpisodes,
 * calls EpisodeHelper.bindChannelToEpisodes with those two and the emission.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.functions.Consumer;

public final class EpisodeLoadConsumer implements Consumer {
    private final Channel channel;
    private final String id;

    public EpisodeLoadConsumer(Channel channel, String str) {
        this.channel = channel;
        this.id = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value of any other type fails this cast with ClassCastException.
        LoadedEpisodes instance = (LoadedEpisodes) obj;
        EpisodeHelper.bindChannelToEpisodes(this.channel, this.id, instance);
    }
}
