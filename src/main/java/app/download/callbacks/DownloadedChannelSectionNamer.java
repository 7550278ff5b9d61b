/*
 * Supplies the section header text for each downloaded episode. The date is the download time when
 * the activity sorts by download time, otherwise the release date. It becomes one of two string
 * resources for today or yesterday, or else a formatted date.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Date;

import app.util2.DateTimeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedChannelSectionNamer<T> implements SectionItemDecoration.TitleExtractor<DownloadEpisode>
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelSectionNamer(final DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public String extractTitle(final DownloadEpisode downloadEpisode) {
        final DownloadConstant$DownloadOrder order = this.activity.mDownloadOrder;
        Date date;
        // Any order other than the two download-time ones, null included, uses the release date.
        if (order != DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC && order != DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS) {
            Intrinsics.checkExpressionValueIsNotNull(downloadEpisode, "it");
            date = downloadEpisode.getReleaseDate();
        }
        else {
            // new Date(long) reads the timestamp as milliseconds since the epoch.
            date = new Date(downloadEpisode.getDownloadTimestamp());
        }
        String str;
        // Today is tested before yesterday; a date that is neither gets the helper's formatted
        // date.
        if (DateTimeUtils.isToday(date)) {
            str = this.activity.getString(R.string.afq);
        }
        else if (DateTimeUtils.isYesterday(date)) {
            str = this.activity.getString(R.string.ajz);
        }
        else {
            str = DateTimeUtils.formatDate(date);
        }
        return str;
    }
}
