/*
 * Relays focus changes on its view to the activity's onEmailFocusChanged, passing the view and
 * whether it just gained focus.
 */
package app.upload.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

public final class ChannelFocusListener implements View.OnFocusChangeListener {
    private final ChannelUpdateActivity activity;

    public ChannelFocusListener(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Per View.OnFocusChangeListener, z is true when the view gained focus and false when it
        // lost focus.
        this.activity.onEmailFocusChanged(view, z);
    }
}
