/*
 * Handles a choice in the filter popup by publishing new episode list options to the activity's
 * option subject and logging the choice as an analytics event.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;

import app.channel.episode.callbacks.FilterPopupWindow;
import app.model.state.EpisodeListOptions;
import app.util2.ValueChange;

public final class FilterSelectionListener implements FilterPopupWindow.FilterItemClickListener {
    public final NewReleaseActivity activity;

    public FilterSelectionListener(NewReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The current options are the newValue of the subject's latest ValueChange; when it is
        // null, no new options are emitted.
        Object obj = ((ValueChange) this.activity.getEpisodeOptionSubject().getValue()).newValue;
        EpisodeListOptions episodeListOptions = (EpisodeListOptions) (obj != null ? obj : null);
        if (episodeListOptions != null) {
            io.reactivex.subjects.BehaviorSubject episodeOptionSubject = this.activity.getEpisodeOptionSubject();
            // Only the filter changes to the chosen index; order and UI style are carried over,
            // and the emitted ValueChange pairs the new options with the previous ones.
            EpisodeListOptions episodeListOptions2 = new EpisodeListOptions(index, episodeListOptions.order, episodeListOptions.uiStyle);
            ValueChange valueChange = (ValueChange) episodeOptionSubject.getValue();
            episodeOptionSubject.onNext(new ValueChange<>(episodeListOptions2, valueChange.newValue));
        }
        // This is logged for every selection, including when no options were emitted.
        this.activity.analyticsLogger.analytics.logEvent("user_action", "new_releases_filter_clk", String.valueOf(index));
    }
}
