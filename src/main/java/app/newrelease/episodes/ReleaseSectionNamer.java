/*
 * Supplies section header titles for the release list's SectionItemDecoration, picking a title per
 * episode according to the fragment's UI style. The style with ordinal 0 titles sections by
 * release date; every other style titles them by channel, using the fragment's channel map.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.util2.DateTimeUtils;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Date;

public final class ReleaseSectionNamer implements SectionItemDecoration.TitleExtractor<Episode> {
    public final NewReleaseTagFragment fragment;

    public ReleaseSectionNamer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override // fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration.TitleExtractor
    public final String extractTitle(Episode obj) {
        String str;
        Episode episode = (Episode) obj;
        // Channel titles come from the fragment's channelMap keyed by cid; an episode whose
        // channel is not in the map falls back to its raw cid.
        if (this.fragment.uiStyle.ordinal() != 0) {
            Intrinsics.checkExpressionValueIsNotNull((Object) episode, "item");
            Channel channel = this.fragment.channelMap.get(episode.getCid());
            if (channel != null) {
                return channel.getTitle();
            }
            str = episode.getCid();
        } else {
            Intrinsics.checkExpressionValueIsNotNull((Object) episode, "item");
            Date releaseDate = episode.getReleaseDate();
            if (releaseDate != null) {
                // Today and yesterday use string resources, older dates use
                // DateTimeUtils.formatShortDate, and an episode without a release date gets an
                // empty title.
                if (DateTimeUtils.isToday(releaseDate)) {
                    str = this.fragment.getString(R.string.afq);
                } else if (DateTimeUtils.isYesterday(releaseDate)) {
                    str = this.fragment.getString(R.string.ajz);
                } else {
                    str = DateTimeUtils.formatShortDate(releaseDate);
                }
            } else {
                str = "";
            }
        }
        return str;
    }
}
