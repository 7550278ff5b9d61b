/*
 * Takes a Pair of LoadedChannels and LoadedEpisodes, in the order ChannelsEpisodesZipper builds
 * it, and changes the episodes in place. Any episode whose channel lacks a usable cid gets the
 * channel stored under the episode's own cid. Nothing is returned, so the change shows up wherever
 * those Episode objects are held.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import kotlin.Pair;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Gives episodes whose channel has no cid the channel from {@link LoadedChannels} by the episode cid
 */
public final class EpisodeChannelFixer<T> implements Consumer {

    public static final EpisodeChannelFixer INSTANCE = new EpisodeChannelFixer();

    @Override
    public void accept(Object t) {
        Pair it = (Pair) t;
        LoadedEpisodes loadedEpisodes = (LoadedEpisodes) it.getSecond();
        LoadedChannels loadedChannels = (LoadedChannels) it.getFirst();
        Iterable values = loadedEpisodes.values();
        Intrinsics.checkExpressionValueIsNotNull(values, "loadedEpisodes.values");

        for (Episode e : (Iterable<Episode>) values) {
            // Each episode must carry a non-null channel object, and a null one throws before its
            // cid is read.
            Intrinsics.checkExpressionValueIsNotNull(e, "it");
            Channel channel = e.getChannel();
            Intrinsics.checkExpressionValueIsNotNull(channel, "it.channel");
            String channelCid = channel.getCid();
            // Null or whitespace-only cids count as missing. For example, a channel cid of "  "
            // with an episode cid of "42" takes the channel stored under "42", while an episode
            // whose own cid is also blank is left unchanged.
            if (channelCid == null || kotlin.text.StringsKt.isBlank((CharSequence) channelCid)) {
                String cid = e.getCid();
                if (cid != null && !kotlin.text.StringsKt.isBlank((CharSequence) cid)) {
                    e.setChannel((Channel) loadedChannels.get((Object) e.getCid()));
                }
            }
        }
    }
}
