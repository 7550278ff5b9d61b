/*
 * Turns a click on its view into a call to the channel update activity's submitChannel, passing
 * the clicked view.
 */
package app.upload.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

public final class ChannelSubmitClickListener implements View.OnClickListener {
    /**
     * Activity that performs the submit; it stays fixed for this listener's lifetime.
     */
    private final ChannelUpdateActivity activity;

    public ChannelSubmitClickListener(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.submitChannel(view);
    }
}
