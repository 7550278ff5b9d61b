/*
 * Handles a filter choice on a channel's episode list. It logs the choice to analytics, saves the
 * new skip count for the channel and asks the placeholder callback to refresh the list with the
 * new filter. Nothing happens while the fragment has no channel.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import app.channel.detail.PlaceholderCallback;
import app.channel.settings.ChannelSettingReducer;
import app.data.AnalyticsLogger;

import filter.PaginationCallback;

import p3.u.b.p;

public final class ChannelPaginationListener implements PaginationCallback {

    public final ChannelEpisodeFragment fragment;

    public ChannelPaginationListener(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int skipCount) {
        Channel channel = fragment.channel;
        if(channel != null) {
            // bit 1 selects unplayed episodes, bit 2 downloaded ones
            if(skipCount != 0) {
                // Bit 1 is tested first, so a value with both bits set (3) logs only the unplayed
                // event. A value of 0 logs nothing but is still saved below.
                if((skipCount & 1) != 0) {
                    ContentEventLogger eventLogger = fragment.contentEventLogger;
                    String cid = channel.getCid();
                    AnalyticsLogger analyticsLogger = eventLogger.analyticsLogger;
                    // In both branches usage is counted before the event is logged, under the same
                    // "pagination" key.
                    analyticsLogger.trackDailyUsageLimit("pagination");
                    analyticsLogger.analytics.logEvent("pagination", "unplayed", cid);
                } else if((skipCount & 2) != 0) {
                    ContentEventLogger eventLogger = fragment.contentEventLogger;
                    String cid = channel.getCid();
                    AnalyticsLogger analyticsLogger = eventLogger.analyticsLogger;
                    analyticsLogger.trackDailyUsageLimit("pagination");
                    analyticsLogger.analytics.logEvent("pagination", "downloaded", cid);
                }
            }

            // The skip count is saved under the channel cid, so each channel keeps its own filter
            // choice.
            fragment.pendingRequest = null;
            ChannelSettingReducer.ChannelSettingsEditor editor = fragment.getStore().edit();
            String cid = channel.getCid();
            p.a(cid, "channel.cid");
            editor.putSkipCount(cid, skipCount);
            PlaceholderCallback placeholderCallback = fragment.placeholderCallback;
            // The refresh runs only when a placeholder callback is set. The callback is cast to
            // the channel detail activity's type, so any other implementation throws a
            // ClassCastException here.
            if(placeholderCallback != null) {
                ((ChannelDetailActivity.ChannelPlaceholderCallback)placeholderCallback).refresh();
                return;
            }
        }

    }
}
