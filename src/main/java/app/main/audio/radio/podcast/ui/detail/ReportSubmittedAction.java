package app.main.audio.radio.podcast.ui.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import io.reactivex.functions.Action;

/**
 * Runs when a channel report has been sent: the activity thanks the user.
 */
public final class ReportSubmittedAction implements Action {
    public final ChannelDetailActivity activity;

    public ReportSubmittedAction(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        activity.showLoadError();
    }
}
