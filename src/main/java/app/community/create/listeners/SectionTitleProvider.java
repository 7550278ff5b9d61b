/*
 * Supplies section header titles for the episode history list from each EpisodeItem's timestamp.
 * Today gets one string resource, yesterday another, and any other day a date formatted by
 * DateTimeUtils.
 */
package app.community.create.listeners;

import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostEpisodeHisActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.util2.DateTimeUtils;

import java.util.Date;

public final class SectionTitleProvider<T> implements SectionItemDecoration.TitleExtractor {
    public final PostEpisodeHisActivity activity;

    @Override
    public String extractTitle(Object obj) {
        EpisodeItem episodeItem = (EpisodeItem) obj;
        // The timestamp is taken as epoch milliseconds, the unit the Date constructor expects; an
        // item that is not an EpisodeItem fails the cast above.
        Date date = new Date(episodeItem.timestamp);
        if (DateTimeUtils.isToday(date)) {
            return this.activity.getString(R.string.afq);
        }
        if (DateTimeUtils.isYesterday(date)) {
            return this.activity.getString(R.string.ajz);
        }
        return DateTimeUtils.formatDate(date);
    }

    public SectionTitleProvider(PostEpisodeHisActivity postEpisodeHisActivity) {
        this.activity = postEpisodeHisActivity;
    }
}
