/*
 * Header listener for the playlist screen that stores a new filter on the activity, rebuilds the
 * list and logs the choice, and saves a new sort order to the playlist store; a style change only
 * runs its null checks.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.EpisodeOptionsHeaderView;

import app.data.AnalyticsLogger;
import app.playlist.restore.PlaylistReducer.PlaylistStore;

import app.download.utils.DownloadFilterUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistOptionsListener implements EpisodeOptionsHeaderView.Listener {
    public final PlaylistActivity activity;
    
    public PlaylistOptionsListener(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFilterChanged(int filter) {
        PlaylistActivity activity = this.activity;
        // The filter is stored before updateEpisodeAdapter runs, because the row filters read
        // activity.filter.
        activity.filter = filter;
        activity.updateEpisodeAdapter();
        AnalyticsLogger analyticsLogger = activity.analyticsLogger;
        // The numeric filter is turned into a log label before the analytics event is sent.
        String filterName = DownloadFilterUtils.toLogValue(filter);
        analyticsLogger.analytics.logEvent("user_action", "playlist_filter_clk", filterName);
    }
    
    @Override
    public void onStyleChanged(EpisodesListUIStyle style) {
        // Only the non-null checks run; nothing else happens on a style change.
        Intrinsics.checkParameterIsNotNull(style, "style");
        Intrinsics.checkParameterIsNotNull(style, "style");
    }
    
    @Override
    public void onOrderChanged(int order) {
        // An order change goes to the store only; this method does not rebuild the list itself.
        PlaylistStore playlistStore = PlaylistActivity.getStoreHelper(activity).getPlaylistStore();
        playlistStore.updatePlaylistOrder(activity.playlistName, order);
    }
}
