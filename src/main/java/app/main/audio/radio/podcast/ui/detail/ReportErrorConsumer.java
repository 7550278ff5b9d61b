package app.main.audio.radio.podcast.ui.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * Runs when a channel report could not be sent: the activity says so.
 */
public final class ReportErrorConsumer implements Consumer<Throwable> {
    public final ChannelDetailActivity activity;

    public ReportErrorConsumer(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable t) throws Exception {
        activity.onInfoError(t);
    }
}
