/*
 * Filter menu callback for the downloaded-channel screen: it stores the chosen filter on the
 * activity, reloads the episodes, refreshes the filter view, then logs the choice under
 * downloads_filter_clk.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

import app.channel.episode.callbacks.FilterPopupWindow;
import app.data.AnalyticsLogger;
import app.download.utils.DownloadFilterUtils;

public final class DownloadedChannelFilterListener implements FilterPopupWindow.FilterItemClickListener
{
    public DownloadedChannelFilterListener(DownloadedChannelActivity activity)
    {
        this.activity = activity;
    }

    public final DownloadedChannelActivity activity;

    @Override
    public void onItemSelected(int filter)
    {
        // Stored first, so the reload and refresh below run only after the activity holds the new
        // value.
        activity.mFilter = filter;
        activity.loadAllEpisodes(true);
        activity.updateFilterView();
        AnalyticsLogger analyticsLogger = activity.analyticsLogger;
        // The int filter is turned into its logged string by the filter utils.
        String filterLogValue = DownloadFilterUtils.toLogValue(filter);
        analyticsLogger.analytics.logEvent("user_action", "downloads_filter_clk", filterLogValue);
    }
}
