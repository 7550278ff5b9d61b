/*
 * RxJava Action that, when run, calls showLoadError on the held ChannelDetailActivity; it carries
 * no state besides that activity reference.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import io.reactivex.functions.Action;

public final class ChannelDetailAction implements Action {
    private final ChannelDetailActivity activity;

    public ChannelDetailAction(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        activity.showLoadError();
    }
}
