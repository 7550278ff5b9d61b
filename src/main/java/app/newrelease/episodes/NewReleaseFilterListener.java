/*
 * Handles the header's filter, style and order controls by writing the choice onto the activity
 * and calling its updateData. A filter change rebuilds from the activity's full allEpisodeList,
 * while an order change reuses only the episodes the adapter currently shows. After a filter
 * change, the empty view and section decoration are refreshed from the adapter's data and an
 * analytics event is logged. A style change does nothing beyond the null check.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;
import fm.welvilin.audio.radio.podcast.ui.personal.release.EpisodeOptionsHeaderView;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;

import java.util.ArrayList;
import java.util.Collection;

import app.data.AnalyticsLogger;
import app.download.utils.DownloadFilterUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NewReleaseFilterListener implements EpisodeOptionsHeaderView.Listener {

    public final NewReleaseChannelEpisodesActivity activity;

    public NewReleaseFilterListener(NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity) {
        this.activity = newReleaseChannelEpisodesActivity;
    }

    @Override
    public void onFilterChanged(int filter) {
        // The filter is set on the activity before updateData runs. updateData then gets a copy of
        // the full list rather than the adapter's data, so episodes hidden by an earlier filter
        // can be considered again.
        this.activity.filter = filter;
        NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity = this.activity;
        newReleaseChannelEpisodesActivity.updateData(new ArrayList(newReleaseChannelEpisodesActivity.allEpisodeList));
        NewReleaseAdapter adapter = (NewReleaseAdapter) this.activity.mEpisodeAdapter;
        Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "mEpisodeAdapter");
        // The empty view is set only when the rebuilt data has no rows.
        if (adapter.getData().size() <= 0) {
            NewReleaseAdapter adapter2 = (NewReleaseAdapter) this.activity.mEpisodeAdapter;
            Intrinsics.checkExpressionValueIsNotNull((Object) adapter2, "mEpisodeAdapter");
            adapter2.setEmptyView(this.activity.emptyView());
        }
        SectionItemDecoration<Episode> itemDecoration = this.activity.itemDecoration;
        if (itemDecoration != null) {
            NewReleaseAdapter adapter3 = (NewReleaseAdapter) this.activity.mEpisodeAdapter;
            Intrinsics.checkExpressionValueIsNotNull((Object) adapter3, "mEpisodeAdapter");
            // Section items are reset from the adapter's new data so the headers follow the rows
            // now shown.
            itemDecoration.setItems(adapter3.getData());
            AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
            String filterName = DownloadFilterUtils.toLogValue(filter);
            analyticsLogger.analytics.logEvent("user_action", "new_releases_filter_clk", filterName);
            return;
        }
        // A null itemDecoration ends here with an exception, so neither the decoration update nor
        // the analytics event happens.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onStyleChanged(EpisodesListUIStyle style) {
        Intrinsics.checkParameterIsNotNull((Object) style, "style");
        Intrinsics.checkParameterIsNotNull((Object) style, "style");
    }

    @Override
    public void onOrderChanged(int order) {
        // The new order is stored on the activity before the current rows are passed back to
        // updateData.
        this.activity.newReleaseOrder = order;
        NewReleaseAdapter adapter = (NewReleaseAdapter) this.activity.mEpisodeAdapter;
        Intrinsics.checkExpressionValueIsNotNull((Object) adapter, "mEpisodeAdapter");
        Collection data = adapter.getData();
        Intrinsics.checkExpressionValueIsNotNull((Object) data, "mEpisodeAdapter.data");
        // With no rows shown there is nothing to reorder, so updateData is skipped.
        if (!data.isEmpty()) {
            this.activity.updateData(new ArrayList(data));
        }
    }
}
