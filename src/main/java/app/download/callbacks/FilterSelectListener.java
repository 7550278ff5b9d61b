package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

import app.util2.ValueChange;
import app.client.audio.radio.podcast.data.EventLogger;
import app.client.audio.radio.podcast.ui.base.widget.popup.ItemClickListener;
import app.model.state.EpisodeListOptions;
import audio.lib.core.text.format.events.Preconditions2;

/**
 * <p>
 * Listens filter selection events
 */
public final class FilterSelectListener implements ItemClickListener {

    /**
     * Current options; the filter index is compared against them and the order and style are
     * copied from them.
     */
    public final DownloadedActivity activity;
    public final EpisodeListOptions fileSizes;

    /**
     * @param which the index of which item is selected
     */
    @Override
    public void onItemSelected(int which) {
        // update option when filter changes
        if (fileSizes != null && fileSizes.filter != which) {
            io.reactivex.subjects.BehaviorSubject subject = activity.getListOptionsSubject();
            EpisodeListOptions options = new EpisodeListOptions(which, fileSizes.order,
                fileSizes.uiStyle
            );
            // The event carries the new options and the current value's newValue.
            ValueChange previous = (ValueChange) subject.g();
            subject.onNext(new ValueChange(options, previous.newValue));
        }

        // Logged on every selection, including a reselection of the current filter.
        EventLogger logger = activity.mEventLogger;
        logger.analytics.logEvent("user_action", "downloads_filter_clk", Preconditions2.filterName(which));
    }

    public FilterSelectListener(DownloadedActivity activity, EpisodeListOptions options) {
        super();
        this.activity = activity;
        this.fileSizes = options;
    }
}
