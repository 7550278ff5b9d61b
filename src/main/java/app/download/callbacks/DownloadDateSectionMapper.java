/*
 * Supplies section header titles for a list of downloaded episodes, reading the owning fragment's
 * UI style, download order and channel map afresh on every call. In the UI style with ordinal 0,
 * episodes are grouped by day, using either the download time or the release date depending on the
 * sort order. In any other style they are grouped by channel title, falling back to the channel
 * id.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.util2.DateTimeUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Map;

public final class DownloadDateSectionMapper implements SectionItemDecoration.TitleExtractor {
    public final DownloadedTagFragment fragment;

    public DownloadDateSectionMapper(DownloadedTagFragment downloadedTagFragment) {
        this.fragment = downloadedTagFragment;
    }

    @Override
    public String extractTitle(Object obj) {
        // The cast assumes the decoration only passes DownloadEpisode items; any other object
        // throws ClassCastException.
        DownloadEpisode downloadEpisode = (DownloadEpisode) obj;
        Date date;
        // Branches on the enum ordinal, so reordering the UI style enum's constants changes which
        // branch runs.
        int ordinal = this.fragment.mUIStyle.ordinal();
        if (ordinal == 0) {
            DownloadedTagFragment downloadedTagFragment = this.fragment;
            // Both download-time orders, descending and ascending, use the download timestamp;
            // every other order uses the release date.
            if (downloadedTagFragment.mDownloadOrder == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC || downloadedTagFragment.mDownloadOrder == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_ACS) {
                date = new Date(downloadEpisode.getDownloadTimestamp());
            } else {
                Intrinsics.checkExpressionValueIsNotNull(downloadEpisode, "it");
                date = downloadEpisode.getReleaseDate();
            }
            // Dates on the current day or the day before get resource strings afq and ajz. Any
            // other date falls through to formatDate. Both checks are made against the date at
            // call time.
            if (DateTimeUtils.isToday(date)) {
                return this.fragment.getString(R.string.afq);
            }
            if (DateTimeUtils.isYesterday(date)) {
                return this.fragment.getString(R.string.ajz);
            }
            return DateTimeUtils.formatDate(date);
        } else {
            Map<String, ? extends Channel> map = this.fragment.mChannelMap;
            Intrinsics.checkExpressionValueIsNotNull(downloadEpisode, "it");
            // Looked up by channel id; a missing channel and a channel with a null title both fall
            // back to the raw cid string.
            Channel channel = map.get(downloadEpisode.getCid());
            if (channel != null) {
                String title = channel.getTitle();
                if (title != null) {
                    return title;
                }
            }
            return downloadEpisode.getCid();
        }
    }
}
