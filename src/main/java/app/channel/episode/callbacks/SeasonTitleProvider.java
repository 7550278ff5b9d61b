/*
 * Supplies the section header text for each episode in the season grouping decoration of the
 * channel episode list.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonTitleProvider<T> implements SectionItemDecoration.TitleExtractor {
    public final ChannelEpisodeFragment fragment;

    public SeasonTitleProvider(ChannelEpisodeFragment channelEpisodeFragment) {
        this.fragment = channelEpisodeFragment;
    }

    @Override
    public String extract(Object obj) {
        Episode episode = (Episode) obj;
        Intrinsics.checkExpressionValueIsNotNull(episode, "it");
        // Any season of 0 or below gets the plain string R.string.el. A positive season is
        // formatted into R.string.ek; for example, season 3 passes "3".
        return episode.getItunesSeason() <= 0 ? this.fragment.getString(R.string.el)
                : this.fragment.getString(R.string.ek, String.valueOf(episode.getItunesSeason()));
    }
}
