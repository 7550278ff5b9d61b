/*
 * Reacts to a filter pick on the downloads screen. If the picked index differs from the options
 * captured at construction, a new EpisodeListOptions with that filter and the captured order and
 * style is pushed as a ValueChange into the activity's option subject. Every pick is also logged
 * as an analytics event.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

import app.util2.ValueChange;
import app.data.AnalyticsLogger;
import app.channel.episode.callbacks.FilterPopupWindow.FilterItemClickListener;
import app.model.state.EpisodeListOptions;
import app.download.utils.DownloadFilterUtils;

/**
 * <p>
 * Listens filter selection events
 */
public final class FilterSelectListener implements FilterItemClickListener {

    public final DownloadedActivity activity;
    /**
     * Snapshot of the options at construction; the order and uiStyle of the new value come from
     * here, not from the subject's latest value.
     */
    public final EpisodeListOptions fileSizes;

    /**
     * @param which the index of which item is selected
     */
    @Override
    public void onItemSelected(int which) {
        // update option when filter changes
        if (fileSizes != null && fileSizes.filter != which) {
            // Example: captured filter 0 and a pick of 2 give options (2, captured order, captured
            // uiStyle), paired with the subject's current newValue.
            io.reactivex.subjects.BehaviorSubject subject = activity.mEpisodeOptionSubject;
            EpisodeListOptions options = new EpisodeListOptions(which, fileSizes.order,
                fileSizes.uiStyle
            );
            ValueChange previous = (ValueChange) subject.getValue();
            subject.onNext(new ValueChange(options, previous.newValue));
        }

        AnalyticsLogger logger = activity.analyticsLogger;
        // Logging happens even when the filter is unchanged or no options were captured.
        logger.analytics.logEvent("user_action", "downloads_filter_clk", DownloadFilterUtils.toLogValue(which));
    }

    public FilterSelectListener(DownloadedActivity activity, EpisodeListOptions options) {
        super();
        this.activity = activity;
        this.fileSizes = options;
    }
}
